package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.sprite.DiamondSprite;

final class DiamondSpriteTrigger extends DiamondSprite {
	final CollectibleBlock block;
	boolean triggered = false;
	DiamondSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void checkPickup() {
		// Fires once. The sound is optional, but the 350 points are always added.
		if(!triggered && block.scene.player.a(this) && !block.scene.player.dead) {
			this.collect();
			triggered = true;
			if(block.scene.gameState.starSound != null) {
				block.scene.gameState.starSound.e();
			}
			block.scene.addScore(350);
		}
	}
}

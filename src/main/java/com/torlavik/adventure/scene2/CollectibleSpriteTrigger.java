package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.sprite.CollectibleSprite;

final class CollectibleSpriteTrigger extends CollectibleSprite {
	final CollectibleBlock block;
	boolean triggered = false;
	CollectibleSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void checkPickup() {
		// triggered limits this to one pickup: 250 points and entry to the secret area.
		if(!triggered && block.scene.player.a(this) && !block.scene.player.dead) {
			this.collect();
			triggered = true;
			block.scene.addScore(250);
			block.scene.player.enterSecretArea();
		}
	}
}

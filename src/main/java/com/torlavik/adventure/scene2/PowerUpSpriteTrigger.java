package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.sprite.PowerUpSprite;

final class PowerUpSpriteTrigger extends PowerUpSprite {
	final CollectibleBlock block;
	boolean triggered = false;
	PowerUpSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void checkPickup() {
		// The horizontal test needs the centres within B()/2 + 10; with B()=32, the gap must be
		// under 26.
		if(!triggered && block.scene.player.a(this) && !block.scene.player.dead && block.scene.player.A() >= this.A() && block.scene.player.z() + 10 > z() - B()/2 && block.scene.player.z() - 10 < z() + B()/2) {
			this.collect();
			triggered = true;
			// Level 0 goes to 1 and any positive level to 2; a negative level is left unchanged.
			if(block.scene.player.powerLevel == 0) {
				block.scene.player.setPowerLevel(1);
			} else if(block.scene.player.powerLevel > 0) {
				block.scene.player.setPowerLevel(2);
			}
			block.scene.player.updateAnimation();
			LevelScene.onPowerUp();
			block.scene.addScore(100);
		}
	}
}

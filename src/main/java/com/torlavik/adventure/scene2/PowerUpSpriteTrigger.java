/*
 * Power-up pickup with a stricter contact test than the other pickups. On pickup it raises power
 * from 0 to 1, or from any positive level to 2, then refreshes the animation, calls
 * onPowerUpCollected and adds 100 points.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.PowerUpSprite;

final class PowerUpSpriteTrigger extends PowerUpSprite {
	final CollectibleBlock block;
	boolean triggered = false;
	PowerUpSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void onPlayerContact() {
		// The player's A() must be at least this A(), and the player's z() must fall inside B()/2
		// + 10 of z(). For example, z() 200 and B() 40 require a player z() strictly between 170
		// and 230.
		if(!triggered && block.levelScene.player.a(this) && !block.levelScene.player.dead && block.levelScene.player.A() >= this.A() && block.levelScene.player.z() + 10 > z() - B()/2 && block.levelScene.player.z() - 10 < z() + B()/2) {
			this.detach();
			triggered = true;
			// A level of 2 stays at 2. A negative level matches neither branch and is left
			// unchanged, though the animation update and score still happen.
			if(block.levelScene.player.powerLevel == 0) {
				block.levelScene.player.setPowerLevel(1);
			} else if(block.levelScene.player.powerLevel > 0) {
				block.levelScene.player.setPowerLevel(2);
			}
			block.levelScene.player.updateAnimation();
			LevelScene.onPowerUpCollected();
			block.levelScene.addScore(100);
		}
	}
}

/*
 * Mushroom pickup built with a physics world and fixture. On its first contact where
 * player.a(this) is true and the player is alive, it detaches itself and sets the player's power.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.item.MushroomSprite;

final class MushroomSpriteTrigger extends MushroomSprite {
	final CollectibleBlock block;
	/**
	 * Never cleared, so this applies only once.
	 */
	boolean triggered = false;
	MushroomSpriteTrigger(CollectibleBlock block, float x,
			float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e bufferObjectManager,
			org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(x, y, region, bufferObjectManager, physicsWorld, fixtureDef);
		this.block = block;
	}
	@Override
	public void onPlayerContact() {
		if(!triggered && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			this.detach();
			triggered = true;
			// Sets level 1 whatever the current level is, then calls onPowerUpCollected and adds 100
			// points.
			block.levelScene.player.setPowerLevel(1);
			LevelScene.onPowerUpCollected();
			block.levelScene.addScore(100);
		}
	}
}

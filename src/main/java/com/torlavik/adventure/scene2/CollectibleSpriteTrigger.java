/*
 * Pickup whose onPlayerContact acts only when player.a(this) is true and the player is not dead.
 * It then detaches itself before granting its reward.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.CollectibleSprite;

final class CollectibleSpriteTrigger extends CollectibleSprite {
	final CollectibleBlock block;
	/**
	 * Never reset, so the object stays inert after the first pickup.
	 */
	boolean triggered = false;
	CollectibleSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void onPlayerContact() {
		// triggered limits this to one pickup: 250 points and star power.
		if(!triggered && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			this.detach();
			triggered = true;
			block.levelScene.addScore(250);
			block.levelScene.player.startStarPower();
		}
	}
}

/*
 * Diamond pickup. When player.a(this) is true and the player is alive, it detaches itself, plays
 * the star sound if that sound is not null, and adds 350 points, once only.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.DiamondSprite;

final class DiamondSpriteTrigger extends DiamondSprite {
	final CollectibleBlock block;
	/**
	 * Set on the first pickup and never cleared, so later contacts do nothing.
	 */
	boolean triggered = false;
	DiamondSpriteTrigger(CollectibleBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager) {
		super(x, y, region, bufferObjectManager);
		this.block = block;
	}
	@Override
	public void onPlayerContact() {
		if(!triggered && block.levelScene.player.a(this) && !block.levelScene.player.dead) {
			this.detach();
			triggered = true;
			if(block.levelScene.gameState.starSound != null) {
				block.levelScene.gameState.starSound.e();
			}
			block.levelScene.addScore(350);
		}
	}
}

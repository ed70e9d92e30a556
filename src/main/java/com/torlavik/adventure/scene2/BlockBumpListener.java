/*
 * Each time the handler it is registered with calls back, it plays the scene's block bump sound,
 * if that sound is not null.
 */
package com.torlavik.adventure.scene2;

final class BlockBumpListener implements org.andengine.b.b.b.a_2 {
	final CollectibleBlock block;
	BlockBumpListener(CollectibleBlock block) {
		this.block = block;
	}
	@Override
	public void a(org.andengine.b.b.b.b handler) {
		if(block.levelScene.gameState.blockBumpSound != null) {
			block.levelScene.gameState.blockBumpSound.e();
		}
	}
}

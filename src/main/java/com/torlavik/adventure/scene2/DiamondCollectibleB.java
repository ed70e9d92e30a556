/*
 * Diamond reward tied to a CollectibleContact, whose levelScene it uses. On contact with a living
 * player that passes a(this), it detaches, plays starSound if loaded and adds 350 points.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.DiamondSprite;

//what diamond rewards always become
final class DiamondCollectibleB extends DiamondSprite {
    final CollectibleContact itemBlock;
    /**
     * Guards the payout, so repeated contact calls add the 350 points only once.
     */
    boolean collected = false;

    DiamondCollectibleB(CollectibleContact itemBlock, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager) {
        super(x, y, texture, bufferObjectManager);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void onPlayerContact() {
        if (!this.collected && this.itemBlock.levelScene.player.a(this) && !this.itemBlock.levelScene.player.dead) {
            this.detach();
            this.collected = true;
            if (this.itemBlock.levelScene.gameState.starSound != null) {
                this.itemBlock.levelScene.gameState.starSound.e();
            }

            this.itemBlock.levelScene.addScore(350);
        }

    }
}

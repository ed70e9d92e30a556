package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.CollectibleSprite;

//the star released by a star block

final class StarCollectible extends CollectibleSprite {
    final ItemBlock itemBlock;
    boolean collected = false;

    StarCollectible(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager) {
        super(x, y, texture, bufferObjectManager);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void onPlayerContact() {
        // The collected flag limits the 250 points and the star power to once per star; a
        // dead player cannot collect it.
        if (!this.collected && this.itemBlock.levelScene.player.a(this) && !this.itemBlock.levelScene.player.dead) {
            this.detach();
            this.collected = true;
            this.itemBlock.levelScene.addScore(250);
            this.itemBlock.levelScene.player.startStarPower();
        }

    }
}

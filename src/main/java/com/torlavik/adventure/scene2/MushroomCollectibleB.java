/*
 * Mushroom tied to a CollectibleContact, whose levelScene it uses. On contact with a living player
 * that passes a(this), it detaches, sets the level to 1, calls LevelScene.onPowerUpCollected and
 * adds 100 points.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.item.MushroomSprite;

final class MushroomCollectibleB extends MushroomSprite {
    final CollectibleContact itemBlock;
    /**
     * Keeps the level change and the 100 points to a single contact.
     */
    boolean collected = false;

    MushroomCollectibleB(CollectibleContact itemBlock, float x, float y, org.andengine.opengl.c.c.b texture, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        super(x, y, texture, bufferObjectManager, physicsWorld, fixtureDef);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void onPlayerContact() {
        if (!this.collected && this.itemBlock.levelScene.player.a(this) && !this.itemBlock.levelScene.player.dead) {
            this.detach();
            this.collected = true;
            // Always sets level 1, whatever the player's current level.
            this.itemBlock.levelScene.player.setPowerLevel(1);
            LevelScene.onPowerUpCollected();
            this.itemBlock.levelScene.addScore(100);
        }

    }
}

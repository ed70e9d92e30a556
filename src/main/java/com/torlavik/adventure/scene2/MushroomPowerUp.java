/*
 * Power-up that ItemBlock spawns from a mush property when the player's level is not 0. Contact
 * counts only within a horizontal window and with the player's A() at or past its own. It then
 * raises the power level, refreshes the player animation, calls LevelScene.onPowerUpCollected and
 * adds 100 points once.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.item.PowerUpSprite;

//what mushroom rewards become when the player is already powered up

final class MushroomPowerUp extends PowerUpSprite {
    final ItemBlock itemBlock;
    /**
     * Keeps the upgrade and the 100 points to a single contact.
     */
    boolean collected = false;

    MushroomPowerUp(ItemBlock itemBlock, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager) {
        super(x, y, texture, bufferObjectManager);
        this.itemBlock = itemBlock;
    }

    @Override
    public final void onPlayerContact() {
        // The window is this z() ± (B()/2 + 10), open at both ends. For example, z()=200 and
        // B()=32 accept a player z() strictly between 174 and 226.
        if (!this.collected && this.itemBlock.levelScene.player.a(this) && !this.itemBlock.levelScene.player.dead && this.itemBlock.levelScene.player.A() >= this.A() && this.itemBlock.levelScene.player.z() + 10.0F > this.z() - this.B() / 2.0F && this.itemBlock.levelScene.player.z() - 10.0F < this.z() + this.B() / 2.0F) {
            this.detach();
            this.collected = true;
            // Level 0 becomes 1 and any positive level becomes 2; a negative level is left
            // unchanged.
            if (this.itemBlock.levelScene.player.powerLevel == 0) {
                this.itemBlock.levelScene.player.setPowerLevel(1);
            } else if (this.itemBlock.levelScene.player.powerLevel > 0) {
                this.itemBlock.levelScene.player.setPowerLevel(2);
            }

            // Runs after setPowerLevel, so the animation matches the new level.
            this.itemBlock.levelScene.player.updateAnimation();
            LevelScene.onPowerUpCollected();
            this.itemBlock.levelScene.addScore(100);
        }

    }
}

/*
 * A hidden block that gives the reward named by the first property of its map object (a coin,
 * star, diamond, mushroom or power-up, or balloon) once the player passes the position and
 * velocity test in onUpdate. That test runs on each update against the player and the level's
 * blockReady flag. On a hit the block sets collected and clears blockReady, then either registers
 * itself in the level's blockGrid or, when boostPending is set, hands itself to markUsed. Reward
 * entities are built from regions in the shared game state and attached through
 * LevelScene.attachEntity, and each reveal also raises collectedCount, activates the physics body
 * and may unlock the first-hidden-block achievement.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.entity.FloatingText;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class CollectibleBlock extends FloatingText {
    final LevelScene levelScene;
    /**
     * row and column give the block's top-left cell in levelScene.blockGrid; on a reveal the block
     * fills a 2-by-2 square starting there.
     */
    final int row;
    final int column;
    /**
     * Map object whose first property name picks the reward.
     */
    final org.andengine.d.b.d tmxObject;
    /**
     * Set on the first qualifying hit and never cleared here, so a block rewards at most once.
     */
    private boolean collected = false;

    CollectibleBlock(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, int row, int column, org.andengine.d.b.d tmxObject) {
        super(x, y, texture, bufferObjectManager, physicsWorld, fixtureDef);
        this.levelScene = levelScene;
        this.row = row;
        this.column = column;
        this.tmxObject = tmxObject;
    }

    /**
     * Besides the flags, the player's vertical velocity must be zero or more and its z() within 16
     * of this block's. For the position test, the player's A() minus half its D(), plus a third of
     * D() times I(), must be below this block's A() minus 32: with player A() 100, D() 64 and I()
     * 1 that is 100 - 32 + 21.3 = 89.3, so the block's A() must exceed 121.3.
     */
    @Override
    public final void onUpdate() {
        // The hidden block is revealed once the player bumps into it
        if ((!a(this.levelScene.camera) && this.levelScene.blockReady) && !this.collected && this.levelScene.player.a(this) && this.levelScene.player.body.getLinearVelocity().y >= 0.0f && (this.levelScene.player.A() - (this.levelScene.player.D() / 2.0f)) + ((this.levelScene.player.D() / 3.0f) * this.levelScene.player.I()) < A() - 32.0f && Math.abs(this.levelScene.player.z() - z()) <= 16.0f && !this.levelScene.player.dead) {
            // Both flags are set before any reward is handed out. The check above needs
            // blockReady, so no other block can be revealed until something sets it back to
            // true.
            this.collected = true;
            this.levelScene.blockReady = false;
            // With boostPending set, the block skips the grid and setSpriteActive and is passed to
            // markUsed at the end instead. Otherwise it writes itself into four cells, so row + 1
            // and column + 1 must lie inside blockGrid or the writes throw
            // ArrayIndexOutOfBoundsException.
            if (!this.levelScene.boostPending) {
                this.levelScene.blockGrid[this.row][this.column] = this;
                this.levelScene.blockGrid[this.row][this.column + 1] = this;
                this.levelScene.blockGrid[this.row + 1][this.column] = this;
                this.levelScene.blockGrid[this.row + 1][this.column + 1] = this;
                this.levelScene.setSpriteActive(this, true);
            }
            aF = false;
            aM = ac() - 1;
            b(true);
            // Only the first property is read. With no properties there is no reward, but the
            // count, body activation and achievement steps below still run.
            org.andengine.d.b.i<org.andengine.d.b.g> properties = this.tmxObject.e;
            if (properties.size() != 0) {
                if (properties.get(0).a.equals("coin")) {
                    // Coin reward: counts the coin, refreshes the scene, schedules
                    // BlockBumpListener on a 0.1 timer, spawns a CoinSprite and adds 50 points.
                    this.levelScene.coins = this.levelScene.coins + 1;
                    this.levelScene.refresh();
                    if (this.levelScene.gameState.coinSound != null) {
                        this.levelScene.gameState.coinSound.e();
                    }
                    a(new org.andengine.b.b.b.b(0.1f, new BlockBumpListener(this)));
                    LevelScene levelScene = this.levelScene;
                    float coinX = z();
                    // The coin starts above the block: with A() 400, D() 64 and a coinRegion c()
                    // of 32 it is placed at 400 + 32 + 20 + 16 = 468.
                    float coinY = ((A() + (D() / 2.0f)) + 20.0f) + (this.levelScene.gameState.coinRegion.c() / 2.0f);
                    org.andengine.opengl.c.c.c coinRegion = this.levelScene.gameState.coinRegion;
                    org.andengine.opengl.d.e vbo = this.levelScene.bufferObjectManager;
                    levelScene.attachEntity(new com.torlavik.adventure.entity.item.CoinSprite(coinX, coinY, coinRegion, vbo));
                    this.levelScene.addScore(50);
                } else {
                    // Every non-coin property plays the coin sound first; a name that matches none
                    // of the branches below gets only that sound.
                    if (this.levelScene.gameState.coinSound != null) {
                        this.levelScene.gameState.coinSound.e();
                    }
                    if (properties.get(0).a.equals("star")) {
                        if (this.levelScene.gameState.starSound != null) {
                            this.levelScene.gameState.starSound.e();
                        }
                        float starX = z();
                        float starY = A() + 11.0f;
                        org.andengine.opengl.c.c.c starRegion = this.levelScene.gameState.starRegion;
                        org.andengine.opengl.d.e vbo = this.levelScene.bufferObjectManager;
                        org.andengine.d.a.a.d.a(0.0f, 1.0f, 0.0f, false, (short) 4, (short) 129);
                        CollectibleSpriteTrigger star = new CollectibleSpriteTrigger(this, starX, starY, starRegion, vbo);
                        this.levelScene.attachEntity(star);
                    } else if (properties.get(0).a.equals("diamond")) {
                        if (this.levelScene.gameState.starSound != null) {
                            this.levelScene.gameState.starSound.e();
                        }
                        float diamondX = z() + 1.0f;
                        float diamondY = (A() + (D() / 2.0f)) + 20.0f;
                        org.andengine.opengl.c.c.c diamondRegion = this.levelScene.gameState.diamondRegion;
                        org.andengine.opengl.d.e vbo = this.levelScene.bufferObjectManager;
                        org.andengine.d.a.a.d.a(0.0f, 0.6f, 0.0f, false, (short) 4, (short) 129);
                        DiamondSpriteTrigger diamond = new DiamondSpriteTrigger(this, diamondX, diamondY, diamondRegion, vbo);
                        this.levelScene.attachEntity(diamond);
                    } else if (properties.get(0).a.equals("mush")) {
                        if (this.levelScene.gameState.mushroomSound != null) {
                            this.levelScene.gameState.mushroomSound.e();
                        }
                        // At powerLevel 0 the reward is a MushroomSpriteTrigger with its own
                        // physics fixture; any other level gets a PowerUpSpriteTrigger built
                        // without physics.
                        if (this.levelScene.player.powerLevel == 0) {
                            float mushX = z();
                            float mushY = A() + 10.0f;
                            org.andengine.opengl.c.c.b mushRegion = this.levelScene.gameState.mushroomRegion;
                            org.andengine.opengl.d.e vbo = this.levelScene.bufferObjectManager;
                            org.andengine.d.a.a.e physicsWorld = this.levelScene.physicsWorld;
                            FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0f, 0.0f, 0.0f, false, (short) 4, (short) 129);
                            MushroomSpriteTrigger mushroom = new MushroomSpriteTrigger(this, mushX, mushY, mushRegion, vbo, physicsWorld, fixtureDef);
                            this.levelScene.attachEntity(mushroom);
                        } else {
                            float powerX = z();
                            float powerY = A() + 11.0f;
                            org.andengine.opengl.c.c.c powerRegion = this.levelScene.gameState.powerUpRegion;
                            org.andengine.opengl.d.e vbo = this.levelScene.bufferObjectManager;
                            PowerUpSpriteTrigger powerUp = new PowerUpSpriteTrigger(this, powerX, powerY, powerRegion, vbo);
                            this.levelScene.attachEntity(powerUp);
                        }
                    } else if (properties.get(0).a.equals("baloon")) {
                        org.andengine.c.e.e balloon = new org.andengine.c.e.e(z(), 800.0f, this.levelScene.gameState.balloonRegion, this.levelScene.bufferObjectManager);
                        balloon.J();
                        if (this.levelScene.gameState.balloonSound != null) {
                            this.levelScene.gameState.balloonSound.e();
                        }
                        float fromY = balloon.A();
                        // The balloon is created at 800 and given a target 160 above this block's
                        // A(), so for A() 300 the target is 460; BalloonTrigger receives both the
                        // block and the balloon.
                        float toY = A() + 160.0f;
                        BalloonTrigger riseListener = new BalloonTrigger(this, balloon);
                        balloon.a(new l(2.0f, fromY, toY, riseListener));
                        balloon.a(new org.andengine.c.a.i(new p(new org.andengine.c.a.h[]{new o(1.0f, 0.95f, 1.05f), new o(1.0f, 1.05f, 0.95f)})));
                        this.levelScene.attachEntity(balloon);
                    }
                }
            }
            // Counted for every reveal, whatever the reward or boost state.
            this.levelScene.collectedCount++;
            body.setActive(true);
            // The hiddenFound preference is committed after the unlock, so later reveals skip the
            // call. The unlock only runs while the shared client reports a connection.
            if (!this.levelScene.preferences.getBoolean("hiddenFound", false) && this.levelScene.gameState.googleApiClient.isConnected()) {
                Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
                this.levelScene.preferences.edit().putBoolean("hiddenFound", true).commit();
            }
            if (this.levelScene.boostPending) {
                markUsed();
            }
        }
    }
}

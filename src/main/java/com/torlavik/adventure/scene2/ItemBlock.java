/*
 * Block that reacts when the player passes the gate in update. It reads the tile's property list
 * and, from the name in entry 1, spawns a coin, star, diamond, mushroom or power-up, or a balloon,
 * then bumps. A coin block pays on every hit while active is true. Each hit also adds an
 * ItemBlockReset built with 3.0F, and when that runs, deactivate clears active; after that, one
 * last coin is paid, guarded by coinGiven. A block with no second property breaks for a powered
 * player and may add an enemy_obstacle body. LevelScene.blockReady is shared by all blocks and
 * cleared on each hit.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.BlockSprite;
import com.torlavik.adventure.entity.item.CoinSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class ItemBlock extends BlockSprite {
    final LevelScene levelScene;
    final org.andengine.d.b.d tile;
    final int row;
    final int col;
    /**
     * Once true, the gate in update rejects every later hit. It is set by a powered hit on a plain
     * block, by a non-coin reward, and by an inactive coin hit.
     */
    private boolean spawned = false;
    /**
     * True while a coin block still pays on every hit; ItemBlockReset clears it through
     * deactivate.
     */
    boolean active = true;
    /**
     * Limits the inactive coin path to a single coin.
     */
    private boolean coinGiven = false;
    /**
     * A() recorded at construction; the gate requires A() to equal it exactly, so the block cannot
     * be hit again until A() returns to this value.
     */
    private float startY;

    ItemBlock(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d tile, int row, int col) {
        super(x, y, texture, bufferObjectManager, physicsWorld, fixtureDef);
        this.startY = this.A();
        this.levelScene = levelScene;
        this.tile = tile;
        this.row = row;
        this.col = col;
    }

    @Override
    public final void update() {
        // Triggers only if every check passes: not resting on solids, scene blockReady, not
        // spawned, A() back at startY, player touching, getLinearVelocity().y >= 0, player A()
        // below this A(), alive, and z() within half of B(); e.g. B()=64 needs |z difference| <
        // 32.
        if (!this.isSupportedBy(this.levelScene.blockGrid) && this.levelScene.blockReady && (this.levelScene.player.powerLevel > 0 && !this.spawned && this.A() == this.startY || this.levelScene.player.powerLevel == 0 && !this.spawned && this.A() == this.startY) && this.levelScene.player.a(this) && this.levelScene.player.body.getLinearVelocity().y >= 0.0F && this.levelScene.player.A() < this.A() && Math.abs(this.levelScene.player.z() - this.z()) < this.B() / 2.0F && !this.levelScene.player.dead) {
            // Entry 1's a string picks the reward, so a list of size 0 or 1 marks a plain block.
            // Also, a negative powerLevel fails both halves of the gate's OR.
            org.andengine.d.b.i<org.andengine.d.b.g> properties = this.tile.e;
            // Cleared before any reward is handed out, so any ItemBlock's gate fails while this
            // stays false.
            this.levelScene.blockReady = false;
            // The plain block breaks further down for this player, so marking it spawned stops any
            // later reaction.
            if (this.levelScene.player.powerLevel > 0 && properties.size() == 1) {
                this.spawned = true;
            }

            if (properties.size() > 1) {
                if (properties.get(1).a.equals("coin")) {
                    // An active coin block pays on every hit and leaves spawned false, so later
                    // hits still pass the gate.
                    if (this.active) {
                        if (this.levelScene.gameState.blockHitSound != null) {
                            this.levelScene.gameState.blockHitSound.e();
                        }

                        this.levelScene.coins++;
                        this.levelScene.refresh();
                        org.andengine.b.b.b.b soundTimer = new org.andengine.b.b.b.b(0.1F, new CoinSoundTimer(this));
                        this.a(soundTimer);
                        LevelScene scene = this.levelScene;
                        float coinX = this.z();
                        // The coin sits half of D(), a gap of 20 and half of the coin region's c()
                        // past A(). For example, A()=300, D()=64 and c()=32 give 300 + 32 + 20 +
                        // 16 = 368.
                        float coinY = this.A() + this.D() / 2.0F + 20.0F + this.levelScene.gameState.coinRegion.c() / 2.0F;
                        org.andengine.opengl.c.c.c coinTexture = this.levelScene.gameState.coinRegion;
                        org.andengine.opengl.d.e bufferObjectManager = scene.bufferObjectManager;
                        scene.attachEntity(new CoinSprite(coinX, coinY, coinTexture, bufferObjectManager));
                        this.levelScene.addScore(50);
                    } else {
                        // For example, blockType 0 gives (0+1)*3-2 = 1 and blockType 2 gives 7.
                        // This is the same value the non-coin path computes as blockType*3+1.
                        this.frameIndex = (this.blockType + 1) * 3 - 2;
                        this.spawned = true;
                        // Spawned already blocks later hits, but this flag keeps this final coin
                        // to exactly one payout.
                        if (!this.coinGiven) {
                            this.levelScene.coins++;
                            this.levelScene.refresh();
                            if (this.levelScene.gameState.blockHitSound != null) {
                                this.levelScene.gameState.blockHitSound.e();
                            }

                            org.andengine.b.b.b.b soundTimer = new org.andengine.b.b.b.b(0.1F, new CoinSoundTimerAlt(this));
                            this.a(soundTimer);
                            LevelScene scene = this.levelScene;
                            float coinX = this.z();
                            float coinY = this.A() + this.D() / 2.0F + 20.0F + this.levelScene.gameState.coinRegion.c() / 2.0F;
                            org.andengine.opengl.c.c.c coinTexture = this.levelScene.gameState.coinRegion;
                            org.andengine.opengl.d.e bufferObjectManager = scene.bufferObjectManager;
                            scene.attachEntity(new CoinSprite(coinX, coinY, coinTexture, bufferObjectManager));
                            this.levelScene.addScore(50);
                            this.coinGiven = true;
                        }
                    }
                } else {
                    // Any entry-1 name other than coin plays the hit sound. A name outside star,
                    // diamond, mush and baloon spawns nothing, yet the block is still marked
                    // spawned below.
                    if (this.levelScene.gameState.blockHitSound != null) {
                        this.levelScene.gameState.blockHitSound.e();
                    }

                    if (properties.get(1).a.equals("star")) {
                        if (this.levelScene.gameState.starSound != null) {
                            this.levelScene.gameState.starSound.e();
                        }

                        // The star is placed 1 past z() and 11 past A(). Only the texture and
                        // buffer manager are passed to StarCollectible.
                        float starX = this.z() + 1.0F;
                        float starY = this.A() + 11.0F;
                        org.andengine.opengl.c.c.c starTexture = this.levelScene.gameState.starRegion;
                        org.andengine.opengl.d.e bufferObjectManager = this.levelScene.bufferObjectManager;
                        org.andengine.d.a.a.e physicsWorld = this.levelScene.physicsWorld;
                        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 4, (short) 129);
                        StarCollectible star = new StarCollectible(this, starX, starY, starTexture, bufferObjectManager);
                        this.levelScene.attachEntity(star);
                    } else if (properties.get(1).a.equals("diamond")) {
                        if (this.levelScene.gameState.starSound != null) {
                            this.levelScene.gameState.starSound.e();
                        }

                        float diamondX = this.z() + 1.0F;
                        // For example, A()=300 and D()=64 give a diamondY of 300 + 32 + 20 = 352.
                        float diamondY = this.A() + this.D() / 2.0F + 20.0F;
                        org.andengine.opengl.c.c.c diamondTexture = this.levelScene.gameState.diamondRegion;
                        org.andengine.opengl.d.e bufferObjectManager = this.levelScene.bufferObjectManager;
                        org.andengine.d.a.a.e physicsWorld = this.levelScene.physicsWorld;
                        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false, (short) 4, (short) 129);
                        DiamondCollectible diamond = new DiamondCollectible(this, diamondX, diamondY, diamondTexture, bufferObjectManager);
                        this.levelScene.attachEntity(diamond);
                    } else if (properties.get(1).a.equals("mush")) {
                        if (this.levelScene.gameState.powerUpSound != null) {
                            this.levelScene.gameState.powerUpSound.e();
                        }

                        // A player at level 0 gets a physics-bodied MushroomCollectible. Any other
                        // level gets a MushroomPowerUp, which raises a positive level to 2.
                        if (this.levelScene.player.powerLevel == 0) {
                            float mushroomX = this.z();
                            float mushroomY = this.A() + 10.0F;
                            org.andengine.opengl.c.c.b mushroomTexture = this.levelScene.gameState.mushroomRegion;
                            org.andengine.opengl.d.e bufferObjectManager = this.levelScene.bufferObjectManager;
                            org.andengine.d.a.a.e physicsWorld = this.levelScene.physicsWorld;
                            FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 4, (short) 129);
                            MushroomCollectible mushroom = new MushroomCollectible(this, mushroomX, mushroomY, mushroomTexture, bufferObjectManager, physicsWorld, fixtureDef);
                            this.levelScene.attachEntity(mushroom);
                        } else {
                            float powerUpX = this.z();
                            float powerUpY = 11.0F + this.A();
                            org.andengine.opengl.c.c.c powerUpTexture = this.levelScene.gameState.powerUpRegion;
                            org.andengine.opengl.d.e bufferObjectManager = this.levelScene.bufferObjectManager;
                            MushroomPowerUp powerUp = new MushroomPowerUp(this, powerUpX, powerUpY, powerUpTexture, bufferObjectManager);
                            this.levelScene.attachEntity(powerUp);
                        }
                    } else if (properties.get(1).a.equals("baloon")) {
                        float balloonX = this.z();
                        org.andengine.opengl.c.c.b balloonTexture = this.levelScene.gameState.balloonRegion;
                        org.andengine.opengl.d.e bufferObjectManager = this.levelScene.bufferObjectManager;
                        org.andengine.c.e.e balloon = new org.andengine.c.e.e(balloonX, 800.0F, balloonTexture, bufferObjectManager);
                        balloon.J();
                        if (this.levelScene.gameState.balloonSound != null) {
                            this.levelScene.gameState.balloonSound.e();
                        }

                        // Target is 160 past the block's A(). BalloonSpawner is passed as the
                        // listener of the rise, and its callback adds the BalloonRelease check to
                        // the balloon.
                        float riseToY = this.A() + 160.0F;
                        float riseFromY = balloon.A();
                        BalloonSpawner spawner = new BalloonSpawner(this, balloon);
                        l rise = new l(2.0F, riseFromY, riseToY, spawner);
                        balloon.a(rise);
                        // Two o steps with 0.95F and 1.05F swapped are chained in a p, wrapped in
                        // an i and added alongside the rise.
                        org.andengine.c.a.h[] wobbleSteps = new org.andengine.c.a.h[]{new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F)};
                        p wobble = new p(wobbleSteps);
                        org.andengine.c.a.i wobbleLoop = new org.andengine.c.a.i(wobble);
                        balloon.a(wobbleLoop);
                        this.levelScene.attachEntity(balloon);
                    }
                }
            }

            // The block's own reaction (bump, timers, frame) is chosen here, separately from the
            // reward handed out above.
            if (properties.size() > 1) {
                if (properties.get(1).a.equals("coin")) {
                    // Each coin hit adds another ItemBlockReset. The first one to run clears
                    // active, and from the next hit on the inactive path is taken.
                    this.bump(false);
                    org.andengine.b.b.b.b resetTimer = new org.andengine.b.b.b.b(3.0F, new ItemBlockReset(this));
                    this.a(resetTimer);
                } else {
                    this.spawned = true;
                    this.bump(false);
                    // For example, blockType 2 gives frame 7.
                    this.frameIndex = this.blockType * 3 + 1;
                }
            } else if (this.levelScene.player.powerLevel > 0) {
                ++this.levelScene.stompCount;
                this.levelScene.addScore(10);
                this.bump(true);
                if (this.levelScene.gameState.emptyBlockSound != null) {
                    this.levelScene.gameState.emptyBlockSound.e();
                }

                LevelScene.breakBlock(this.levelScene, this.z(), this.A(), this.blockType);
                this.levelScene.setSpriteActive(this, false);
                // keeps enemies from walking into the gap left above a broken block
                if (this.row > 1 && this.levelScene.blockGrid[this.row - 2][this.col] == null) {
                    // The body is 64 by 32, centred at A() + B()/2 + 16; for example, A()=300 and
                    // B()=64 give 348. The row > 1 test keeps row - 2 inside the grid.
                    org.andengine.d.a.a.d.a(this.levelScene.physicsWorld, this.z(), this.A() + this.B() / 2.0F + 16.0F, 64.0F, 32.0F, BodyDef.BodyType.StaticBody, LevelScene.enemyObstacleFixture).setUserData("enemy_obstacle");
                }
            } else {
                // A plain block hit by an unpowered player only plays the sound and bumps; spawned
                // stays false, so it can be hit again.
                if (this.levelScene.gameState.blockHitSound != null) {
                    this.levelScene.gameState.blockHitSound.e();
                }

                this.bump(false);
            }
        }

    }

    /**
     * The assignment expression returns the new value, so this always returns false;
     * ItemBlockReset ignores the result.
     */
    static boolean deactivate(ItemBlock block) {
        return block.active = false;
    }
}

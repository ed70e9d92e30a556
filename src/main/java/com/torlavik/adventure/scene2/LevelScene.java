/*
 * The constructor builds a level from its TMX map in a fixed order: map properties first, then
 * each map object through addObject, then store boosts, the HUD and the countdown overlay. Box2D
 * contacts are sorted by onContact into runnables, which the scene's update runs after the step.
 * In that queue a stomp is placed ahead of the hull touches of the same step, and the same update
 * drops spent bullets and checks the flag pole. Falls, hurts and time-up all lead to killPlayer
 * and levelCompleted, whose dead and finished guards keep each from running twice. pause and save
 * write the coin wallet back, and disposeLevel stops the sounds and hands the world to
 * GameStateCleanup.
 */
package com.torlavik.adventure.scene2;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.torlavik.adventure.R;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.GameStateCleanup;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.enemy.ApproachingEnemy;
import com.torlavik.adventure.enemy.BaseEnemy;
import com.torlavik.adventure.enemy.ChargingEnemy;
import com.torlavik.adventure.enemy.CrushingEnemy;
import com.torlavik.adventure.enemy.FallingBlock;
import com.torlavik.adventure.enemy.FallingEnemy;
import com.torlavik.adventure.enemy.FlyingEnemy;
import com.torlavik.adventure.enemy.HoveringEnemy;
import com.torlavik.adventure.enemy.JumpingEnemy;
import com.torlavik.adventure.enemy.LaunchingEnemy;
import com.torlavik.adventure.enemy.CrawlingEnemy;
import com.torlavik.adventure.enemy.PatrollingEnemy;
import com.torlavik.adventure.enemy.ProjectileEnemy;
import com.torlavik.adventure.enemy.RollingEnemy;
import com.torlavik.adventure.enemy.SlidingEnemy;
import com.torlavik.adventure.enemy.TriggeredEnemy;
import com.torlavik.adventure.enemy.WalkingEnemy;
import com.torlavik.adventure.entity.BlockCell;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.entity.HitTarget;
import com.torlavik.adventure.entity.HitTargetBumpListener;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.entity.RotatingPlatform;
import com.torlavik.adventure.entity.ZigzagPlatform;
import com.torlavik.adventure.scene.LevelResultsScene;
import com.torlavik.adventure.scene.ParallaxLayer;
import com.torlavik.adventure.scene.SaveSlot;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One playable level: the player, its blocks, enemies and platforms, the HUD and the level's
 * counters. GameState.settings points at the level being played.
 */
public class LevelScene extends BaseScene {

    /**
     * Boss and guard shots: a sensor that only the player meets.
     */
    static final FixtureDef octopusFixture = org.andengine.d.a.a.d.a(1, 0, 0, true, (short) 8, (short) 2);
    /**
     * The "enemy_obstacle" box left above a broken block: it stops enemies only.
     */
    static final FixtureDef enemyObstacleFixture = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 32, (short) 8);

    public PlayerActor player;
    public org.andengine.d.a.a.e physicsWorld;
    public SharedPreferences preferences;
    /**
     * This field initialiser runs after BaseScene's constructor, so bufferObjectManager has
     * already been copied from GameState when it is used here.
     */
    public LevelResultsScene completeScene = new LevelResultsScene(bufferObjectManager);
    public ParallaxLayer backdrop;
    public org.andengine.b.a.a.a_2 hud;
    public org.andengine.c.f.b_2 timeText;
    public org.andengine.c.f.b_2 scoreText;
    public org.andengine.c.f.b_2 coinsText;
    public org.andengine.c.f.b_2 targetsText;
    public org.andengine.d.b.n tmxMap;
    public org.andengine.a.b.a_2 currentMusic;
    /**
     * shoot adds to this list, and the update removes any bullet whose body is no longer active.
     */
    public final List<Bullet> bullets = new ArrayList<Bullet>();
    /**
     * Blocks by map cell, rows counted from the map top, 32 units a cell.
     */
    public BlockCell[][] blockGrid;

    /**
     * Used for the map file name, the boss kind and the index given to the platforms.
     */
    public int levelIndex;
    public int score;
    /**
     * Read from the map's "maxscore" property, and left at 0 when the map has none.
     */
    public int maxScore;
    public int coins;
    public int killCount;
    public int stompCount;
    public int collectedCount;
    public int bulletCount;
    /**
     * Starts from the saved "playerState" and is handed to the PlayerActor. useStoreBoosts and
     * onPowerUpCollected then overwrite it with the player's powerLevel.
     */
    public int playerStateInLevel;
    public int timeLeft;
    /**
     * addObject counts the "hittarget" objects, so the count is complete before createHud decides
     * whether to show the targets label.
     */
    public int hitTargetCount;
    public int areaType;

    /**
     * Set true only by the countdown, in code not shown here. controlsReady and hurtOnTouch stay
     * inert until it is set.
     */
    public boolean started;
    /**
     * Set by the flag pole check, by levelCompleted and by disposeLevel. Once it is true,
     * levelCompleted, pause and hurts stop acting.
     */
    public boolean finished;
    public boolean paused;
    public boolean bossDefeated;
    public boolean inCutscene;
    public boolean uniformTiles;
    /**
     * Lets one block be hit per jump.
     */
    public boolean blockReady = true;
    public boolean boostPending;

    /**
     * Where the balloon warp lands the player, and the camera bounds of the sky area.
     */
    public float skyLandX;
    public float skyMinX;
    public float skyMaxX;

    /**
     * The flag pole's x and the ground top under it.
     */
    public float finishX;
    public float finishGroundY;

    /**
     * The pipe into the bonus room and its way out, the sky area's exit, and where each comes
     * back into the main course; mainMaxX is where the main course ends.
     */
    public org.andengine.c.b.b pipe, bonusRoom, pipeExit, pipeOut, skyExit, skyOut;
    /**
     * Starts as the map width. "bonusroom" and "skyroom" objects lower it to their left edge. The
     * flag pole check and the warps use it as the end of the main course.
     */
    public float mainMaxX;

    /**
     * Contacts met while the world steps, handled right after the step: Box2D's world is locked
     * while it steps, so no body may change then.
     */
    private final List<Runnable> contacts = new ArrayList<Runnable>();
    /**
     * The enemy stomped in this step: the hull meeting it in the same step does not count.
     */
    private BaseEnemy stomped;
    /**
     * Solid bodies the foot stands on: the player leaves the ground only when the last one ends.
     */
    private int footContacts;

    public LevelScene(int level) {
        levelIndex = level;
        // This must come first. PhysicsSprite's constructor reads settings.uniformTiles, and
        // onPowerUpCollected reads settings, so both need this scene registered before any object
        // is built.
        GameState.setSettings(this);
        preferences = activity.getSharedPreferences("levels", Activity.MODE_PRIVATE);
        // The wallet lives under the same "play_games" key that RewardedAds adds to and that save
        // writes back.
        coins = activity.getSharedPreferences("play_games", Activity.MODE_PRIVATE).getInt("coinsCollectedGP", 0);
        playerStateInLevel = preferences.getInt("playerState", 0);

        try {
            // Level 3 loads "tmx/level3.tmx". The IOException is rethrown unchecked, so a missing
            // map stops the scene from being built.
            tmxMap = new org.andengine.d.b.TMXLoader(activity.getAssets()).loadFromAsset("tmx/level" + level + ".tmx");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (org.andengine.d.b.g property : tmxMap.getTMXTiledMapProperties()) {
            // Integer.parseInt throws on a value that is not a number, and that ends construction.
            if (property.a.equals("maxscore"))
                maxScore = Integer.parseInt(property.getValue());
            if (property.a.equals("area"))
                areaType = Integer.parseInt(property.getValue());
            // Only the property's name is tested, not its value. This runs before the object loop,
            // so the platforms built there see the final uniformTiles.
            uniformTiles |= property.a.equals("uniform");
        }
        int mapWidth = tmxMap.getTileColumns() * 32;
        // 22 rows is 704 / 32, the whole scene height in cells. Each column is one map tile
        // column.
        blockGrid = new BlockCell[22][tmxMap.getTileColumns()];

        // The bounds start at the full map: for example, 200 tile columns give mainMaxX = 6400.
        camera.a(0, mainMaxX = mapWidth, 704);
        camera.a(600, 352);
        camera.p = null;

        physicsWorld = new org.andengine.d.a.a.e(new Vector2(0, -19), false);
        // Each contact is passed to onContact twice, once from each fixture's side. That way the
        // foot, hull, shell and bullet tests match whichever fixture is the acting one.
        physicsWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                onContact(contact.getFixtureA(), contact.getFixtureB(), true);
                onContact(contact.getFixtureB(), contact.getFixtureA(), true);
            }

            @Override
            public void endContact(Contact contact) {
                onContact(contact.getFixtureA(), contact.getFixtureB(), false);
                onContact(contact.getFixtureB(), contact.getFixtureA(), false);
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
        a(physicsWorld);

        backdrop = new ParallaxLayer(camera, mapWidth);
        // The first region gets factor 0.2 and every later one gets 0.5.
        for (int i = 0; i < gameState.regionList.size(); i++) {
            org.andengine.opengl.c.c.b region = gameState.regionList.get(i);
            backdrop.addRepeatingTile(new ParallaxLayer.RepeatingTile(i == 0 ? 0.2f : 0.5f,
                    new org.andengine.c.e.e(region.b() / 2, region.c() / 2, region, bufferObjectManager)));
        }
        backdrop.alternateTile = new ParallaxLayer.RepeatingTile(0.2f, new org.andengine.c.e.e(gameState.underBonusBackgroundRegion.b() / 2,
                gameState.underBonusBackgroundRegion.c() / 2, gameState.underBonusBackgroundRegion, bufferObjectManager));
        c(backdrop);

        // Only the first object group of the map is read, and its objects are built in map order.
        for (org.andengine.d.b.d object : tmxMap.getTMXObjectGroups().get(0).getTMXObjects())
            addObject(object);
        // The map must hold a "player" object: player is null otherwise, and this line and
        // useStoreBoosts both use it.
        c(player);
        // This runs after every object exists, so the "hidden_block" boost can find the
        // CollectibleBlock children to show.
        useStoreBoosts();

        // Set before createHud, because timeText is built with this value.
        timeLeft = 300;
        createHud();
        // refresh writes scoreText and coinsText, so it can only run once createHud has made them.
        refresh();

        a(new org.andengine.b.b.b.b(1f, true, new CountdownHandler(this)));
        currentMusic = gameState.mainMusic;

        // The intro: the level waits under the countdown, which starts the music and the level.
        CountdownScene countdown = gameState.countdownScene;
        countdown.topBar.c(604f);
        countdown.bottomBar.c(100f);
        countdown.countdownLabel.a(activity.getString(R.string.count_down_scene_text) + " " + level);
        countdown.baseScene = this;
        countdown.music = currentMusic;
        hud.c(-1000f);
        a(countdown, false, true, true);
        countdown.a(new org.andengine.b.b.b.b(3f, new CountdownEndTimer(countdown)));
    }

    /**
     * One map object: x and y are its centre in the scene (y up), from the map's top-left corner.
     */
    private void addObject(org.andengine.d.b.d object) {
        // For example, an object at getX 64, getY 96, size 32 by 32 gives x = 64 + 16 = 80 and y =
        // 704 - 96 - 16 = 592.
        float x = object.getX() + object.getWidth() / 2f;
        float y = 704 - object.getY() - object.getHeight() / 2f;
        switch (object.getType()) {
            case "ground":
                Body ground = org.andengine.d.a.a.d.a(physicsWorld, x, y, object.getWidth(), object.getHeight(),
                        BodyDef.BodyType.StaticBody, org.andengine.d.a.a.d.a(0, 0, 1, false, (short) 1, (short) -1));
                ground.setUserData("ground");
                break;
            case "player":
                // The actor's fall-off callback goes to killPlayer, which ends the level.
                player = new PlayerActor(x, y, bufferObjectManager, camera, physicsWorld,
                        org.andengine.d.a.a.d.a(0, 0, 1, false, (short) 2, (short) 1995),
                        org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 1024, (short) 2),
                        org.andengine.d.a.a.d.a(0, 0, 0, true, (short) 2, (short) 969), playerStateInLevel) {
                    @Override
                    public void onFellOff() {
                        killPlayer();
                    }
                };
                // On a "swim" map the player swims.
                for (org.andengine.d.b.g property : tmxMap.getTMXTiledMapProperties())
                    player.swimming |= property.a.equals("swim");
                break;
            case "walking":
                c(new WalkingEnemy(x, y, gameState.crabRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "approaching":
                c(new ApproachingEnemy(x, y, gameState.seaFishRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.KinematicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "charging":
                c(new ChargingEnemy(x, y, gameState.frogRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera, this) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "crushing":
                c(new CrushingEnemy(x, y, gameState.castleFireballRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.KinematicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "spiderblock":
                // The spider is "dense" only when the object's first property is named "dense". An
                // object with no properties gets false.
                c(new FallingBlock(x, y, gameState.spiderRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, enemyFixture(), camera, !object.e.isEmpty() && object.e.get(0).a.equals("dense")) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "falling":
                c(new FallingEnemy(x, y, gameState.fallBlockEnemyRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "flying":
                // This enemy is built without the physics world, so it is hurt-tested by overlap
                // on each tick through hurtOnTouch, as is the launching one.
                c(new FlyingEnemy(x, y, gameState.flyingFishRegion, bufferObjectManager, camera) {
                    @Override
                    public void onTick() {
                        hurtOnTouch(this);
                    }
                });
                break;
            case "hovering":
                c(new HoveringEnemy(x, y, gameState.sawRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "jumping":
                c(new JumpingEnemy(x, y, gameState.octopusRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, octopusFixture, camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "launching":
                c(new LaunchingEnemy(x, y, gameState.chainRegion, bufferObjectManager, camera, false) {
                    @Override
                    public void onTick() {
                        hurtOnTouch(this);
                    }
                });
                break;
            case "snail":
                c(new CrawlingEnemy(x, y, gameState.snailRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "patrolling":
                c(new PatrollingEnemy(x, y, gameState.seaBombRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.KinematicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "projectile":
                c(new ProjectileEnemy(x, y, gameState.eggRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "rolling":
                c(new RollingEnemy(x, y, gameState.hedgehogRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "turtle":
                c(new SlidingEnemy(x, y, gameState.turtleRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.DynamicBody, enemyFixture(), camera) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            case "popup":
                c(new TriggeredEnemy(x, y, gameState.cactusRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, enemyFixture(), camera, this) {
                    @Override
                    public void behave() {
                    }
                });
                break;
            // Integer division: level 23 gives kind 2 and index 2, and levels 0 to 9 give 0.
            case "boss":
                // Kind and index are level / 10. Its mask leaves out bullets (16): its behave() checks them.
                c(new BossEnemy(this, x, y, gameState.bossRegion, bufferObjectManager, physicsWorld, BodyDef.BodyType.DynamicBody,
                        org.andengine.d.a.a.d.a(1, 0, 0, false, (short) 8, (short) 1003), camera, levelIndex / 10, player, this, levelIndex / 10));
                break;
            case "cannon":
                c(new GroundedGuard(this, x, y, gameState.cannonRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, enemyFixture(), camera, player, this));
                break;
            case "finish":
                finishX = x;
                // This is the object's bottom edge, not its centre. For example, getY 600 and
                // height 40 give 64. The pole, flag and castle stand on it.
                finishGroundY = 704 - object.getY() - object.getHeight();
                // The pole on the line with the flag waving at its top, and the castle where the walk ends.
                c(new org.andengine.c.e.e(x, finishGroundY + gameState.flagStandRegion.c() / 2, gameState.flagStandRegion, bufferObjectManager));
                org.andengine.c.e.a_2 flag = new org.andengine.c.e.a_2(x - gameState.flagWavingRegion.b() / 2,
                        finishGroundY + gameState.flagStandRegion.c() - gameState.flagWavingRegion.c() / 2, gameState.flagWavingRegion, bufferObjectManager);
                flag.a(200);
                c(flag);
                // The castle is placed 430 to the right of the pole's x.
                c(new org.andengine.c.e.e(x + 430, finishGroundY + gameState.castleFinishRegion.c() / 2, gameState.castleFinishRegion, bufferObjectManager));
                break;
            case "itemblock":
                // Row and column come from the map position in 32-unit cells. For getY 96 and getX
                // 64 that is row 3 and column 2, the same cell setSpriteActive computes for this
                // block.
                ItemBlock itemBlock = new ItemBlock(this, x, y, gameState.bonusBlockRegion, bufferObjectManager, physicsWorld,
                        blockFixture(), object, object.getY() / 32, object.getX() / 32);
                // The first property's value picks the look. Type 2 starts at tile 6, which
                // frameIndex keeps for after a bump. An item block with no properties makes get(0)
                // throw.
                itemBlock.blockType = Integer.parseInt(object.e.get(0).getValue());
                itemBlock.aM = itemBlock.frameIndex = itemBlock.blockType * 3;
                c(itemBlock);
                // An item block enters the grid and gets its body switched on at once, whereas a
                // hidden block stays out of the grid here.
                setSpriteActive(itemBlock, true);
                break;
            case "hiddenblock":
                c(new CollectibleBlock(this, x, y, gameState.bonusBlockRegion, bufferObjectManager, physicsWorld,
                        blockFixture(), object.getY() / 32, object.getX() / 32, object));
                break;
            case "hittarget":
                hitTargetCount++;
                HitTarget target = new HitTarget(x, y, gameState.standDestroyBlockRegion, bufferObjectManager, physicsWorld, blockFixture()) {
                    @Override
                    public void onUpdate() {
                        // A bump needs every test to pass: the target is not yet touched, a jump's
                        // hit is still free, the player overlaps it and is rising or still, the
                        // player's A() is below the target's, and his z() is within half its
                        // width.
                        if (!touched && blockReady && player.a(this) && player.body.getLinearVelocity().y >= 0 && player.A() < A()
                                && Math.abs(player.z() - z()) < B() / 2 && !player.dead) {
                            // Cleared so one jump hits one target. The foot contact in onContact
                            // sets it again on landing.
                            blockReady = false;
                            a(new org.andengine.c.a.l(0.1f, A() + 8, A(), new HitTargetBumpListener(this, LevelScene.this)));
                        }
                    }
                };
                c(target);
                setSpriteActive(target, true);
                break;
            case "trampoline":
                // Unlike the other objects, the trampoline gets the object's bottom edge as its y.
                SlidingBlockTrigger trampoline = new SlidingBlockTrigger(this, x, 704 - object.getY() - object.getHeight(),
                        gameState.trampolineRegion, bufferObjectManager);
                trampoline.body = org.andengine.d.a.a.d.a(physicsWorld, trampoline, BodyDef.BodyType.StaticBody, platformFixture());
                trampoline.body.setUserData("ground");
                c(trampoline);
                break;
            case "fallingplatform":
                c(new FallingPlatform(this, x, y, gameState.platformsRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.StaticBody, platformFixture(), camera, player, levelIndex));
                break;
            case "rotatingplatform":
                c(new RotatingPlatform(x, y, gameState.platformsRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.KinematicBody, platformFixture(), camera, player, this, levelIndex) {
                    @Override
                    public void onUpdate() {
                    }
                });
                break;
            case "zigzagplatform":
                c(new ZigzagPlatform(x, gameState.platformsRegion, bufferObjectManager, physicsWorld,
                        BodyDef.BodyType.KinematicBody, platformFixture(), camera, player, levelIndex) {
                    @Override
                    public void onUpdate() {
                    }
                });
                break;
            case "pipe":
                pipe = area(x, y, object);
                break;
            case "pipeexit":
                pipeExit = area(x, y, object);
                break;
            case "pipeout":
                pipeOut = area(x, y, object);
                break;
            case "bonusroom":
                bonusRoom = area(x, y, object);
                // Math.min keeps the lowest bound, so with a bonus room at 5000 and a sky room at
                // 5600 mainMaxX ends at 5000 whatever their map order.
                camera.a(0, mainMaxX = Math.min(camera.c(), object.getX()), 704);
                break;
            case "skyroom":
                skyLandX = x;
                skyMinX = object.getX();
                skyMaxX = object.getX() + object.getWidth();
                camera.a(0, mainMaxX = Math.min(camera.c(), object.getX()), 704);
                break;
            case "skyout":
                skyOut = area(x, y, object);
                break;
            case "skyexit":
                skyExit = area(x, y, object);
                // The handler reads skyOut only when it runs, so the "skyout" object may come
                // after "skyexit" in the map. It must exist, though.
                a(new org.andengine.b.b.c() {
                    @Override
                    public void a_(float secondsElapsed) {
                        if (!player.warping && !player.dead && player.a(skyExit))
                            player.returnFromWarp(skyOut.z(), mainMaxX);
                    }

                    @Override
                    public void g_() {
                    }
                });
                break;
        }
    }

    private static FixtureDef enemyFixture() {
        // Enemies share category 8, which the shell check in onContact asks of the other fixture.
        // Mask 1019 differs from the boss's 1003 by the bullet bit 16.
        return org.andengine.d.a.a.d.a(1, 0, 0, false, (short) 8, (short) 1019);
    }

    private static FixtureDef blockFixture() {
        // Blocks use category 128 and mask -1, so every category bit is set.
        return org.andengine.d.a.a.d.a(0, 0, 1, false, (short) 128, (short) -1);
    }

    private static FixtureDef platformFixture() {
        // A fresh definition is made for each platform, while octopusFixture is one shared static.
        return org.andengine.d.a.a.d.a(1, 0, 1, false, (short) 64, (short) 266);
    }

    /**
     * A map rectangle the player is tested against: pipes, rooms and their exits.
     */
    private org.andengine.c.b.b area(float x, float y, org.andengine.d.b.d object) {
        // Each area is built from the same centre and size that addObject computed for the object.
        return new org.andengine.c.b.b(x, y, object.getWidth(), object.getHeight(), bufferObjectManager);
    }

    /**
     * Items bought in the store serve the next level once: the mushroom and the flower power the
     * player up, the star gives him a third hit, and the hidden blocks show.
     */
    private void useStoreBoosts() {
        // These flags are removed at the end of this method, so each purchase serves exactly one
        // level start.
        SharedPreferences store = activity.getSharedPreferences("in_app_billing_prefs", Activity.MODE_PRIVATE);
        if (store.getBoolean("mushroom", false) && player.powerLevel == 0)
            player.setPowerLevel(1);
        // The flower steps through 1 to reach 2, so a player at 0 ends at 2. Buying the mushroom
        // as well changes nothing.
        if (store.getBoolean("flower", false)) {
            if (player.powerLevel == 0)
                player.setPowerLevel(1);
            player.setPowerLevel(2);
        }
        if (store.getBoolean("star", false))
            player.health = 3;
        if (store.getBoolean("hidden_block", false)) {
            for (int i = 0; i < M(); i++) {
                if (c(i) instanceof CollectibleBlock)
                    c(i).b(true);
            }
        }
        // This records the level reached after the boosts, so a lost level's state includes the
        // items bought.
        playerStateInLevel = player.powerLevel;
        store.edit().remove("mushroom").remove("flower").remove("star").remove("hidden_block").commit();
    }

    /**
     * The down control: on a pipe it takes the player into the bonus room, on the bonus room's
     * exit back to the main course.
     */
    private void down() {
        // Both branches read the player's own footContacts, not this scene's private counter.
        // Entering the pipe also needs the player not locked. The bonus room's z() minus and plus
        // half its B(), and its z(), go to enterPipe.
        if (player.footContacts > 0 && pipe != null && !player.locked && player.a(pipe))
            player.enterPipe(this, bonusRoom.z() - bonusRoom.B() / 2, bonusRoom.z() + bonusRoom.B() / 2, bonusRoom.z());
        else if (player.footContacts > 0 && pipeExit != null && player.a(pipeExit))
            player.exitPipe(this, pipeOut.z(), 704 - pipeOut.A() - pipeOut.D() / 2, mainMaxX);
    }

    /**
     * Score, coins and clock on top; the pad, down, shot and jump below; pause top right.
     */
    private void createHud() {
        hud = new org.andengine.b.a.a.a_2();
        hud.aL = true;
        scoreText = new org.andengine.c.f.b_2(150, 640, gameState.font, "", bufferObjectManager);
        coinsText = new org.andengine.c.f.b_2(450, 640, gameState.font, "", bufferObjectManager);
        timeText = new org.andengine.c.f.b_2(750, 640, gameState.font, activity.getString(R.string.time) + "\n" + timeLeft, bufferObjectManager);
        hud.c(scoreText);
        hud.c(coinsText);
        hud.c(timeText);
        // hitTargetCount is already final here, because the object loop ran before createHud.
        if (hitTargetCount > 0) {
            targetsText = new org.andengine.c.f.b_2(1020, 640, gameState.font, "", bufferObjectManager);
            hud.c(new org.andengine.c.e.a_2(950, 640, gameState.standDestroyBlockRegion, bufferObjectManager));
            hud.c(targetsText);
        }

        hud.c(new org.andengine.c.e.e(150, 90, gameState.dPadRegion, bufferObjectManager));
        org.andengine.c.e.c left = new org.andengine.c.e.c(86, 90, gameState.dPadButtonRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                move(touchEvent, false);
                return super.a(touchEvent, x, y);
            }
        };
        org.andengine.c.e.c right = new org.andengine.c.e.c(214, 90, gameState.dPadButtonRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                move(touchEvent, true);
                return super.a(touchEvent, x, y);
            }
        };
        right.d(true);
        org.andengine.c.e.c down = new org.andengine.c.e.c(810, 80, gameState.downButtonRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                // The action buttons act when touchEvent.e() holds, as the pad's press does, while
                // pause below acts on f().
                if (touchEvent.e() && controlsReady())
                    down();
                return super.a(touchEvent, x, y);
            }
        };
        org.andengine.c.e.c shot = new org.andengine.c.e.c(960, 80, gameState.shotButtonRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                // Shots need power level 2, the level the flower boost gives.
                if (touchEvent.e() && controlsReady() && player.powerLevel == 2)
                    shoot();
                return super.a(touchEvent, x, y);
            }
        };
        org.andengine.c.e.c jump = new org.andengine.c.e.c(1110, 80, gameState.jumpArrowRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                // On land, a jump needs a foot contact. While swimming it is allowed any time, so
                // strokes can be repeated in the water.
                if (touchEvent.e() && controlsReady() && (player.footContacts > 0 || player.swimming)) {
                    player.jump();
                    if (player.swimming)
                        player.playSwimStroke();
                }
                return super.a(touchEvent, x, y);
            }
        };
        org.andengine.c.e.c pause = new org.andengine.c.e.c(1140, 644, gameState.pauseButtonRegion, bufferObjectManager) {
            @Override
            public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y) {
                if (touchEvent.f())
                    pause();
                return super.a(touchEvent, x, y);
            }
        };
        org.andengine.c.e.c[] buttons = {left, right, down, shot, jump, pause};
        for (org.andengine.c.e.c button : buttons) {
            hud.c(button);
            hud.a((org.andengine.c.c.d) button);
        }
        camera.a(hud);
    }

    private boolean controlsReady() {
        // All four must hold: the countdown has started, the level is not over, and the player is
        // neither dead nor warping.
        return started && !finished && !player.dead && !player.warping;
    }

    /**
     * The pad: pressing starts the run, letting go (or sliding off) stops it.
     */
    private void move(org.andengine.e.b.a_2 touchEvent, boolean right) {
        // A press while controls are not ready is ignored. A release still stops the run, so the
        // player never keeps running after letting go.
        if (touchEvent.e()) {
            if (controlsReady()) {
                player.startMoving(right);
                player.updateAnimation();
            }
        } else if (!touchEvent.g()) {
            player.stopMoving();
        }
    }

    /**
     * A shot from the player's front, the way he faces.
     */
    private void shoot() {
        // For example, a player at z() 300 facing right fires from 340, and one facing left fires
        // from 260.
        boolean right = !player.X();
        Bullet bullet = new Bullet(player.z() + (right ? 40 : -40), player.A(), gameState.flameBulletRegion, bufferObjectManager,
                physicsWorld, org.andengine.d.a.a.d.a(1, 0.9f, 0, false, (short) 16, (short) 457), right);
        bullets.add(bullet);
        attachEntity(bullet);
        player.playShotPose();
    }

    /**
     * Sorts a contact from the side of one fixture. Feet land on anything solid that is not an
     * enemy and stomp enemies; the hull is hurt by enemies; a bullet hits them. What it does waits
     * for the end of the step.
     */
    private void onContact(Fixture fixture, Fixture other, final boolean begin) {
        // part is the fixture's own tag, such as "foot" or "playerBody". thing and otherThing are
        // the tags of the bodies.
        Object part = fixture.getUserData();
        Object thing = fixture.getBody().getUserData();
        Object otherThing = other.getBody().getUserData();
        // Only bodies tagged with a SaveSlot count as enemies, and the enemy is its data. Any
        // other tag leaves enemy null.
        final BaseEnemy enemy = otherThing instanceof SaveSlot ? ((SaveSlot) otherThing).data : null;
        if ("foot".equals(part)) {
            // A foot ending its contact with an enemy queues nothing; only solid ground is
            // counted.
            if (enemy != null) {
                // Stomps go first: a fast fall meets the enemy with feet and hull in one step.
                if (begin)
                    contacts.add(0, new Runnable() {
                        @Override
                        public void run() {
                            stomp(enemy);
                        }
                    });
            } else if (!other.isSensor()) {
                // Sensors never reach this branch, so they neither land the player nor count
                // toward footContacts.
                contacts.add(new Runnable() {
                    @Override
                    public void run() {
                        // Standing across two ground bodies gives 2. Leaving one gives 1 and the
                        // player stays landed. Leaving the second gives 0 and calls
                        // onFootContactEnd.
                        if (begin) {
                            footContacts++;
                            player.onFootContactBegin();
                            player.landed = true;
                            player.playLandAnimation();
                            if (player.moving)
                                player.updateAnimation();
                            // Each landing frees the next block or target hit.
                            blockReady = true;
                        } else if (--footContacts == 0) {
                            player.onFootContactEnd();
                            player.landed = false;
                        }
                    }
                });
            }
        } else if ("playerBody".equals(part) && enemy != null && begin) {
            contacts.add(new Runnable() {
                @Override
                public void run() {
                    touch(enemy);
                }
            });
        } else if (thing instanceof SaveSlot && fixture.getFilterData().categoryBits == 256 && enemy != null
                && other.getFilterData().categoryBits == 8 && begin) {
            // A kicked shell or a falling spider knocks out the live enemies it meets.
            final BaseEnemy shell = ((SaveSlot) thing).data;
            contacts.add(new Runnable() {
                @Override
                public void run() {
                    if (!enemy.dead) {
                        // The enemy gets -1 when the shell's z() is below its own and 1 otherwise.
                        // It is hit through playSound, as the bullet's enemy is.
                        enemy.state = shell.z() < enemy.z() ? -1 : 1;
                        enemy.playSound();
                    }
                }
            });
        } else if (thing instanceof Bullet && enemy != null && begin) {
            final Bullet bullet = (Bullet) thing;
            contacts.add(new Runnable() {
                @Override
                public void run() {
                    if (!enemy.dead) {
                        // A bullet moving toward positive x gives -1, and any other velocity gives
                        // 1.
                        enemy.state = bullet.body.getLinearVelocity().x > 0 ? -1 : 1;
                        enemy.playSound();
                    }
                    // The bullet is spent even when the enemy was already dead.
                    bullet.destroy();
                }
            });
        }
    }

    /**
     * Landing on an enemy from above squashes it (a shell is kicked away) and bounces the player
     * up; with his feet below the enemy's middle it is a side contact, which the hull's touch decides.
     */
    private void stomp(BaseEnemy enemy) {
        // A stomp needs the player falling or level and his bottom above the enemy's A(). For
        // example, A() 100 and D() 64 give 68, which is a stomp against an enemy at 60 but not one
        // at 70.
        if (enemy.dead || player.dead || player.body.getLinearVelocity().y > 0 || player.A() - player.D() / 2 <= enemy.A())
            return;
        if (enemy.enabled) {
            // Recorded so that the hull contact queued later in the same step skips this enemy.
            stomped = enemy;
            enemy.kickDirection = player.z() < enemy.z() ? -1 : 1;
            enemy.state = 0;
            enemy.playSound();
            // The bounce replaces only the vertical speed and keeps the run.
            player.body.setLinearVelocity(player.body.getLinearVelocity().x, 15);
            addScore(100);
        } else
            touch(enemy);
    }

    /**
     * The hull meets an enemy: a resting shell is kicked, star power knocks the enemy away, and
     * anything else hurts the player.
     */
    private void touch(BaseEnemy enemy) {
        // This check is what makes the stomp win over a hull contact from the same step.
        if (enemy.dead || enemy == stomped)
            return;
        if (enemy.defeated || player.starPowered) {
            // The side away from the player: a kicked shell slides there, a knocked enemy falls there.
            enemy.kickDirection = player.z() < enemy.z() ? -1 : 1;
            // A defeated enemy gets state 0. Any other enemy gets the kick direction, away from
            // the player.
            enemy.state = enemy.defeated ? 0 : enemy.kickDirection;
            enemy.playSound();
        } else if (!player.inAction && !player.dead && !finished)
            hurtPlayer();
    }

    /**
     * Enemies without a body hurt the player by overlap once the level runs.
     */
    private void hurtOnTouch(org.andengine.c.b_2 enemy) {
        // Enemies drawn before the countdown ends, or after the level ends, cannot hurt.
        if (started && !player.inAction && !player.dead && !finished && player.a(enemy))
            hurtPlayer();
    }

    /**
     * A powered player loses the power and flashes; otherwise he dies.
     */
    void hurtPlayer() {
        // Any other value from powerDown ends the life.
        if (player.powerDown() == 1)
            player.playInvincibleFlash();
        else
            killPlayer();
    }

    /**
     * The player stops, drops through everything with a hop, and the level ends.
     */
    void killPlayer() {
        // Dead is checked and set before levelCompleted is called. levelCompleted calls back here
        // and returns at once, so the pair runs only once.
        if (player.dead)
            return;
        player.stopMoving();
        player.dead = true;
        player.health = 0;
        if (currentMusic != null)
            currentMusic.f();
        stopBossSound();
        // With every fixture made a sensor, the body no longer collides with anything and falls
        // through after the upward hop.
        for (int i = 0; i < player.body.getFixtureList().size; i++)
            player.body.getFixtureList().get(i).setSensor(true);
        player.body.setLinearVelocity(0, 15);
        // When the flag pole has already set finished, levelCompleted returns and no game-over
        // overlay follows.
        levelCompleted(true, false);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // The queue is copied and cleared before running, so anything queued while the runnables
        // run waits for the next update instead of changing this loop.
        Runnable[] stepContacts = contacts.toArray(new Runnable[0]);
        contacts.clear();
        for (Runnable contact : stepContacts)
            contact.run();
        // The stomp record lasts only for this batch of contacts.
        stomped = null;
        // Spent shots leave the list here, never inside a loop over it.
        for (int i = bullets.size() - 1; i >= 0; i--) {
            // Walking backward keeps the indices still to be visited valid after a removal.
            if (!bullets.get(i).body.isActive())
                bullets.remove(i);
        }
        // At the flag pole the clock stops and the walk to the castle begins; the bonus rooms lie
        // beyond the main course.
        if (!finished && !player.dead && finishX > 0 && player.z() >= finishX && player.z() < mainMaxX) {
            finished = true;
            if (currentMusic != null)
                currentMusic.f();
            // The player is given the ground y plus half his D(), where his centre stands on the
            // ground.
            player.finishLevel(this, finishGroundY + player.D() / 2);
        }
    }

    /**
     * 1 when the player is left of the enemy, 2 when right of it, 3 when within a quarter of its
     * width. With apply, the enemy is turned to face the player.
     */
    static int resolveSide(LevelScene scene, PlayerActor player, BaseEnemy enemy, boolean turned, boolean apply) {
        float dx = player.z() - enemy.z();
        // For an enemy with B() 64 the quarter is 16: dx -10 gives 3, dx -40 gives 1, and dx 40
        // gives 2.
        int side = Math.abs(dx) < enemy.B() / 4f ? 3 : (dx < 0 ? 1 : 2);
        if (apply)
            enemy.d(side == 2);
        return side;
    }

    /**
     * Debris of a broken block: the three frames of its look play once, then it is hidden.
     */
    static void breakBlock(LevelScene scene, float x, float y, int blockType) {
        final org.andengine.c.e.a_2 debris = new org.andengine.c.e.a_2(x, y, scene.gameState.destroyBlockRegion, scene.bufferObjectManager);
        // The three frames start at blockType * 3: type 2 plays 6, 7 and 8 at 100 ms each. That is
        // the 0.3 s after which the timer hides the debris.
        debris.a(new long[] {100, 100, 100}, blockType * 3, blockType * 3 + 2, false);
        debris.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                debris.b(false);
                debris.c(true);
            }
        }));
        scene.attachEntity(debris);
    }

    public static void onPowerUpCollected() {
        // This reaches the scene through GameState.settings, which the constructor set to the
        // level in play.
        LevelScene scene = GameState.getInstance().settings;
        scene.playerStateInLevel = scene.player.powerLevel;
    }

    public void addScore(int points) {
        score += points;
        refresh();
    }

    public void attachEntity(org.andengine.c.b_2 entity) {
        c(entity);
    }

    /**
     * Shows or removes a block: its grid cells, its sprite and its body.
     */
    public void setSpriteActive(BlockCell block, boolean active) {
        // With A() 592, D() 32, z() 80 and B() 32, row is (704 - 608) / 32 = 3 and col is 64 / 32
        // = 2. A 64-wide block fills columns 2 and 3 of that row.
        int row = (int) ((704f - (block.A() + block.D() / 2f)) / 32f);
        int col = (int) ((block.z() - block.B() / 2f) / 32f);
        for (int r = row; r < row + (int) (block.D() / 32f); r++) {
            for (int c = col; c < col + (int) (block.B() / 32f); c++) {
                // Removing clears the same cells that were filled, so the block must not have
                // moved in between. A block reaching past the grid's rows or columns throws.
                blockGrid[r][c] = active ? block : null;
            }
        }
        block.b(active);
        block.body.setActive(active);
    }

    public void refresh() {
        // Only the score and coins are rewritten here, while timeText keeps the value it was built
        // with.
        scoreText.a(activity.getString(R.string.score) + "\n" + score);
        coinsText.a(activity.getString(R.string.coins) + "\n" + coins);
        if (targetsText != null)
            targetsText.a("x " + hitTargetCount);
    }

    public void beginTransition() {
    }

    public void onPlayerWarped() {
        player.alignScrollLine();
    }

    /**
     * The level is lost (fall, death or time up): after 1.5 s the game-over overlay.
     */
    public void levelCompleted(boolean failed, final boolean timeUp) {
        // finished is set before killPlayer runs, so that call's return to this method stops at
        // this check.
        if (finished)
            return;
        finished = true;
        // When time is up the player is still alive.
        killPlayer();
        a(new org.andengine.b.b.b.b(1.5f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b timerHandler) {
                // The game-over overlay opens 1.5 s after the loss. By then gameState.gameOver is
                // set and the timeUp flag picks the title.
                hud.c(-1000f);
                gameState.gameOver = true;
                LevelScene.this.a(new GameOverScene(camera, gameState, bufferObjectManager, LevelScene.this, gameState.engineRef,
                        levelIndex, timeUp ? "Time Up" : "Game Over"), false, true, true);
            }
        }));
    }

    /**
     * The level, its world and clock stop under the pause overlay; the wallet is saved for its store.
     */
    void pause() {
        // Pausing is refused before the start, after the end, and while any overlay is already
        // open.
        if (!started || finished || getChildScene() != null)
            return;
        paused = true;
        currentMusic.f();
        if (gameState.bossAwake && gameState.bossLoopSound != null)
            gameState.bossLoopSound.f();
        hud.c(-1000f);
        // The wallet is written before the overlay opens, so the store reads this level's coins.
        save();
        a(new PauseScene(camera, gameState, bufferObjectManager, this, gameState.engineRef, levelIndex, currentMusic), false, true, true);
    }

    /**
     * Stops the loop sound of a woken boss (kinds 7 and 8 have none); pause and store then leave it.
     */
    private void stopBossSound() {
        if (gameState.bossAwake && gameState.bossLoopSound != null)
            gameState.bossLoopSound.h();
        // Cleared in every case, so later pauses do not touch the loop sound.
        gameState.bossAwake = false;
    }

    /**
     * The coin wallet and the bullet count are written back to the preferences.
     */
    public void save() {
        // This writes the level's in-memory coins over the stored wallet.
        activity.getSharedPreferences("play_games", Activity.MODE_PRIVATE).edit().putInt("coinsCollectedGP", coins).commit();
        preferences.edit().putInt("bullets", bulletCount).commit();
    }

    public void disposeLevel() {
        // Set first, so the flag pole check, pause and levelCompleted all stop acting during
        // teardown.
        finished = true;
        if (currentMusic != null)
            currentMusic.f();
        stopBossSound();
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        // The world is removed from the scene's handlers first, and the rest of its cleanup is
        // passed to the engine through GameStateCleanup.
        b(physicsWorld);
        gameState.engineRef.a(new GameStateCleanup(gameState, physicsWorld));
        GameState.unloadTexturePack(tmxMap);
        gameState.disposeScene(this);
    }

    /**
     * A closed overlay (pause, store, countdown) resumes the level.
     */
    @Override
    public void o() {
        super.o();
        // Only paused is cleared here. The music and boss sound are left to the closing overlay.
        paused = false;
    }

    @Override
    public void createScene() {
    }

    @Override
    public void onBackKeyPressed() {
        pause();
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneId.GAME;
    }

    @Override
    public void destroyScene() {
        // Destroying the scene goes through disposeLevel, so both end the level the same way.
        disposeLevel();
    }
}

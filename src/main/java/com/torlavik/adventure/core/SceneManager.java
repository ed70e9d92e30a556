/*
 * Switches the game between its splash, menu, level select and level scenes, and loads the art,
 * fonts, sounds and music those scenes draw on into the shared GameState singleton. Each of the
 * four switch methods shows loadingScene through setScene first. It then registers a timer handler
 * with the engine, does its loading and scene construction inside that handler, and ends with
 * another setScene. This singleton holds the current and cached scenes, and GameState holds every
 * atlas, region, font, sound and music field. loadMenuResources must run before loadMenuScene and
 * loadLevel, because both read atlases that only it creates.
 */
package com.torlavik.adventure.core;

import android.graphics.Color;
import android.graphics.Typeface;

import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.LevelSelectScene;
import com.torlavik.adventure.scene2.LoadingScene;

import java.io.IOException;

import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;

/**
 * One instance is built when the class is initialized. The scene fields below are the state that
 * the switch methods share with the handlers they register.
 */
public final class SceneManager {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final SceneManager INSTANCE = new SceneManager();

	// ===========================================================
	// Fields
	// ===========================================================

	public BaseScene scene;

	/**
	 * mainMenuScene is assigned outside this class and must be set before loadMenuScene runs.
	 */
	public BaseScene mainMenuScene;

	/**
	 * Must be assigned before any switch method runs. Each of them calls
	 * loadingScene.updateProgressBar() first, which throws NullPointerException while this field
	 * is null.
	 */
	public LoadingScene loadingScene;

	/**
	 * Holds the value from the last scene's getSceneType and starts at SPLASH before any setScene.
	 */
	private int sceneType = SceneId.SPLASH;

	/**
	 * Read once, when INSTANCE is constructed during class initialization. It holds the engineRef
	 * that GameState had at that moment and does not see later reassignments. Only setScene uses
	 * this field; the switch methods use their own engine parameter, which shadows it.
	 */
	private org.andengine.b.a_2 engine = GameState.getInstance().engineRef;
	/**
	 * Replaced by each LevelScene that loadLevel or startLevel builds, and set to null by
	 * loadLevelSelect.
	 */
	private BaseScene gameScene;
	/**
	 * Also serves as the first-call test in loadLevelSelect. While it is null, the level select
	 * atlas is built. Once it is assigned, nothing in this class sets it back to null, so every
	 * later call takes the reuse branch.
	 */
	private BaseScene levelSelectScene;

	/**
	 * Written only by setScene, so it follows the last scene handed to the engine. While a switch
	 * is pending, that scene is loadingScene.
	 */
	public BaseScene currentScene;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public final void setScene(final BaseScene scene) {
		// A null scene is still passed to engine.a and stored in currentScene before getSceneType
		// throws NullPointerException.
		engine.a(scene);
		this.currentScene = scene;
		this.sceneType = scene.getSceneType();
	}

	/**
	 * Leaves a level for the level select. It shows loadingScene, drops gameScene and calls
	 * unloadGameTextures at once. The handler then builds the level select atlas on the first
	 * call, or calls f on it on later calls, and creates a fresh LevelSelectScene every time.
	 */
	public final void loadLevelSelect(final org.andengine.b.a_2 engine) {
		loadingScene.updateProgressBar();
		setScene(loadingScene);
		// Drops this class's reference to the finished LevelScene. The next one comes from
		// loadLevel or startLevel.
		gameScene = null;
		GameState.getInstance().unloadGameTextures();

		// The work after this line is deferred into the handler, so loadLevelSelect returns before
		// the level select scene exists. The timer goes to the engine parameter, and the handler
		// captures that same parameter.
		engine.a(new org.andengine.b.b.b.b(0.1f, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(
							final org.andengine.b.b.b.b pTimerHandler) {
						// The handler passes itself to engine.b before doing any other work.
						engine.b(pTimerHandler);

						if (levelSelectScene == null) {

							final GameState game = GameState.getInstance();

							// A 1024 by 1024 atlas. Every level select region below is placed in
							// it before the single a and f pair at the end of this branch.
							game.levelSelectTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);

							org.andengine.opengl.c.a.a.b.a("gfx/level_select/");

							game.blankButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"blank_button.png", 3,
											1);

							game.prevButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"button_prev.png", 2, 1);

							game.changeArrowRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"changearrow.png", 2, 1);

							game.resetButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"reset_button.png", 2,
											1);

							game.starsRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"stars.png", 1, 3);

							game.castleRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"castle.png");

							game.startButtonTexture = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"start_button.png", 2, 1);

							game.yesTexture = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"yes_button.png", 2, 1);

							game.noTexture = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"no_button.png", 2, 1);

							// The store is opened from here, from the pause overlay and from the
							// game-over overlay, so its art sits in this atlas, which is never
							// unloaded.
							game.storeItemTiles = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"store_items.png", 9, 1);

							game.buyButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.levelSelectTextureAtlas, game.activity,
											"buy_button.png", 2, 1);

							// The a call and the f call share one try. If a throws the caught
							// exception, f is skipped, org.andengine.g.d.a_2.b() runs instead, and
							// the handler still goes on to build the scene.
							try {
								game.levelSelectTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.levelSelectTextureAtlas.f();
							} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
								org.andengine.g.d.a_2.b();
							}
						} else {
							// Reached on every call after the first. It reuses the atlas and
							// regions that the first call stored in GameState, so those fields
							// must still be set.
							GameState.getInstance().levelSelectTextureAtlas.f();
						}

						// activity.a(false) here is paired with activity.a(true) in
						// loadMenuScene.
						GameState.getInstance().activity
								.a(false);
						// A new LevelSelectScene is built on each call, even when the atlas is
						// reused. This reassignment is the only thing that drops the previous
						// instance.
						levelSelectScene = new LevelSelectScene();
						setScene(levelSelectScene);
					}
				}));
	}

	/**
	 * Switches to the given level. Boss sounds for the level's group load synchronously, before
	 * the handler is registered. Inside the handler, the shared game atlases are built once, then
	 * the boss art and the background set are chosen from level before the LevelScene is created.
	 */
	public final void loadLevel(final org.andengine.b.a_2 engine, final int level) {
		loadingScene.updateProgressBar();
		setScene(loadingScene);

		// Sounds load only for exact levels: 10 and 20 load effectA, 30 and 40 load four boss2
		// sounds, 50 loads effectC, 60 loads effectD, and 70 and 80 load two boss7 sounds. Any
		// other level, such as 35, loads no sound here.
		if (level == 10 || level == 20) {
			final GameState game = GameState.getInstance();
			org.andengine.a.c.b.a("mfx/");

			try {
				// The null test makes this load happen once. If the factory throws IOException,
				// effectA stays null and the next call for level 10 or 20 tries again.
				if (game.effectA == null) {
					game.effectA = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss1_walk.mp3");

				}
			} catch (final IOException e) {
				e.printStackTrace();
			}

		} else if (level == 30 || level == 40) {
			final GameState game = GameState.getInstance();
			org.andengine.a.c.b.a("mfx/");

			try {
				// effectB alone guards all four loads. Once it is non-null, the block is skipped
				// whatever soundA, soundB and soundC hold.
				if (game.effectB == null) {
					game.effectB = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss2_walk.mp3");
					game.soundA = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss2_ground.mp3");
					game.soundB = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss2_jump.mp3");
					game.soundC = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss2_start_fight.mp3");
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}

		} else if (level == 50) {
			final GameState game = GameState.getInstance();
			org.andengine.a.c.b.a("mfx/");

			try {
				if (game.effectC == null) {
					game.effectC = org.andengine.a.c.b.a(game.engineRef.c(),
							game.activity, "boss5_sound.mp3");

				}
			} catch (final IOException e) {
				e.printStackTrace();
			}

		} else if (level == 60) {
			final GameState game = GameState.getInstance();
			org.andengine.a.c.b.a("mfx/");

			try {
				if (game.effectD == null) {
					game.effectD = org.andengine.a.c.b.a(game.engineRef.c(),
							game.activity, "boss6_attack.mp3");

				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		} else if (level == 70 || level == 80) {
			final GameState game = GameState.getInstance();
			org.andengine.a.c.b.a("mfx/");

			try {
				// bossHitSound alone guards both loads, in the same way that effectB guards the
				// group above.
				if (game.bossHitSound == null) {
					game.bossHitSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss7_catch.mp3");
					game.bossHurtSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "boss7_shot.mp3");

				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}

		// Both unload calls run before the timer is registered, while loadingScene is already
		// current. gameTextureAtlas is handled again inside the handler.
		GameState.getInstance().unloadGameTextures();
		GameState.getInstance().unloadMenuTextures();
		engine.a(new org.andengine.b.b.b.b(0.1f, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(
							final org.andengine.b.b.b.b pTimerHandler) {
						engine.b(pTimerHandler);

						// Set only when a different background set is chosen below. It decides
						// whether backgroundTextureAtlas gets the a-then-f pair or only f.
						boolean toLoadBackground = false;
						final GameState game = GameState.getInstance();

						// All three atlases must be null to take this branch, which creates eight
						// atlases. After the first level load they are non-null, so later calls
						// skip straight to the else branch.
						if (game.objectsTextureAtlas == null
								&& game.enemiesTextureAtlas == null
								&& game.playerTextureAtlas == null) {

							game.objectsTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							game.enemiesTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							game.playerTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							// backgroundTextureAtlas and bossTextureAtlas are created here but get
							// no region in this branch. They are filled later in this handler,
							// once the level's boss and background are known.
							game.backgroundTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							game.hazardsTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							game.bossTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									1024, f.b);
							// A 1024 by 512 atlas that only underBonusBackgroundRegion is placed
							// in.
							game.bonusBackgroundTextureAtlas = new c(
									game.activity.l_2.i, 1024,
									512, f.b);
							// Is 256 by 512 and uses f.i where the others use f.b. Only
							// destroyBlockRegion is placed in it.
							game.destroyBlockTextureAtlas = new c(
									game.activity.l_2.i, 256,
									512, f.i);

							org.andengine.opengl.c.a.a.b.a("gfx/game/");
							game.bonusBlockRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"bonusblock.png", 6, 1);

							game.destroyBlockRegion = org.andengine.opengl.c.a.a.b
									.a(game.destroyBlockTextureAtlas, game.activity,
											"destroyblock_new.png", 3, 3);

							game.standDestroyBlockRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"stand_dest_block.png",
											3, 1);

							game.mushroomRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"mushroom.png");

							game.powerUpRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"power_up.png", 2, 1);

							game.balloonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"baloon.png");

							game.undergroundBonusBackRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"underground_bonus_back.png");

							game.flowerShotRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"flower_shot.png", 4, 1);

							game.bstarRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"bstar.png", 4, 1);

							game.coinRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"coin.png", 4, 1);

							game.diamondRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"diamond.png", 2, 1);

							game.flameBulletRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"flame_bullet.png", 4,
											1);

							game.cloudsBonusRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"clouds_bonus.png", 2, 1);

							// sea_back.png gets its own 16 by 512 texture with f.d. It is held
							// only in this local and not stored in GameState, and f is called on
							// it at once because it is not among the atlases in the try below.
							final org.andengine.opengl.c.a.a.a_2 texture = new org.andengine.opengl.c.a.a.a_2(
									game.activity.l_2.i, 16, 512,
									f.d);
							game.seaBackRegion = org.andengine.opengl.c.a.a.b
									.a(texture, game.activity,
											"sea_back.png");

							texture.f();

							game.movingPlatformRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"moving_platform.png",
											1, 1);

							game.platformsRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"platforms_2.png", 1, 5);

							game.platformCircleRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"platform_circle.png");

							game.swimBubbleRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"swim_bubble.png");

							game.plusCoinsButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"plus_coins_button.png",
											2, 1);

							game.resumeButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"resume_button.png", 2,
											1);

							game.restartButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"restart_button.png",
											2, 1);

							game.selectLevelButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"selectlevel_button.png",
											2, 1);

							game.starRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"star.png", 2, 1);

							game.trampolineRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"trampoline.png", 1, 3);

							game.beetleRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"beetle.png", 9, 1);

							game.snowballRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"snowball.png", 1, 1);

							game.eggRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"egg.png", 2, 1);

							game.frogRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"frog.png", 5, 1);

							game.spiderRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"spider.png", 3, 1);

							game.cannonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"cannon.png", 5, 1);

							game.fallBlockEnemyRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"fall_block_enemy.png",
											3, 2);

							game.flyingFishRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"flying_fish.png", 2, 1);

							game.snailRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"snail.png", 5, 1);

							game.vbirdRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"vbird.png", 5, 1);

							game.seaBombRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"sea_bomb.png", 5, 1);

							game.seaFishRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"sea_fish.png", 5, 1);

							game.crabRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"crab.png", 5, 1);

							game.octopusRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"octopus.png", 3, 1);

							game.beeRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"bee.png", 7, 1);

							game.castleFinishRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"castle_finish.png");

							game.hedgehogRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"hedgehog.png", 3, 1);

							game.turtleRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"turtle.png", 4, 1);

							game.birdRegion = org.andengine.opengl.c.a.a.b
									.a(game.enemiesTextureAtlas, game.activity,
											"bird.png", 2, 5);

							game.jumpArrowRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"jump_arrow.png", 2, 1);

							game.downButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"down_button.png", 2, 1);

							game.shotButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.objectsTextureAtlas, game.activity,
											"shot_button.png", 2, 1);

							game.dPadRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"d_pad.png");

							game.dPadButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"dpad_button.png", 2, 1);

							game.playerRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"player.png", 9, 4);

							game.pauseButtonRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"pause_button.png", 2,
											1);

							game.arrowRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"arrow_150.png", 2, 1);

							game.chainRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"chain.png");

							game.chain2Region = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"chain2.png");

							game.bossBoneRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"boss_bone.png", 1, 1);

							game.cactusRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"cactus.png", 4, 1);

							game.sawRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"saw.png", 1, 1);

							game.flagStandRegion = org.andengine.opengl.c.a.a.b
									.a(game.playerTextureAtlas, game.activity,
											"flag_stand.png");

							game.flagWavingRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"flag_waving2.png", 2,
											1);

							game.castleFireballRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"castle_fireball.png",
											5, 1);

							game.alertRegion = org.andengine.opengl.c.a.a.b
									.a(game.hazardsTextureAtlas, game.activity,
											"alert.png", 2, 1);

							game.underBonusBackgroundRegion = org.andengine.opengl.c.a.a.b
									.a(game.bonusBackgroundTextureAtlas, game.activity,
											"background_under_bonus.png");

							// Six atlases go through a then f, in order, inside one try. If any a
							// call throws, that atlas and every later one in this list skip f. The
							// boss and background atlases are handled further down.
							try {
								game.objectsTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.objectsTextureAtlas.f();

								game.enemiesTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.enemiesTextureAtlas.f();

								game.playerTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.playerTextureAtlas.f();

								game.hazardsTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.hazardsTextureAtlas.f();

								game.bonusBackgroundTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												0, 0));

								game.bonusBackgroundTextureAtlas.f();

								game.destroyBlockTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												1, 1));
								game.destroyBlockTextureAtlas.f();
							} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
								org.andengine.g.d.a_2.b();
							}
						} else {
							// On later loads only these three get f. The hazards, bonus background
							// and destroy block atlases are not called in this branch.
							game.objectsTextureAtlas.f();
							game.enemiesTextureAtlas.f();
							game.playerTextureAtlas.f();
						}
						// The overlay buttons were unloaded with the game textures before this
						// callback.
						game.gameTextureAtlas.f();

						// Boss art by range: up to 20 gives boss1.png, 21 to 40 boss2.png, 41 to
						// 60 boss3.png, and above 60 boss4.png, so level 45 gets boss3.png. The
						// four tests cover every int, so bossRegion is replaced on every call, and
						// bossTextureAtlas is passed again for each new region.
						if (level <= 20) {
							game.bossRegion = org.andengine.opengl.c.a.a.b
									.a(game.bossTextureAtlas, game.activity,
											"boss1.png", 5, 2);
						} else if (level > 20 && level <= 40) {
							game.bossRegion = org.andengine.opengl.c.a.a.b
									.a(game.bossTextureAtlas, game.activity,
											"boss2.png", 4, 2);
						} else if (level > 40 && level <= 60) {
							game.bossRegion = org.andengine.opengl.c.a.a.b
									.a(game.bossTextureAtlas, game.activity,
											"boss3.png", 4, 2);
						} else if (level > 60) {
							game.bossRegion = org.andengine.opengl.c.a.a.b
									.a(game.bossTextureAtlas, game.activity,
											"boss4.png", 4, 4);

						}

						// Runs after bossRegion is chosen, so the a and f pair covers this level's
						// boss art.
						try {
							game.bossTextureAtlas
									.a(new org.andengine.opengl.c.a.b.a.a_2(
											1, 0));
							game.bossTextureAtlas.f();
						} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
							org.andengine.g.d.a_2.b();
						}

						// The background set is only rebuilt when it differs from the one already loaded
						if (level % 10 == 0) {
							// backgroundSet records which background set regionList holds: 7 castle, 1
							// desert, 2 rainforest, 4 wildwest, 5 lavacave. Multiples of 10 are
							// tested first, so level 20 gets castle, not desert, and level 0 also
							// gets castle.
							if (game.backgroundSet != 7) {
								// clear runs before the new regions are added, so regionList holds
								// only the chosen set. The castle set has one region, and the
								// other sets have two.
								game.regionList.clear();
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_castle.png"));
								game.backgroundSet = 7;
								toLoadBackground = true;
							}
						} else if (level <= 20) {
							// Levels that are not multiples of 10 pick a set by range: 15 gives
							// desert, 35 rainforest, 55 wildwest and 75 lavacave, and a negative
							// level such as -5 also gives desert. For example, level 12 after
							// level 15 finds backgroundSet already 1, so regionList is kept and
							// only f runs.
							if (game.backgroundSet != 1) {

								game.regionList.clear();
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_desert1.png"));
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_desert2.png"));

								game.backgroundSet = 1;
								toLoadBackground = true;

							}
						} else if (level > 20 && level <= 40) {
							// Reached for 21 to 39. Level 30 never gets here because the
							// multiple-of-10 test comes first.
							if (game.backgroundSet != 2) {

								game.regionList.clear();
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_rainforest1.png"));
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_rainforest2.png"));

								game.backgroundSet = 2;
								toLoadBackground = true;

							}
						} else if (level > 40 && level <= 60) {
							if (game.backgroundSet != 4) {
								game.regionList.clear();
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_wildwest1.png"));

								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_wildwest2.png"));

								toLoadBackground = true;
								game.backgroundSet = 4;
							}
						} else if (level > 60 && level <= 80) {
							// Levels above 80 that are not multiples of 10 match no branch.
							// regionList and backgroundSet then keep whatever the last load left,
							// and toLoadBackground stays false.
							if (game.backgroundSet != 5) {
								game.regionList.clear();
								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_lavacave1.png"));

								game.regionList
										.add(org.andengine.opengl.c.a.a.b
												.a(game.backgroundTextureAtlas,
														game.activity,
														"background_lavacave2.png"));

								toLoadBackground = true;
								game.backgroundSet = 5;
							}
						}

						// With a newly chosen set, the atlas gets a then f. Otherwise only f runs
						// on the atlas, which still holds the regions from the last set built.
						if (toLoadBackground) {
							try {
								game.backgroundTextureAtlas
										.a(new org.andengine.opengl.c.a.b.a.a_2(
												0, 0));
								game.backgroundTextureAtlas.f();
							} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
								org.andengine.g.d.a_2.b();
							}
						} else {
							game.backgroundTextureAtlas.f();
						}

						// gameScene stays referenced until loadLevelSelect clears it.
						// loadMenuScene leaves it set.
						gameScene = new LevelScene(level);
						// The LevelScene is built after every atlas and region step above, so its
						// constructor runs with this level's boss and background fields already
						// assigned.
						setScene(gameScene);
					}
				}));
	}

	/**
	 * Builds a new LevelScene behind the loading scene without any of loadLevel's other work: no
	 * sounds, no unload calls and no atlas calls. The atlases and regions in GameState stay as the
	 * last load left them.
	 */
	public final void startLevel(final org.andengine.b.a_2 engine, final int level) {
		loadingScene.updateProgressBar();
		setScene(loadingScene);
		engine.a(new org.andengine.b.b.b.b(0.1f, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(
							final org.andengine.b.b.b.b pTimerHandler) {
						// Only construction and setScene happen in this handler, after the handler
						// passes itself to engine.b.
						engine.b(pTimerHandler);
						gameScene = new LevelScene(level);
						setScene(gameScene);
					}
				}));
	}

	/**
	 * Returns to the main menu. Inside the handler it calls f on menuTextureAtlas, then
	 * activity.a(true), then setScene(mainMenuScene). Game textures are not unloaded here.
	 */
	public final void loadMenuScene(final org.andengine.b.a_2 engine) {
		loadingScene.updateProgressBar();
		setScene(loadingScene);
		engine.a(new org.andengine.b.b.b.b(0.1f, false,
				new org.andengine.b.b.b.a_2() {
					@Override
					public void a(
							final org.andengine.b.b.b.b pTimerHandler) {
						engine.b(pTimerHandler);
						final GameState game = GameState.getInstance();
						// Throws NullPointerException inside the handler if loadMenuResources has
						// not run, because menuTextureAtlas is only created there.
						game.menuTextureAtlas.f();
						game.activity.a(true);
						// mainMenuScene is reused rather than rebuilt, unlike the level select and
						// level scenes. A null value reaches setScene and throws there.
						setScene(mainMenuScene);
					}
				}));
	}

	/**
	 * Loads the splash logo. GameState.initContext must have run first.
	 */
	public final void loadSplashResources() {
		final GameState game = GameState.getInstance();

		// A 1024 by 512 atlas holding only logoRegion. Like the sea texture, it goes straight to f
		// without the a call that the atlases of type c get.
		game.bitmapTextureAtlas = new org.andengine.opengl.c.a.a.a_2(
				game.activity.l_2.i, 1024, 512, f.b);

		org.andengine.opengl.c.a.a.b.a("gfx/menu/");

		game.logoRegion = org.andengine.opengl.c.a.a.b
				.a(game.bitmapTextureAtlas, game.activity,
						"logo.png");

		game.bitmapTextureAtlas.f();
	}

	/**
	 * Loads what the menu, the loading screen, the sound options and the overlays read, plus the
	 * fonts, the sounds and the music of the whole game. Runs once, after the splash.
	 */
	public final void loadMenuResources() {
		final GameState game = GameState.getInstance();

		// A 2048 by 1024 atlas, twice the width of the game atlases. Every menu region below is
		// placed in it before the single a and f pair.
		game.menuTextureAtlas = new c(
				game.activity.l_2.i, 2048,
				1024, f.b);

		org.andengine.opengl.c.a.a.b.a("gfx/menu/");

		game.menuBackgroundRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"menu_background.png");

		game.continueRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"continue.png");

		game.settingsRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"settings.png");

		game.exitRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"exit.png");

		game.decorationRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"decoration.png", 1, 1);

		game.sliderTrackRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"slider_track.png");

		game.sliderKnobRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"slider_knob.png", 2, 1);

		game.backButtonRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"back_button.png", 2, 1);

		// One panorama of the four worlds, shown by the loading screen, the level select and
		// the store.
		game.storeBackgroundRegion = org.andengine.opengl.c.a.a.b
				.a(game.menuTextureAtlas, game.activity,
						"worlds_background.png");

		try {
			game.menuTextureAtlas
					.a(new org.andengine.opengl.c.a.b.a.a_2(
							1, 1));
			game.menuTextureAtlas.f();
		} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
			org.andengine.g.d.a_2.b();
		}

		// The overlay buttons of the game; unloadGameTextures unloads this atlas and loadLevel
		// loads it again.
		game.gameTextureAtlas = new c(
				game.activity.l_2.i, 1024,
				512, f.b);

		org.andengine.opengl.c.a.a.b.a("gfx/game/");

		game.achievementsRegion = org.andengine.opengl.c.a.a.b
				.a(game.gameTextureAtlas, game.activity,
						"achievements_button.png", 2, 1);

		game.leaderboardsRegion = org.andengine.opengl.c.a.a.b
				.a(game.gameTextureAtlas, game.activity,
						"leaderboards_button.png", 2, 1);

		game.nextRegion = org.andengine.opengl.c.a.a.b
				.a(game.gameTextureAtlas, game.activity,
						"next_button.png", 2, 1);

		try {
			game.gameTextureAtlas
					.a(new org.andengine.opengl.c.a.b.a.a_2(
							1, 1));
			game.gameTextureAtlas.f();
		} catch (final org.andengine.opengl.c.a.b.a.b.a_2 e) {
			org.andengine.g.d.a_2.b();
		}

		// Four bold default-typeface fonts on 256 by 256 textures, all white, at sizes 50, 40, 60
		// and 40. font and storeFont are built the same way but are separate objects, and each
		// font is loaded right after it is created.
		game.fontMain = org.andengine.opengl.a.b.create(game.activity.l_2.i, 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 50, Color.WHITE);
		game.fontMain.load();
		game.font = org.andengine.opengl.a.b.create(game.activity.l_2.i, 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, Color.WHITE);
		game.font.load();
		game.loadingFont = org.andengine.opengl.a.b.create(game.activity.l_2.i, 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 60, Color.WHITE);
		game.loadingFont.load();
		game.storeFont = org.andengine.opengl.a.b.create(game.activity.l_2.i, 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, Color.WHITE);
		game.storeFont.load();

		org.andengine.a.c.b.a("mfx/");

		// All 25 sound loads share one try, so an IOException stops the rest. If coin.mp3 fails,
		// the 23 fields from starSound to alertSound are left unassigned by this call.
		try {
			game.clickSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "click.mp3");
			game.coinSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "coin.mp3");
			game.starSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "star.mp3");
			game.mushroomSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "mushroom.mp3");
			game.balloonSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "balloon.mp3");
			game.blockHitSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "block_hit.mp3");
			game.blockBumpSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "block_bump.mp3");
			game.emptyBlockSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "empty_block.mp3");
			game.powerUpSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "power_up.mp3");
			game.powerDownSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "power_down.mp3");
			game.bumpSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "bump.mp3");
			game.crushSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "crush.mp3");
			game.groundEnemySound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "ground_enemy.mp3");
			game.hazardSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "hazard.mp3");
			game.hazardBounceSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "hazard_bounce.mp3");
			game.hitSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "hit.mp3");
			game.hurryUpSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "hurry_up.mp3");
			game.killSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "kill.mp3");
			game.landSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "land.mp3");
			game.levelEndSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "level_end.mp3");
			game.newHighScoreSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "new_high_score.mp3");
			game.patrolEnemySound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "patrol_enemy.mp3");
			game.victorySound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "victory.mp3");
			game.warpSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "warp.mp3");
			game.alertSound = org.andengine.a.c.b.a(game.engineRef.c(), game.activity, "alert.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Music uses a separate factory, whose asset base path is set here by name to the same
		// mfx/ folder. Music is created from engineRef.d(), where sounds use engineRef.c().
		org.andengine.a.b.b.setAssetBasePath("mfx/");

		// The six music loads share one try, like the sounds. A failure leaves every later music
		// field unassigned.
		try {
			game.menuMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "menu_music.mp3");
			game.mainMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "main_music.mp3");
			game.alternateMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "alternate_music.mp3");
			game.secretAreaMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "secret_area_music.mp3");
			game.warpAreaMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "warp_area_music.mp3");
			game.bossMusic = org.andengine.a.b.b.createMusicFromAsset(game.engineRef.d(), game.activity, "boss_music.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static SceneManager getInstance() {
		// Returns the instance built during class initialization, with no lazy creation. The first
		// use of this class therefore fixes the engine field.
		return INSTANCE;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static final class SceneId {
		/**
		 * Scene ids are plain ints from 1 to 5 rather than an enum. SceneId is final with a
		 * protected constructor, so only code in this package can create an instance.
		 */
		public static final int SPLASH = 1;
		public static final int MENU = 2;
		public static final int LEVEL_SELECT = 3;
		public static final int GAME = 4;
		public static final int LOADING = 5;

		// ===========================================================
		// Constants
		// ===========================================================

		private static final int[] VALUES = { SPLASH, MENU, LEVEL_SELECT, GAME,
				LOADING };

		// ===========================================================
		// Constructors
		// ===========================================================

		protected SceneId() {

		}
	}
}

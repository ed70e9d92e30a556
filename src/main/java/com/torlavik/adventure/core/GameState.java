/*
 * Holds the game's shared state in one singleton built when the class loads, whose public fields
 * carry fonts, texture atlases, regions, sounds, music, scenes, screen size and progress values
 * that scenes read and write directly through getInstance(). initContext must store the engine,
 * activity, camera and buffer manager before any code that reads them runs. The remaining helpers
 * release resources: two call g() on one atlas and then request garbage collection,
 * unloadTexturePack calls g() on each entry of a pack, and disposeScene posts a teardown of a
 * scene and its children to the UI thread.
 */
package com.torlavik.adventure.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torlavik.adventure.GameActivity;
import com.torlavik.adventure.scene2.CountdownScene;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.LevelSelectScene;
import com.torlavik.adventure.scene2.StoreScene;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.d.e;

public final class GameState {

    /**
     * Built when the class loads, so getInstance() always returns this same object and never null,
     * and the static helpers below write into it as well.
     */
    private static final GameState instance = new GameState();

    public org.andengine.opengl.a.a_2 font;
    public org.andengine.opengl.a.a_2 loadingFont;
    public LevelScene settings;
    public org.andengine.opengl.c.c.c blankButtonRegion;
    public org.andengine.opengl.c.c.c prevButtonRegion;
    public org.andengine.opengl.c.c.b logoRegion;
    public org.andengine.opengl.c.c.c changeArrowRegion;
    public org.andengine.opengl.c.c.b menuBackgroundRegion;
    public org.andengine.opengl.c.c.b continueRegion;
    public org.andengine.opengl.c.c.c resetButtonRegion;
    public org.andengine.opengl.c.c.b settingsRegion;
    public org.andengine.opengl.c.c.c backButtonRegion;
    public org.andengine.opengl.c.c.c starsRegion;
    /**
     * sliderTrackRegion and sliderKnobRegion are read by SoundOptionsScene for its two tracks and
     * two draggable knobs, so both must be loaded before that scene is built.
     */
    public org.andengine.opengl.c.c.b sliderTrackRegion;
    public org.andengine.opengl.c.c.c sliderKnobRegion;
    public org.andengine.opengl.c.a.a.c levelSelectTextureAtlas;
    public org.andengine.opengl.c.a.a.c objectsTextureAtlas;
    public org.andengine.opengl.c.a.a.c enemiesTextureAtlas;
    public org.andengine.opengl.c.a.a.c playerTextureAtlas;
    public org.andengine.opengl.c.a.a.c backgroundTextureAtlas;
    public org.andengine.opengl.c.a.a.c hazardsTextureAtlas;
    public org.andengine.opengl.c.a.a.c bossTextureAtlas;
    public org.andengine.opengl.c.a.a.c bonusBackgroundTextureAtlas;
    public org.andengine.opengl.c.c.c startButtonTexture;
    public org.andengine.opengl.c.c.c yesTexture;
    public org.andengine.opengl.c.c.c noTexture;
    public org.andengine.opengl.c.c.c storeItemTiles;
    public org.andengine.opengl.c.c.b exitRegion;
    public org.andengine.opengl.c.c.b storeBackgroundRegion;
    public org.andengine.opengl.c.c.c buyButtonRegion;
    public org.andengine.opengl.c.c.c decorationRegion;
    public org.andengine.opengl.c.c.c achievementsRegion;
    public org.andengine.opengl.c.c.c leaderboardsRegion;
    public org.andengine.opengl.c.c.c nextRegion;
    public org.andengine.opengl.c.c.c bonusBlockRegion;
    public org.andengine.opengl.c.c.c destroyBlockRegion;
    public org.andengine.opengl.c.c.c standDestroyBlockRegion;
    public org.andengine.opengl.c.c.c flowerShotRegion;
    public org.andengine.opengl.c.c.c bstarRegion;
    public org.andengine.opengl.c.c.c coinRegion;
    public org.andengine.opengl.c.c.c diamondRegion;
    public org.andengine.opengl.c.c.c flameBulletRegion;
    public org.andengine.opengl.c.c.c cloudsBonusRegion;
    public org.andengine.opengl.c.c.c movingPlatformRegion;
    public org.andengine.opengl.c.c.c platformsRegion;
    public org.andengine.opengl.c.c.c plusCoinsButtonRegion;
    public org.andengine.opengl.c.c.c resumeButtonRegion;
    public org.andengine.opengl.c.c.c restartButtonRegion;
    public org.andengine.opengl.c.c.c selectLevelButtonRegion;
    public org.andengine.opengl.c.c.c starRegion;
    public org.andengine.opengl.c.c.c trampolineRegion;
    public org.andengine.opengl.c.c.c beetleRegion;
    public org.andengine.opengl.c.c.c snowballRegion;
    public org.andengine.opengl.c.c.c eggRegion;
    public org.andengine.opengl.c.c.b castleRegion;
    public org.andengine.opengl.c.c.b mushroomRegion;
    public org.andengine.opengl.c.c.b balloonRegion;
    public org.andengine.opengl.c.c.b undergroundBonusBackRegion;
    public org.andengine.opengl.c.c.b seaBackRegion;
    public org.andengine.opengl.c.c.b platformCircleRegion;
    public org.andengine.opengl.c.c.c frogRegion;
    public org.andengine.opengl.c.c.b swimBubbleRegion;
    public org.andengine.opengl.c.c.c spiderRegion;
    public org.andengine.opengl.c.c.c cannonRegion;
    public org.andengine.opengl.c.c.c fallBlockEnemyRegion;
    public org.andengine.opengl.c.c.c flyingFishRegion;
    public org.andengine.opengl.c.c.c snailRegion;
    public org.andengine.opengl.c.c.c vbirdRegion;
    public org.andengine.opengl.c.c.c seaBombRegion;
    public org.andengine.opengl.c.c.c seaFishRegion;
    public org.andengine.opengl.c.c.c crabRegion;
    public org.andengine.opengl.c.c.c octopusRegion;
    public org.andengine.opengl.c.c.c beeRegion;
    public org.andengine.opengl.c.c.c hedgehogRegion;
    public org.andengine.a.c.a_2 coinSound;
    public org.andengine.a.c.a_2 starSound;
    public org.andengine.a.c.a_2 mushroomSound;
    public org.andengine.a.c.a_2 balloonSound;
    public org.andengine.a.c.a_2 blockHitSound;
    /**
     * Null until assigned; the back button in SoundOptionsScene checks for null before using it.
     */
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 blockBumpSound;
    public org.andengine.a.c.a_2 emptyBlockSound;
    public org.andengine.a.c.a_2 powerUpSound;
    public org.andengine.a.c.a_2 powerDownSound;
    public org.andengine.a.c.a_2 bumpSound;
    public org.andengine.a.c.a_2 crushSound;
    public org.andengine.a.c.a_2 groundEnemySound;
    public org.andengine.a.c.a_2 hazardSound;
    public org.andengine.a.c.a_2 hazardBounceSound;
    public org.andengine.a.c.a_2 hitSound;
    public org.andengine.a.c.a_2 hurryUpSound;
    public org.andengine.a.c.a_2 killSound;
    public org.andengine.a.c.a_2 landSound;
    public org.andengine.a.c.a_2 levelEndSound;
    public org.andengine.a.c.a_2 newHighScoreSound;
    public org.andengine.a.c.a_2 patrolEnemySound;
    public org.andengine.a.c.a_2 victorySound;
    public org.andengine.a.c.a_2 warpSound;
    public org.andengine.a.c.a_2 alertSound;
    public org.andengine.opengl.c.c.c turtleRegion;
    public org.andengine.opengl.c.c.c birdRegion;
    public org.andengine.opengl.c.c.c jumpArrowRegion;
    public org.andengine.opengl.c.c.c downButtonRegion;
    public org.andengine.opengl.c.c.c shotButtonRegion;
    public org.andengine.opengl.c.c.c dPadButtonRegion;
    public org.andengine.opengl.c.c.b castleFinishRegion;
    public org.andengine.opengl.c.c.b dPadRegion;
    public org.andengine.opengl.c.c.c playerRegion;
    public org.andengine.opengl.c.a.a.a_2 bitmapTextureAtlas;
    public org.andengine.opengl.c.a.a.c gameTextureAtlas;
    public org.andengine.opengl.c.a.a.c destroyBlockTextureAtlas;
    /**
     * Package-level rather than public, so code outside this package cannot assign it;
     * unloadMenuTextures dereferences it directly, so it must be set before that call.
     */
    org.andengine.opengl.c.a.a.c menuTextureAtlas;
    public org.andengine.opengl.c.c.b chainRegion;
    public org.andengine.opengl.c.c.c pauseButtonRegion;
    public org.andengine.opengl.c.c.c arrowRegion;
    public org.andengine.opengl.c.c.c bossBoneRegion;
    public org.andengine.opengl.c.c.c cactusRegion;
    public org.andengine.opengl.c.c.c sawRegion;
    public org.andengine.opengl.c.c.b chain2Region;
    public org.andengine.opengl.c.c.c flagWavingRegion;
    public org.andengine.opengl.c.c.c castleFireballRegion;
    public org.andengine.opengl.c.c.c bossRegion;
    public org.andengine.opengl.c.c.c alertRegion;
    public org.andengine.opengl.c.c.c powerUpRegion;
    public org.andengine.opengl.c.c.b flagStandRegion;
    public org.andengine.opengl.c.c.b underBonusBackgroundRegion;
    public org.andengine.opengl.a.a_2 storeFont;
    public org.andengine.a.b.a_2 menuMusic;
    public org.andengine.a.b.a_2 mainMusic;
    public org.andengine.a.b.a_2 alternateMusic;
    public org.andengine.a.b.a_2 secretAreaMusic;
    public org.andengine.a.b.a_2 warpAreaMusic;
    public org.andengine.a.b.a_2 bossMusic;
    public GoogleApiClient googleApiClient;
    public CountdownScene countdownScene;
    public int selectedLevel;
    /**
     * These four stay null until initContext stores them; disposeScene reads activity, and
     * SoundOptionsScene reads activity, camera, engineRef and bufferObjectManager.
     */
    public org.andengine.b.a_2 engineRef;
    public GameActivity activity;
    public org.andengine.b.a.a_2 camera;
    public e bufferObjectManager;
    public float scale;
    /**
     * Font for the MFX and SFX labels in SoundOptionsScene.
     */
    public org.andengine.opengl.a.a_2 fontMain;
    public boolean soundEnabled = false;
    public boolean onlineFeaturesHidden = false;
    public boolean ratingPostponed = false;
    public int levelIndex = -1;
    public boolean firstRun = true;
    public LevelSelectScene levelSelectScene = null;
    public StoreScene storeScene = null;
    /**
     * Default layout size until something overwrites it; SoundOptionsScene sizes its backdrop to
     * screenWidth by screenHeight and centres on screenWidth / 2, which is 310 with these values.
     */
    public float screenWidth = 620;
    public float screenHeight = 1000;
    public int currentStage = 0;
    public boolean showCongrats = false;
    public String congratsMessage = "";
    public boolean gameOver = false;
    public int coins = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * One shared Random, so callers that use this field draw from the same generator instead of
     * creating their own.
     */
    public Random random = new Random();
    public boolean bossAwake = false;
    public boolean storeOpen = false;
    public org.andengine.a.c.a_2 bossLoopSound = null;
    public ArrayList<org.andengine.opengl.c.c.b> regionList = new ArrayList<org.andengine.opengl.c.c.b>();
    int backgroundSet = 0;
    public org.andengine.a.c.a_2 effectA = null;
    public org.andengine.a.c.a_2 effectB = null;
    public org.andengine.a.c.a_2 effectC = null;
    public org.andengine.a.c.a_2 effectD = null;
    public org.andengine.a.c.a_2 soundA = null;
    public org.andengine.a.c.a_2 soundB = null;
    public org.andengine.a.c.a_2 soundC = null;
    public org.andengine.a.c.a_2 bossHitSound = null;
    public org.andengine.a.c.a_2 bossHurtSound = null;

    /**
     * The field is final and set by a static initialiser, so no lazy creation or locking is needed
     * here.
     */
    public static GameState getInstance() {
        return instance;
    }

    /**
     * Must run before any code reads engineRef, activity, camera or bufferObjectManager, which are
     * null until then. SoundOptionsScene's constructor, for one, reads activity.
     */
    public static void initContext(org.andengine.b.a_2 engineRef, GameActivity activity, org.andengine.b.a.a_2 camera, e bufferObjectManager) {

        // Each call overwrites all four references, so calling it again with a new activity
        // rebinds every later reader.
        instance.engineRef = engineRef;
        instance.activity = activity;
        instance.camera = camera;
        instance.bufferObjectManager = bufferObjectManager;
    }

    /**
     * Static setter that writes the level scene into the singleton's settings field; a later call
     * replaces the earlier reference.
     */
    public static void setSettings(LevelScene action_screen) {
        instance.settings = action_screen;
    }

    public static void clearCache()
    {
    }


    /**
     * Calls g() on menuTextureAtlas and then asks the JVM to collect garbage; System.gc() is only
     * a hint, so memory may not be reclaimed at once, and a null atlas throws
     * NullPointerException.
     */
    public void unloadMenuTextures() {
       this.menuTextureAtlas.g();
        System.gc();
    }

    /**
     * Same two steps for gameTextureAtlas, which is public and so may be assigned from any
     * package; it must be non-null when this runs.
     */
    public void unloadGameTextures() {
        this.gameTextureAtlas.g();
        System.gc();
    }

    /**
     * Returns at once: the teardown runs later on the Android UI thread via runOnUiThread, so
     * callers cannot assume the scene is torn down on return, and activity must already be set.
     */
    public void disposeScene(final org.andengine.c.c.e scene) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The outer try also covers scene.M() itself, so a failure there skips the child
                // loop but still lets the scene calls below run.
                try {
                    // Walks down from the last child, so a detach never shifts a child still to
                    // be visited. A failure on one child is swallowed, so the remaining children
                    // are still processed.
                    for (int i=scene.M()-1; i>=0; i--) {
                        try {
                            b_2 baseObject = scene.c(i);
                            baseObject.N();
                            baseObject.V();
                        } catch (Exception e) {}
                    }
                } catch (Exception e) { }
                // The scene's own calls run in a fixed order inside one try; if any of them
                // throws, the rest of the sequence and the System.gc() request are skipped without
                // any report.
                try {
                    scene.p();
                    scene.o();
                    scene.R();
                    scene.Q();
                    scene.O();
                    scene.N();
                    scene.q();
                    scene.V();
                    System.gc();
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Walks texturePack.e and calls g() on the d field of each entry; an empty list does nothing,
     * and a null entry or null d throws out of the loop, leaving later entries untouched.
     */
    public static void unloadTexturePack(n texturePack) {
        for (m item : texturePack.e) {
            item.d.g();
        }
    }

}

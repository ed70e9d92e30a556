package com.torlavik.adventure.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torlavik.adventure.GameActivity;
import com.torlavik.adventure.scene2.ActionScreen;
import com.torlavik.adventure.scene2.CountdownScene;
import com.torlavik.adventure.scene2.LevelSelectScene;
import com.torlavik.adventure.scene2.StoreScene;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.d.e;

/**
 * Process-wide holder of loaded assets, engine references and game flags. Every field is public
 * and mutable, and nothing here synchronizes access.
 */
public final class GameState {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final GameState instance = new GameState();

    public org.andengine.opengl.a.a_2 font2;
    public org.andengine.opengl.a.a_2 font3;
    public ActionScreen settings;
    public org.andengine.opengl.c.c.c tiledRegion1;
    public org.andengine.opengl.c.c.c tiledRegion2;
    public org.andengine.opengl.c.c.b textureRegion1;
    public org.andengine.opengl.c.c.c tiledRegion3;
    public org.andengine.opengl.c.c.b textureRegion2;
    public org.andengine.opengl.c.c.b textureRegion3;
    public org.andengine.opengl.c.c.c tiledRegion4;
    public org.andengine.opengl.c.c.b textureRegion4;
    public org.andengine.opengl.c.c.c backButtonRegion;
    public org.andengine.opengl.c.c.c tiledRegion5;
    public org.andengine.opengl.c.c.b sliderTrackRegion;
    public org.andengine.opengl.c.c.c sliderKnobRegion;
    public org.andengine.opengl.c.a.a.c textureAtlas1;
    public org.andengine.opengl.c.a.a.c textureAtlas2;
    public org.andengine.opengl.c.a.a.c textureAtlas3;
    public org.andengine.opengl.c.a.a.c textureAtlas4;
    public org.andengine.opengl.c.a.a.c textureAtlas5;
    public org.andengine.opengl.c.a.a.c textureAtlas6;
    public org.andengine.opengl.c.a.a.c textureAtlas7;
    public org.andengine.opengl.c.a.a.c textureAtlas8;
    public org.andengine.opengl.c.c.c tiledRegion6;
    public org.andengine.opengl.c.c.c tiledRegion7;
    public org.andengine.opengl.c.c.c tiledRegion8;
    public org.andengine.opengl.c.c.c tiledRegion9;
    public org.andengine.opengl.c.c.b textureRegion5;
    public org.andengine.opengl.c.c.b textureRegion6;
    public org.andengine.opengl.c.c.c tiledRegion10;
    public org.andengine.opengl.c.c.c tiledRegion11;
    public org.andengine.opengl.c.c.c tiledRegion12;
    public org.andengine.opengl.c.c.c tiledRegion13;
    public org.andengine.opengl.c.c.c tiledRegion14;
    public org.andengine.opengl.c.c.c tiledRegion15;
    public org.andengine.opengl.c.c.c tiledRegion16;
    public org.andengine.opengl.c.c.c tiledRegion17;
    public org.andengine.opengl.c.c.c tiledRegion18;
    public org.andengine.opengl.c.c.c tiledRegion19;
    public org.andengine.opengl.c.c.c tiledRegion20;
    public org.andengine.opengl.c.c.c tiledRegion21;
    public org.andengine.opengl.c.c.c tiledRegion22;
    public org.andengine.opengl.c.c.c tiledRegion23;
    public org.andengine.opengl.c.c.c tiledRegion24;
    public org.andengine.opengl.c.c.c tiledRegion25;
    public org.andengine.opengl.c.c.c tiledRegion26;
    public org.andengine.opengl.c.c.c tiledRegion27;
    public org.andengine.opengl.c.c.c tiledRegion28;
    public org.andengine.opengl.c.c.c tiledRegion29;
    public org.andengine.opengl.c.c.c tiledRegion30;
    public org.andengine.opengl.c.c.c tiledRegion31;
    public org.andengine.opengl.c.c.c tiledRegion32;
    public org.andengine.opengl.c.c.c tiledRegion33;
    public org.andengine.opengl.c.c.c tiledRegion34;
    public org.andengine.opengl.c.c.b textureRegion7;
    public org.andengine.opengl.c.c.b textureRegion8;
    public org.andengine.opengl.c.c.b textureRegion9;
    public org.andengine.opengl.c.c.b textureRegion10;
    public org.andengine.opengl.c.c.b textureRegion11;
    public org.andengine.opengl.c.c.b textureRegion12;
    public org.andengine.opengl.c.c.c tiledRegion35;
    public org.andengine.opengl.c.c.b textureRegion13;
    public org.andengine.opengl.c.c.c tiledRegion36;
    public org.andengine.opengl.c.c.c tiledRegion37;
    public org.andengine.opengl.c.c.c tiledRegion38;
    public org.andengine.opengl.c.c.c tiledRegion39;
    public org.andengine.opengl.c.c.c tiledRegion40;
    public org.andengine.opengl.c.c.c tiledRegion41;
    public org.andengine.opengl.c.c.c tiledRegion42;
    public org.andengine.opengl.c.c.c tiledRegion43;
    public org.andengine.opengl.c.c.c tiledRegion44;
    public org.andengine.opengl.c.c.c tiledRegion45;
    public org.andengine.opengl.c.c.c tiledRegion46;
    public org.andengine.opengl.c.c.c tiledRegion47;
    public org.andengine.a.c.a_2 sound1;
    public org.andengine.a.c.a_2 sound2;
    public org.andengine.a.c.a_2 sound3;
    public org.andengine.a.c.a_2 sound4;
    public org.andengine.a.c.a_2 sound5;
    public org.andengine.a.c.a_2 buttonClickSound;
    public org.andengine.a.c.a_2 sound6;
    public org.andengine.a.c.a_2 sound7;
    public org.andengine.a.c.a_2 sound8;
    public org.andengine.a.c.a_2 sound9;
    public org.andengine.a.c.a_2 sound10;
    public org.andengine.a.c.a_2 sound11;
    public org.andengine.a.c.a_2 sound12;
    public org.andengine.a.c.a_2 sound13;
    public org.andengine.a.c.a_2 sound14;
    public org.andengine.a.c.a_2 sound15;
    public org.andengine.a.c.a_2 sound16;
    public org.andengine.a.c.a_2 sound17;
    public org.andengine.a.c.a_2 sound18;
    public org.andengine.a.c.a_2 sound19;
    public org.andengine.a.c.a_2 sound20;
    public org.andengine.a.c.a_2 sound21;
    public org.andengine.a.c.a_2 sound22;
    public org.andengine.a.c.a_2 sound23;
    public org.andengine.a.c.a_2 sound24;
    public org.andengine.opengl.c.c.c tiledRegion48;
    public org.andengine.opengl.c.c.c tiledRegion49;
    public org.andengine.opengl.c.c.c tiledRegion50;
    public org.andengine.opengl.c.c.c tiledRegion51;
    public org.andengine.opengl.c.c.c tiledRegion52;
    public org.andengine.opengl.c.c.c tiledRegion53;
    public org.andengine.opengl.c.c.b textureRegion14;
    public org.andengine.opengl.c.c.b textureRegion15;
    public org.andengine.opengl.c.c.c tiledRegion54;
    public org.andengine.opengl.c.a.a.a_2 bitmapTextureAtlas;
    public org.andengine.opengl.c.a.a.c gameTextureAtlas;
    public org.andengine.opengl.c.a.a.c textureAtlas9;
    org.andengine.opengl.c.a.a.c menuTextureAtlas;
    public org.andengine.opengl.c.c.b textureRegion16;
    public org.andengine.opengl.c.c.c tiledRegion55;
    public org.andengine.opengl.c.c.c tiledRegion56;
    public org.andengine.opengl.c.c.c tiledRegion57;
    public org.andengine.opengl.c.c.c tiledRegion58;
    public org.andengine.opengl.c.c.c tiledRegion59;
    public org.andengine.opengl.c.c.b textureRegion17;
    public org.andengine.opengl.c.c.c tiledRegion60;
    public org.andengine.opengl.c.c.c tiledRegion61;
    public org.andengine.opengl.c.a.a.c textureAtlas10;
    public org.andengine.opengl.c.c.b textureRegion18;
    public org.andengine.opengl.c.c.b textureRegion19;
    public org.andengine.opengl.a.a_2 font4;
    public org.andengine.a.c.a_2 sound25;
    public org.andengine.a.c.a_2 sound26;
    public org.andengine.a.c.a_2 sound27;
    public org.andengine.a.c.a_2 sound28;
    public org.andengine.a.c.a_2 sound29;
    public org.andengine.a.b.a_2 music1;
    public org.andengine.a.b.a_2 music2;
    public org.andengine.a.b.a_2 music3;
    public org.andengine.a.b.a_2 music4;
    public org.andengine.a.b.a_2 music5;
    public org.andengine.a.b.a_2 music6;
    public org.andengine.a.b.a_2 music7;
    public org.andengine.a.b.a_2 music8;
    public GoogleApiClient googleApiClient;
    public CountdownScene countdownScene;
    public int selectedIndex;
    public org.andengine.b.a_2 engineRef;
    public GameActivity activity;
    public org.andengine.b.a.a_2 engineOptions;
    public e gameScene;
    public float scale;
    public org.andengine.opengl.a.a_2 fontMain;
    public boolean soundEnabled = false;
    public boolean musicEnabled = false;
    public boolean vibrationEnabled = false;
    public int levelIndex = -1;
    public boolean firstRun = true;
    public LevelSelectScene levelSelectScene = null;
    public StoreScene storeScene = null;
    /**
     * Defaults used until something else assigns them. SoundOptionsScene centers its controls on
     * half of screenWidth, 310 by default.
     */
    public float screenWidth = 620;
    public float screenHeight = 1000;
    public int currentStage = 0;
    public boolean paused = false;
    public String playerName = "";
    public boolean gameOver = false;
    public int coins = 0;
    public float offsetX = 0;
    public float offsetY = 0;
    public Random random = new Random();
    public boolean flag1 = false;
    public boolean flag2 = false;
    public org.andengine.a.c.a_2 activeSound = null;
    public ArrayList<org.andengine.opengl.c.c.b> regionList = new ArrayList<org.andengine.opengl.c.c.b>();
    int counter = 0;
    public org.andengine.a.c.a_2 sound30 = null;
    public org.andengine.a.c.a_2 sound31 = null;
    public org.andengine.a.c.a_2 sound32 = null;
    public org.andengine.a.c.a_2 sound33 = null;
    public org.andengine.a.c.a_2 sound34 = null;
    public org.andengine.a.c.a_2 sound35 = null;
    public org.andengine.a.c.a_2 sound36 = null;
    public org.andengine.a.c.a_2 sound37 = null;
    public org.andengine.a.c.a_2 sound38 = null;

    public static GameState getInstance() {
        return instance;
    }

    /**
     * Must run before any code reads engineRef, activity, engineOptions or gameScene, which are
     * null until then. SoundOptionsScene's constructor, for one, reads activity.
     */
    public static void initContext(org.andengine.b.a_2 engineRef, GameActivity activity, org.andengine.b.a.a_2 engineOptions, e gameScene) {

        instance.engineRef = engineRef;
        instance.activity = activity;
        instance.engineOptions = engineOptions;
        instance.gameScene = gameScene;
    }

    public static void setSettings(ActionScreen action_screen) {
        instance.settings = action_screen;
    }

    public static void clearCache()
    {
    }


    /**
     * Throws NullPointerException if menuTextureAtlas has not been assigned. The System.gc call
     * afterwards is only a request to the VM.
     */
    public void unloadMenuTextures() {
       this.menuTextureAtlas.g();
        System.gc();
    }

    /**
     * Throws NullPointerException if gameTextureAtlas has not been assigned.
     */
    public void unloadGameTextures() {
        this.gameTextureAtlas.g();
        System.gc();
    }

    /**
     * Posts the cleanup to the Android UI thread and returns before it runs. The call itself needs
     * activity to have been set by initContext.
     */
    public void disposeScene(final org.andengine.c.c.e scene) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // scene.M() is re-read on every pass. A failure on one child is swallowed, so
                    // the remaining children are still processed.
                    for (int i=0; i<scene.M(); i++) {
                        try {
                            b_2 baseObject = scene.c(i);
                            baseObject.N();
                            baseObject.V();
                        } catch (Exception e) {}
                    }
                } catch (Exception e) { }
                try {
                    // These calls share one try, so an exception in any of them skips all later
                    // ones, including System.gc.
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
     * Stops at the first item that throws, leaving later items untouched. A null texturePack or a
     * null e list throws NullPointerException.
     */
    public static void unloadTexturePack(n texturePack) {
        for (m item : texturePack.e) {
            item.d.g();
        }
    }

}

/*
 * Builds a pause popup over a running level and reacts to its buttons. The constructor stores its
 * arguments in fields and builds one container entity holding a screen-sized rectangle, the pause
 * text and six buttons. It registers each button with this scene as well as adding it to the
 * container. The bottom row resumes the level, restarts it or returns to level select, and each of
 * these first disposes of this popup through GameState. The top row opens Google Play Games
 * achievements or leaderboards, or puts a StoreScene over this popup.
 */
package com.torlavik.adventure.scene2;

import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;

import org.andengine.c.f.b_2;

/**
 * Example of a pop up Pause scene.
 */
public final class PauseScene extends org.andengine.c.c.e
{
    /**
     * engine, camera and level are kept in fields because the touch handlers run after the
     * constructor returns and need them to restart or leave the level.
     */
    org.andengine.b.a.a_2 engine;
    GameState game;
    org.andengine.opengl.d.e bufferObjectManager;
    LevelScene gameScene;
    org.andengine.b.a_2 camera;
    /**
     * The level number is mapped to a group of 20 by (level - 1) / 20 in two handlers below.
     */
    int level;
    org.andengine.a.b.a_2 overlay;

    public PauseScene(final org.andengine.b.a.a_2 engine, final GameState game,
                      final org.andengine.opengl.d.e bufferObjectManager, final LevelScene gameScene,
                      final org.andengine.b.a_2 camera, final int level, org.andengine.a.b.a_2 overlay)
    {
        this.engine = engine;
        this.game = game;
        this.bufferObjectManager = bufferObjectManager;
        this.gameScene = gameScene;
        this.camera = camera;
        this.level = level;

        this.game.activity.syncTapjoyCurrency();
        aK = false;
        org.andengine.c.a_2 entity = new org.andengine.c.a_2();
        entity.b(engine.m(), engine.n());
        entity.h(0.0f);
        // The rectangle spans game.screenWidth by game.screenHeight from the origin.
        org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, this.game.screenWidth,
                this.game.screenHeight, bufferObjectManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(0.5f);
        entity.c(background);

        b_2 text = new b_2(0, 0,
                this.game.fontMain, this.game.activity
                .getString(R.string.pause),
                bufferObjectManager);
        entity.c(text);

        org.andengine.c.e.c resumeButton = new org.andengine.c.e.c(-200, -250, this.game.resumeButtonRegion, bufferObjectManager)
        {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                // Each bottom-row handler calls super.a once before acting and once more for its
                // return value.
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                // The action runs when f() holds and the click sound runs when e() holds. The
                // else-if keeps both from running for the same event.
                if (pSceneTouchEvent.f())
                {
                    // Resuming disposes of this popup first, then calls o() on the level scene and
                    // c(0.0f) on the engine's o field.
                    PauseScene.this.game.disposeScene(PauseScene.this);
                    PauseScene.this.gameScene.o();
                    PauseScene.this.engine.o.c(0.0f);
                    // overlay is null when the caller passed null, and g() is then skipped.
                    if (PauseScene.this.overlay != null)
                    {
                        PauseScene.this.overlay.g();
                    }
                    if (PauseScene.this.game.bossAwake)
                    {
                        // Any exception from the boss loop sound is swallowed so that the rest of
                        // the resume still completes.
                        try
                        {
                            PauseScene.this.game.bossLoopSound.g();
                        } catch (Exception e)
                        {
                        }
                    }
                }
                else if (pSceneTouchEvent.e())
                {
                    if (PauseScene.this.game.clickSound != null)
                    {
                        PauseScene.this.game.clickSound.e();
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        org.andengine.c.e.c restartButton = new org.andengine.c.e.c(0, -250, this.game.restartButtonRegion, bufferObjectManager)
        {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f())
                {
                    // 600 and 352 are half of 1200 and 704, the same centre that the menu
                    // background uses.
                    PauseScene.this.engine.a(0.0f, 1200.0f, 704.0f);
                    PauseScene.this.engine.p = null;
                    PauseScene.this.engine.a(600.0f,
                            352.0f);
                    // The old level is disposed before this popup, and gameOver is reset to false,
                    // before startLevel runs with the same level number.
                    PauseScene.this.gameScene.disposeLevel();
                    PauseScene.this.game.disposeScene(PauseScene.this);
                    PauseScene.this.game.gameOver = false;
                    SceneManager.getInstance().startLevel(
                            PauseScene.this.camera, PauseScene.this.level);
                }
                else if (pSceneTouchEvent.e())
                {
                    if (PauseScene.this.game.clickSound != null)
                    {
                        PauseScene.this.game.clickSound.e();
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        org.andengine.c.e.c levelSelectButton = new org.andengine.c.e.c(200, -250, this.game.selectLevelButtonRegion,
                bufferObjectManager)
        {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f())
                {
                    // The cast selects the a overload that takes org.andengine.b.a.a.a_2 when null
                    // is passed.
                    PauseScene.this.engine.a((org.andengine.b.a.a.a_2) null);
                    PauseScene.this.engine.a(0.0f, 1200.0f, 704.0f);
                    PauseScene.this.engine.p = null;
                    // The y value here is 240, unlike the 352 used by restart.
                    PauseScene.this.engine.a(600.0f,
                            240.0f);
                    // Integer division groups levels by 20: levels 1 to 20 give 0, 21 to 40 give
                    // 1, and level 45 gives 44 / 20 = 2. The same value is passed to StoreScene
                    // below.
                    PauseScene.this.game.levelIndex = ((PauseScene.this.level - 1) / 20);
                    // The cache, the level and this popup are released in that order, and firstRun
                    // is set to true, before loadLevelSelect runs.
                    GameState.getInstance().clearCache();
                    PauseScene.this.gameScene.disposeLevel();
                    PauseScene.this.game.disposeScene(PauseScene.this);
                    PauseScene.this.game.gameOver = false;
                    PauseScene.this.game.firstRun = true;
                    SceneManager.getInstance().loadLevelSelect(
                            PauseScene.this.camera);

                }
                else if (pSceneTouchEvent.e())
                {
                    if (PauseScene.this.game.clickSound != null)
                    {
                        PauseScene.this.game.clickSound.e();
                    }
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        org.andengine.c.e.c achievements;
        org.andengine.c.e.c leaderboards;
        org.andengine.c.e.c store = null;

        float movex;

        // With online features hidden, achievements and leaderboards go to x -1000, away from the
        // row, and store takes the centre at 0. Otherwise the row is -120, 0, 120.
        movex = -120;
        if (game.onlineFeaturesHidden)
        {
            movex = -1000;
        }
        achievements = new org.andengine.c.e.c(movex, 250, game.achievementsRegion,
                bufferObjectManager)
        {
            // pressed makes the button act only on an f() event that follows an e() on this same
            // button. Once set, it stays true for the life of the popup.
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e())
                {
                    if (game.clickSound != null)
                    {
                        GameState.getInstance().clickSound.e();
                    }
                    pressed = true;
                }
                else if (pSceneTouchEvent.f() && pressed)
                {
                    // When the client is not connected, this touch only calls connect(), and the
                    // achievements screen opens on a later touch once the client is connected.
                    if (GameState.getInstance().googleApiClient.isConnected())
                    {
                        // 1234567 is the request code passed to startActivityForResult.
                        GameState.getInstance().activity.startActivityForResult(Games.Achievements
                                .getAchievementsIntent(game.googleApiClient), 1234567);
                    }
                    else
                    {
                        GameState.getInstance().googleApiClient.connect();
                    }
                }
                // The top-row handlers always return true, while the bottom row returns whatever
                // super.a returns.
                return true;
            }
        };

        movex = 0;
        if (game.onlineFeaturesHidden)
        {
            movex = -1000;
        }
        leaderboards = new org.andengine.c.e.c(movex, 250, game.leaderboardsRegion,
                bufferObjectManager)
        {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e())
                {
                    if (game.clickSound != null)
                    {
                        GameState.getInstance().clickSound.e();
                    }
                    pressed = true;
                }
                else if (pSceneTouchEvent.f() && pressed)
                {
                    // This follows the same connect-or-open rule as achievements, with the
                    // all-leaderboards intent and request code 123456.
                    if (game.googleApiClient.isConnected())
                    {
                        game.activity.startActivityForResult(Games.Leaderboards
                                .getAllLeaderboardsIntent(game.googleApiClient), 123456);
                    }
                    else
                    {
                        game.googleApiClient.connect();
                    }
                }
                return true;
            }
        };

        movex = 120;
        if (game.onlineFeaturesHidden)
        {
            movex = 0;
        }
        // With online features hidden, the store button moves from 120 to the centre at 0.
        store = new org.andengine.c.e.c(movex, 250, game.plusCoinsButtonRegion,
                bufferObjectManager)
        {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY)
            {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e())
                {
                    if (game.clickSound != null)
                    {
                        GameState.getInstance().clickSound.e();
                    }
                    pressed = true;
                }
                else if (pSceneTouchEvent.f() && pressed)
                {
                    // StoreScene receives this popup, the level group (level - 1) / 20 and fixed
                    // flags, and is passed to this scene's a together with false, true, true.
                    PauseScene.this.a(new StoreScene(engine, game,
                            bufferObjectManager, PauseScene.this,
                            camera, false, (level - 1) / 20, null, false), false, true, true);

                }
                return true;
            }
        };

        // g(0.6f) is applied to the top row only.
        achievements.g(0.6f);
        leaderboards.g(0.6f);
        store.g(0.6f);
        entity.c(achievements);
        entity.c(leaderboards);
        entity.c(store);
        // Every button is both added to entity and passed to this.a. The cast selects the overload
        // that takes org.andengine.c.c.d.
        this.a((org.andengine.c.c.d) achievements);
        this.a((org.andengine.c.c.d) leaderboards);
        this.a((org.andengine.c.c.d) store);

        this.a((org.andengine.c.c.d) resumeButton);
        this.a((org.andengine.c.c.d) restartButton);
        this.a((org.andengine.c.c.d) levelSelectButton);

        entity.c(resumeButton);
        entity.c(restartButton);
        entity.c(levelSelectButton);
        aL = true;
        this.c(entity);
        entity.a(new org.andengine.c.a.a_2(1, 0, 1));
        // overlay is assigned after the buttons exist. The resume handler reads it only when
        // touched, so it sees this value.
        this.overlay = overlay;
    }

}

/*
 * Builds the level-select screen from two layers. A fixed layer (pageScene) holds the back, store
 * and reset buttons, and a sliding layer (levelLayer) holds one page per 20 levels, spaced 1200
 * apart, with level buttons, star ratings and arrows to neighbouring pages where they exist. Which
 * levels are open comes from the "levels" preferences, the billing preferences and resource flags.
 * The page shown first is either the one GameState.levelIndex names or the one after the last page
 * with 20 saved results. The arrow buttons and their callbacks later move levelLayer and the
 * background and update currentPage and canScroll.
 */
package com.torlavik.adventure.scene2;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.scene.ResetConfirmScene;

import org.andengine.c.f.b_2;

public final class LevelSelectScene extends BaseScene {
    /**
     * Cleared by the page arrows when a slide starts, and set back by their callbacks when the
     * background slide finishes.
     */
    boolean canScroll = true;
    org.andengine.c.e.e background;
    public org.andengine.c.a_2 levelLayer;
    /**
     * One entry per page, holding that page's first level button (row 0, column 0).
     */
    public org.andengine.c.e.c[] levelButtons;
    private org.andengine.c.a_2 pageScene;
    /**
     * Index of the page on screen; set after the initial shift and moved by one per arrow tap.
     */
    int currentPage;
    public SharedPreferences billingPrefs;
    org.andengine.a.b.a_2 menuMusic;
    private ResetConfirmScene resetConfirmScene;

    @Override
    public final void createScene() {
        if (this.gameState.activity.getString(R.string.show_ad_in_level_scelect_scene).equals("true")) {
            this.gameState.activity.adManager.showAd(this.gameState.activity.isPremium);
        }
        this.billingPrefs = this.gameState.activity.getSharedPreferences("in_app_billing_prefs", 0);
        this.currentPage = 0;
        this.gameState.firstRun = true;
        this.pageScene = new org.andengine.c.a_2();
        this.resetConfirmScene = new ResetConfirmScene(this.bufferObjectManager, this, this.pageScene);
        this.background = new LevelSelectBackground(this, this.gameState.storeBackgroundRegion, this.bufferObjectManager);
        c(this.background);
        this.levelLayer = new org.andengine.c.a_2();
        BackButton backButton = new BackButton(this, this.gameState.prevButtonRegion, this.bufferObjectManager);
        this.pageScene.c(backButton);
        a((org.andengine.c.c.d) backButton);
        StartLevelButton startLevelButton = new StartLevelButton(this, this.gameState.startButtonTexture, this.bufferObjectManager);
        this.pageScene.c(startLevelButton);
        a((org.andengine.c.c.d) startLevelButton);
        // Opens the reset overlay over the scene and moves the page out of its way; No puts the
        // page back at 0.
        org.andengine.c.e.c resetButton = new org.andengine.c.e.c(1080.0f, 590.0f, this.gameState.resetButtonRegion, this.bufferObjectManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.f()) {
                    LevelSelectScene.this.pageScene.c(704.0f);
                    LevelSelectScene.this.resetConfirmScene.b(LevelSelectScene.this.camera.m(), LevelSelectScene.this.camera.n());
                    LevelSelectScene.this.c(LevelSelectScene.this.resetConfirmScene);
                } else if (touchEvent.e() && LevelSelectScene.this.gameState.clickSound != null) {
                    LevelSelectScene.this.gameState.clickSound.e();
                }
                return true;
            }
        };
        this.pageScene.c(resetButton);
        a((org.andengine.c.c.d) resetButton);
        SharedPreferences preferences = GameState.getInstance().activity.getSharedPreferences("levels", 0);
        // totalLevels is parsed from a string resource, so a non-numeric value throws
        // NumberFormatException.
        int totalLevels = Integer.parseInt(this.gameState.activity.getString(R.string.show_levels_count));
        // Pages are totalLevels / 20 rounded up: 45 levels give 2 + 1 = 3 pages.
        int levelPages = totalLevels / 20;
        if (totalLevels % 20 > 0) {
            levelPages++;
        }
        this.levelButtons = new org.andengine.c.e.c[levelPages];
        boolean unlockAllLevels = this.gameState.activity.getString(R.string.unlock_all_levels).equals("true");
        int selectedPage = 0;
        for (int pageIndex = 0; pageIndex < levelPages; pageIndex++) {
            if (pageIndex > 0) {
                PreviousPageButton previousPageButton = new PreviousPageButton(this, (pageIndex * 1200) + 80, this.gameState.changeArrowRegion, this.bufferObjectManager);
                this.levelLayer.c(previousPageButton);
                a((org.andengine.c.c.d) previousPageButton);
            }
            if (pageIndex < levelPages - 1) {
                org.andengine.c.e.c nextButton = new NextPageButton(this, (pageIndex * 1200) + 1120, this.gameState.changeArrowRegion, this.bufferObjectManager);
                nextButton.d(true);
                this.levelLayer.c(nextButton);
                a((org.andengine.c.c.d) nextButton);
            }
            b_2 levelsOnPage = new b_2((float) ((pageIndex * 1200) + 385), 640.0f, this.gameState.font, (pageIndex * 20) + 1 + " - " + ((pageIndex * 20) + 20), this.bufferObjectManager);
            levelsOnPage.g(0.75f);
            // A page's saved results are one string of ;-separated entries. Splitting an empty or
            // missing string yields one empty entry, which is why the checks below test for len 1
            // and an empty points[0].
            String[] points = preferences.getString("points" + pageIndex, "").split(";");
            // Only when no page was requested: each page other than the last with at least 20
            // entries moves the start page past it, so the last such page wins. With pages 0 and 1
            // full out of three, the scene opens on page 2.
            if (pageIndex != levelPages - 1 && this.gameState.levelIndex < 0 && points.length >= 20) {
                selectedPage = pageIndex + 1;
            }
            int len = points.length;
            for (int row = 0; row < 4; row++) {
                for (int column = 0; column < 5; column++) {
                    // totalLevels counts down per button, so once it reaches zero the later slots
                    // get no button; with 45 levels the third page gets only its first row of
                    // five.
                    if (totalLevels > 0) {
                        // Buttons sit at x = page * 1200 + 300 + column * 150 and y = 590 - row *
                        // 150, matching the 1200 step the arrows slide levelLayer by.
                        LevelButton levelButton = new LevelButton(this, (pageIndex * 1200) + 300 + (column * 150), 590 - (row * 150), this.gameState.blankButtonRegion, this.bufferObjectManager, pageIndex, column, row);
                        if (row == 0 && column == 0) {
                            this.levelButtons[pageIndex] = levelButton;
                        }
                        this.levelLayer.c(levelButton);
                        // Levels not reached yet, or in a world that is still locked, stay disabled
                        if ((pageIndex * 20) + (column + 1) + (row * 5) != (pageIndex * 20) + 1 && len == 1 && points[0].equals("") && !unlockAllLevels && (pageIndex * 20) + (column + 1) + (row * 5) > 0
                                || len + (pageIndex * 20) + 1 < (pageIndex * 20) + (column + 1) + (row * 5) && !unlockAllLevels && (pageIndex * 20) + (column + 1) + (row * 5) > 0
                                || pageIndex != 0 && !preferences.getBoolean("world_unlocked" + pageIndex, false) && !this.billingPrefs.getBoolean("world_unlocked" + pageIndex, false) && !unlockAllLevels) {
                            // Locked buttons get aM 2 and, unlike open ones, are not passed to
                            // a(...).
                            levelButton.aM = 2;
                        } else {
                            a((org.andengine.c.c.d) levelButton);
                            int levelNumber = ((pageIndex * 20) + column) + 1 + (row * 5);
                            // Levels 10 and 20 of each page show a castle sprite instead of their
                            // number.
                            if (levelNumber % 20 == 0 || levelNumber % 20 == 10) {
                                org.andengine.c.e.e starSprite = new org.andengine.c.e.e(levelButton.z(), levelButton.A(), this.gameState.castleRegion, this.bufferObjectManager);
                                this.levelLayer.c(starSprite);
                            } else {
                                b_2 levelText = new b_2(levelButton.z(), levelButton.A() - 5.0f, this.gameState.font, String.valueOf((pageIndex * 20) + column + 1 + (row * 5)), this.bufferObjectManager);
                                levelText.g(0.75f);
                                this.levelLayer.c(levelText);
                            }
                            // Stars show for slots whose page-local index row * 5 + column is
                            // below the entry count. Each entry must contain a comma, since the
                            // star count is the part after it, and a missing comma throws
                            // ArrayIndexOutOfBoundsException.
                            if ((pageIndex * 20) + points.length >= (pageIndex * 20) + column + 1 + (row * 5) && !points[0].equals("")) {
                                org.andengine.c.e.f lockImage = new org.andengine.c.e.f(levelButton.z(), levelButton.A() - 50.0f, this.gameState.starsRegion, this.bufferObjectManager);
                                String starCount = points[(row * 5) + column].split(",")[1];
                                // Star counts 1, 2 and 3 map to aM 0, 1 and 2; other values leave
                                // the sprite's aM as built.
                                if (starCount.equals("1")) {
                                    lockImage.aM = 0;
                                } else if (starCount.equals("2")) {
                                    lockImage.aM = 1;
                                } else if (starCount.equals("3")) {
                                    lockImage.aM = 2;
                                }
                                this.levelLayer.c(lockImage);
                            }
                        }
                        totalLevels--;
                    }
                }
            }
        }
        // Both layers move left by whole pages, levelLayer by 1200 and the background by 1250 per
        // page. These are the same steps the arrow buttons use, so later slides stay aligned with
        // currentPage.
        if (this.gameState.levelIndex < 0) {
            this.levelLayer.b(this.levelLayer.z() - ((float) (selectedPage * 1200)));
            this.background.b(this.background.z() - ((float) (selectedPage * 1250)));
            this.currentPage = selectedPage;
        } else if (this.gameState.levelIndex >= 0) {
            this.levelLayer.b(this.levelLayer.z() - ((float) (this.gameState.levelIndex * 1200)));
            this.background.b(this.background.z() - ((float) (this.gameState.levelIndex * 1250)));
            this.currentPage = this.gameState.levelIndex;
        }
        // Reset so the next build falls back to the saved-results page unless levelIndex is set
        // again.
        this.gameState.levelIndex = -1;
        this.pageScene.c(this.levelLayer);
        c(this.pageScene);
        this.aL = true;
        this.menuMusic = GameState.getInstance().menuMusic;
        if (!(this.menuMusic == null || this.menuMusic.k())) {
            this.menuMusic.l();
            this.menuMusic.e();
        }
        if (GameState.getInstance().googleApiClient != null && GameState.getInstance().googleApiClient.isConnected()) {
            Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
        }
        // Published last; BackButton and LevelButton clear this reference before disposing the
        // scene.
        this.gameState.levelSelectScene = this;
    }

    @Override
    public final void destroyScene() {
    }

    @Override
    public final void onBackKeyPressed() {
        if (this.gameState.clickSound != null) {
            this.gameState.clickSound.e();
        }
        GameState.getInstance().unloadMenuTextures();
        SceneManager.getInstance().loadMenuScene(this.gameEngine);
    }

    @Override
    public final boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        return false;
    }

    @Override
    public final int getSceneType() {
        return SceneManager.SceneId.LEVEL_SELECT;
    }
}

package com.torlavik.adventure.scene2;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.enemy.BaseEnemy;
import com.torlavik.adventure.entity.BlockCell;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.scene.LevelCompleteScene2;
import com.torlavik.adventure.scene.ParallaxLayer;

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
    static final FixtureDef createBullets = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 32, (short) 8);

    public PlayerActor player;
    public org.andengine.d.a.a.e physicsWorld;
    public SharedPreferences preferences;
    public LevelCompleteScene2 completeScene;
    public ParallaxLayer backdrop;
    public org.andengine.b.a.a.a_2 hud;
    public org.andengine.c.f.b_2 timeText;
    public org.andengine.a.b.a_2 currentMusic;
    public final List<Bullet> bullets = new ArrayList<Bullet>();
    /**
     * Blocks by map cell, rows counted from the map top, 32 units a cell.
     */
    public BlockCell[][] blockGrid;

    public int levelIndex;
    public int score;
    public int maxScore;
    public int coins;
    public int killCount;
    public int stompCount;
    public int collectedCount;
    public int bulletCount;
    public int playerStateInLevel;
    public int timeLeft;
    public int hitTargetCount;
    public int areaType;

    public boolean started;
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
    public float releaseX;
    public float releaseY;
    public float releaseZ;

    public LevelScene(int level) {
        levelIndex = level;
        GameState.setSettings(this);
        preferences = activity.getSharedPreferences("levels", Activity.MODE_PRIVATE);
    }

    /**
     * 1 when the player is left of the enemy, 2 when right of it, 3 when within a quarter of its
     * width. With apply, the enemy is turned to face the player.
     */
    static int resolveSide(LevelScene scene, PlayerActor player, BaseEnemy enemy, boolean turned, boolean apply) {
        float dx = player.z() - enemy.z();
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
        int row = (int) ((704f - (block.A() + block.D() / 2f)) / 32f);
        int col = (int) ((block.z() - block.B() / 2f) / 32f);
        for (int r = row; r < row + (int) (block.D() / 32f); r++) {
            for (int c = col; c < col + (int) (block.B() / 32f); c++) {
                blockGrid[r][c] = active ? block : null;
            }
        }
        block.b(active);
        block.body.setActive(active);
    }

    public void refresh() {
    }

    public void beginTransition() {
    }

    public void onPlayerWarped() {
        player.alignScrollLine();
    }

    public void levelCompleted(boolean failed, boolean timeUp) {
        if (finished)
            return;
        finished = true;
    }

    /**
     * The coin wallet and the bullet count are written back to the preferences.
     */
    public void save() {
        activity.getSharedPreferences("play_games", Activity.MODE_PRIVATE).edit().putInt("coinsCollectedGP", coins).commit();
        preferences.edit().putInt("bullets", bulletCount).commit();
    }

    public void disposeLevel() {
        finished = true;
        if (currentMusic != null)
            currentMusic.f();
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        gameState.disposeScene(this);
    }

    /**
     * A closed overlay (pause, store, countdown) resumes the level.
     */
    @Override
    public void o() {
        super.o();
        paused = false;
    }

    @Override
    public void createScene() {
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public int getSceneType() {
        return SceneManager.SceneId.GAME;
    }

    @Override
    public void destroyScene() {
        disposeLevel();
    }
}

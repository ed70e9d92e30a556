package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.enemy.PatrolEnemy;
import com.torlavik.adventure.entity.enemy.Projectile;
import com.torlavik.adventure.scene.LevelCompleteScene;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.LevelSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The boss levels (10, 20, ... 80): the boss wakes to its music, is stomped, and its defeat ends the level. */
@RunWith(RobolectricTestRunner.class)
public class BossTest {

    /** The player walks into the arena until the boss wakes. */
    private static PatrolEnemy wake(GameDriver game, LevelScene scene) {
        // Returns null when the level has no PatrolEnemy, so the lambda below would throw instead
        // of timing out.
        PatrolEnemy boss = GameDriver.find(scene, PatrolEnemy.class);
        game.touch(MotionEvent.ACTION_DOWN, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        // The pad is held right for at most 10 s, and released the moment the boss is active, so
        // the player stops short of it.
        EnemyTest.until(game, 10, () -> boss.active);
        game.touch(MotionEvent.ACTION_UP, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        assertTrue(boss.active);
        assertSame(GameState.getInstance().bossMusic, scene.currentMusic);
        return boss;
    }

    /** From the ledge the player waits for the boss to stand, then drops on it and bounces until it is beaten. */
    private static LevelScene beat(GameDriver game, PatrolEnemy boss) {
        LevelScene level = (LevelScene) game.scene();
        // Body positions are in physics units, pixels / 32: (1000, 200) px becomes (31.25, 6.25).
        level.player.body.setTransform(1000 / 32f, 200 / 32f, 0);
        // Waits at most 8 s for the boss to stand still horizontally with A() under 160, the
        // moment it can be landed on.
        EnemyTest.until(game, 8, () -> boss.body.getLinearVelocity().x == 0 && boss.A() < 160);
        // The player starts 150 px above the boss, so the fall ends on top of it.
        level.player.body.setTransform(boss.z() / 32f, (boss.A() + 150) / 32f, 0);
        EnemyTest.until(game, 30, () -> level.finished);
        assertTrue(level.bossDefeated);
        assertFalse(level.player.dead);
        assertTrue(level.score > 7000);
        game.hold(3);
        return level;
    }

    @Test
    public void theFirstBossOpensTheSecondWorld() {
        GameDriver game = new GameDriver();
        // Levels 1-9 are finished: level 10 is chosen on the level select, as in the game.
        game.activity.getSharedPreferences("levels", 0).edit().putString("points0", "900,2;".repeat(9)).commit();
        game.hold(3).tap(600, 130).hold(0.5f).tap(900, 440).hold(4.5f);
        PatrolEnemy boss = wake(game, (LevelScene) game.scene());
        // The walk sound left unloaded, as when its file fails to open: the defeat still goes on.
        GameState.getInstance().effectA = null;
        LevelScene level = beat(game, boss);
        assertEquals(10, level.levelIndex);
        assertTrue(game.activity.getSharedPreferences("levels", 0).getBoolean("world_unlocked1", false));
        assertTrue(level.completeScene.getParent() == level);

        // On the results screen x 400 retries, 600 goes to the level select and 800 plays the next
        // level.
        game.tap(600, 102).hold(1);
        assertTrue(game.scene() instanceof LevelSelectScene);
        game.tap(1120, 370).hold(1).tap(300, 590).hold(1);
        // Level 21 opens only because the boss set world_unlocked1.
        assertEquals(21, ((LevelScene) game.scene()).levelIndex);
    }

    @Test
    public void theLastBossEndsOnTheGameFinishedScreen() {
        GameDriver game = new GameDriver();
        LevelScene level = beat(game, wake(game, game.play(80, 0)));
        LevelCompleteScene end = GameDriver.find(level, LevelCompleteScene.class);
        assertTrue(PauseTest.shows(end, game.activity.getString(R.string.game_finished_title)));
        // The last world has no world achievement, yet the boss's own one unlocks.
        assertTrue(GameState.getInstance().googleApiClient.isUnlocked(game.activity.getString(R.string.achievement_8th_boss_killed)));

        // Retry plays the last level again, which ends on the same screen.
        game.tap(400, 102).hold(1);
        // Retry builds a new LevelScene rather than reusing the finished one.
        assertNotSame(level, game.scene());
        // The 3.5 s hold waits out the countdown, as play() does.
        level = beat(game, wake(game, (LevelScene) game.hold(3.5f).scene()));
        assertEquals(80, level.levelIndex);
        game.tap(600, 102).hold(1);
        assertTrue(game.scene() instanceof LevelSelectScene);
    }

    @Test
    public void everyBossKindWakesAndMoves() {
        // Boss kind n is on level n * 10.
        for (int kind = 1; kind <= 8; kind++) {
            GameDriver game = new GameDriver();
            PatrolEnemy boss = wake(game, game.play(kind * 10, 0));
            float x = boss.z();
            float y = boss.A();
            game.hold(6);
            // Only asserts that z() or A() changed within 6 s, not which way.
            assertTrue("kind " + kind, boss.z() != x || boss.A() != y);
            // A projectile is required only from kinds 7 and 8.
            assertTrue("kind " + kind, kind < 7 || GameDriver.find((LevelScene) game.scene(), Projectile.class) != null);
        }
    }
}

/*
 * Drives level 2 with the on-screen controls and checks three enemy kinds in one run. A shot kills
 * the walking enemy, a jump defeats the crawling one, and walking back into it sets it moving.
 * Walking further wakes the grounded one, which fires a Projectile. The until helper steps the
 * clock in 0.05 s holds and stops early once its condition is true, so every wait is capped and
 * the caller asserts the outcome afterwards. Each stage starts where the player stands after the
 * one before it, so the stages must keep their order.
 */
package com.torlavik.adventure;

import static com.torlavik.adventure.GameDriver.BUTTON_Y;
import static com.torlavik.adventure.GameDriver.JUMP_X;
import static com.torlavik.adventure.GameDriver.LEFT_X;
import static com.torlavik.adventure.GameDriver.PAD_Y;
import static com.torlavik.adventure.GameDriver.RIGHT_X;
import static com.torlavik.adventure.GameDriver.SHOT_X;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torlavik.adventure.enemy.GroundedEnemy;
import com.torlavik.adventure.enemy.CrawlingEnemy;
import com.torlavik.adventure.enemy.WalkingEnemy;
import com.torlavik.adventure.entity.enemy.Projectile;
import com.torlavik.adventure.scene2.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enemies of level 2 (ground enemies), met with the on-screen controls. */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
    /** Holds the clock in short steps until the condition holds, at most the given seconds. */
    static void until(GameDriver game, float seconds, java.util.function.BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds costs no time; with
        // seconds 3 the loop makes at most 60 holds of 0.05 s.
        for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.05f) {
            game.hold(0.05f);
        }
    }

    @Test
    public void shotStompShellKickAndCannon() {
        GameDriver game = new GameDriver();
        LevelScene level = game.play(2, 2);
        WalkingEnemy walking = GameDriver.find(level, WalkingEnemy.class);
        game.hold(1.5f);
        // killCount is read after the 1.5 s hold and just before the tap, so the later assertion
        // counts only the kill this shot causes.
        int kills = level.killCount;
        game.tap(SHOT_X, BUTTON_Y);
        until(game, 3, () -> walking.dead);
        assertTrue(walking.dead);
        assertEquals(kills + 1, level.killCount);

        CrawlingEnemy snail = GameDriver.find(level, CrawlingEnemy.class);
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y);
        // The pad stays down until the player's z() passes 1300; the next wait, capped at 10 s,
        // lets the snail's z() come within 80 of the player's before the jump.
        until(game, 5, () -> level.player.z() > 1300);
        game.touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        until(game, 10, () -> snail.z() - level.player.z() < 80);
        game.tap(JUMP_X, BUTTON_Y);
        until(game, 2, () -> snail.defeated);
        assertTrue(snail.defeated);
        // After the jump aM must equal ac() minus one while dead stays false, so defeated and dead
        // are separate flags.
        assertEquals(snail.ac() - 1, snail.aM);
        assertFalse(snail.dead);

        // Off the shell to its right, then back into it.
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y).hold(0.3f).touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y).hold(0.8f);
        assertTrue(snail.defeated);
        game.touch(MotionEvent.ACTION_DOWN, LEFT_X, PAD_Y);
        // Moving left clears defeated within 1 s; the pad is released before the assert so the
        // player stops pressing on.
        until(game, 1, () -> !snail.defeated);
        game.touch(MotionEvent.ACTION_UP, LEFT_X, PAD_Y);
        assertFalse(snail.defeated);
        float kickedAt = snail.z();
        game.hold(0.2f);
        // Within 0.2 s of being kicked, the shell's z() must fall by more than 50 from where it
        // was kicked.
        assertTrue(snail.z() < kickedAt - 50);
        // The first fixture of the moving shell must carry the filter category 256.
        assertEquals(256, snail.body.getFixtureList().get(0).getFilterData().categoryBits);

        GroundedEnemy cannon = GameDriver.find(level, GroundedEnemy.class);
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y);
        // active only turns true as the player walks on, and the loop gives up after 5 s if it
        // never does.
        until(game, 5, () -> cannon.active);
        game.touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        assertTrue(cannon.active);
        until(game, 3, () -> GameDriver.find(level, Projectile.class) != null);
        Projectile shot = GameDriver.find(level, Projectile.class);
        // The first Projectile found must have a smaller z() than the cannon.
        assertTrue(shot.z() < cannon.z());
    }
}

/*
 * Plays level 6 with the on-screen controls through GameDriver. A run moves the player and the
 * camera, and a jump leaves the ground and returns to it. The clock counts down and shows the
 * hurry-up text at 50. A walking enemy's touch kills the small player but only costs a powered
 * player its power, and a stomp then kills the enemy. hudShows looks for a direct HUD text child
 * whose text equals the given string exactly. The second test ends by loading level 4 to check the
 * swimming flag.
 */
package com.torlavik.adventure;

import static com.torlavik.adventure.GameDriver.BUTTON_Y;
import static com.torlavik.adventure.GameDriver.JUMP_X;
import static com.torlavik.adventure.GameDriver.PAD_Y;
import static com.torlavik.adventure.GameDriver.RIGHT_X;
import static com.torlavik.adventure.GameDriver.SHOT_X;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torlavik.adventure.enemy.BaseEnemy;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.scene2.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 6 (the plain map: ground, a pit, one walking enemy) played with the on-screen controls. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    /**
     * Only direct children of the HUD are searched, unlike PauseTest.shows, which also looks
     * through descendants.
     */
    static boolean hudShows(LevelScene level, String text) {
        for (int i = 0; i < level.hud.M(); i++) {
            if (level.hud.c(i) instanceof org.andengine.c.f.b_2 && ((org.andengine.c.f.b_2) level.hud.c(i)).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void runJumpClockAndDeathByAWalkingEnemy() {
        GameDriver game = new GameDriver();
        LevelScene level = game.play(6, 0);
        org.andengine.b.a.b camera = game.activity.l_2.getCamera();

        float startX = level.player.z();
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y).hold(1.6f).touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        assertTrue(level.player.z() > startX + 400);
        // After the 1.6 s run the camera's m() has passed 600 and stays within 1 of the player's
        // z().
        assertTrue(camera.m() > 600);
        assertEquals(level.player.z(), camera.m(), 1);

        float groundY = level.player.A();
        game.tap(JUMP_X, BUTTON_Y).hold(0.1f);
        assertTrue(level.player.A() > groundY + 50);
        // 0.1 s after the tap footContacts is 0; after another 1 s it is 1 again and A() is back
        // within 1 of the starting value.
        assertEquals(0, level.player.footContacts);
        game.hold(1);
        assertEquals(groundY, level.player.A(), 1);
        assertEquals(1, level.player.footContacts);

        int time = level.timeLeft;
        game.hold(10);
        // The clock loses exactly one per held second: 10 s held, timeLeft down by 10.
        assertEquals(time - 10, level.timeLeft);
        String hurryUp = game.activity.getString(R.string.hurry_up);
        assertFalse(hudShows(level, hurryUp));
        // The loop ends once timeLeft is below 50; the label is then expected to end in 50, with
        // the hurry-up text shown.
        while (level.timeLeft >= 50) {
            game.hold(0.5f);
        }
        assertEquals(game.activity.getString(R.string.time) + "\n50", level.timeText.getText().toString());
        assertTrue(hudShows(level, hurryUp));

        // The enemy walks into the small player standing in its way: a touch, not a stomp.
        LevelObjectsTest.runTo(game, level, 850);
        // The wait is capped at 10 s for the enemy to reach the player.
        EnemyTest.until(game, 10, () -> level.player.dead);
        assertTrue(level.player.dead);
        assertEquals(0, level.score);
        assertTrue(level.finished);
        // The level ends with no score and the enemy still alive.
        assertFalse(GameDriver.find(level, BaseEnemy.class).dead);
    }

    @Test
    public void poweredPlayerShootsLosesThePowerAndStomps() {
        GameDriver game = new GameDriver();
        LevelScene level = game.play(6, 2);
        assertEquals(2, level.player.powerLevel);

        game.tap(SHOT_X, BUTTON_Y);
        // The tap adds one bullet at once, placed with a larger z() than the player; 2.5 s later
        // the list is empty again.
        assertEquals(1, level.bullets.size());
        Bullet bullet = level.bullets.get(0);
        assertTrue(bullet.getParent() == level && bullet.z() > level.player.z());
        game.hold(2.5f);
        assertTrue(level.bullets.isEmpty());

        // Close enough to wake the enemy, which walks into the standing player.
        BaseEnemy enemy = GameDriver.find(level, BaseEnemy.class);
        // A run of 2.08 s is what leaves the player in the enemy's path; the loop then waits up to
        // 10 s for powerLevel to leave 2.
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y).hold(2.08f).touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        for (int i = 0; i < 100 && level.player.powerLevel == 2; i++) {
            game.hold(0.1f);
        }
        // One touch drops powerLevel from 2 straight to 0, not to 1, and the player lives.
        assertEquals(0, level.player.powerLevel);
        assertFalse(level.player.dead);
        assertEquals(0, level.score);

        game.tap(JUMP_X, BUTTON_Y).hold(1.5f);
        assertTrue(enemy.dead);
        assertEquals(1, level.killCount);
        // The stomp counts one kill and 100 points.
        assertEquals(100, level.score);
        assertFalse(level.player.dead);

        // On the swim map the player swims.
        assertTrue(game.play(4, 0).player.swimming);
    }
}

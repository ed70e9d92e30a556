package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.enemy.BaseEnemy;
import com.torlavik.adventure.enemy.GroundedEnemy;
import com.torlavik.adventure.enemy.PatrolEnemy2;
import com.torlavik.adventure.enemy.WalkingEnemy;
import com.torlavik.adventure.entity.enemy.Projectile;
import com.torlavik.adventure.scene2.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enemies of level 2 (ground enemies) and level 4 (the swim map), met with the on-screen controls. */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
    static final float LEFT_X = 86, RIGHT_X = 214, PAD_Y = 90, JUMP_X = 1110, SHOT_X = 960, BUTTON_Y = 80;

    static LevelScene play(GameDriver game, int level, int power) {
        game.hold(3);
        game.activity.getSharedPreferences("levels", 0).edit().putInt("playerState", power).commit();
        SceneManager.getInstance().loadLevel(game.activity.l_2, level);
        game.hold(4.5f);
        return (LevelScene) game.scene();
    }

    static <T> T find(LevelScene level, Class<T> kind) {
        for (int i = 0; i < level.M(); i++) {
            if (kind.isInstance(level.c(i))) {
                return kind.cast(level.c(i));
            }
        }
        return null;
    }

    /** Holds the clock in short steps until the condition holds, at most the given seconds. */
    static void until(GameDriver game, float seconds, java.util.function.BooleanSupplier condition) {
        for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.05f) {
            game.hold(0.05f);
        }
    }

    @Test
    public void shotStompShellKickAndCannon() {
        GameDriver game = new GameDriver();
        LevelScene level = play(game, 2, 2);
        WalkingEnemy walking = find(level, WalkingEnemy.class);
        game.hold(1.5f);
        int kills = level.killCount;
        game.tap(SHOT_X, BUTTON_Y);
        until(game, 3, () -> walking.dead);
        assertTrue(walking.dead);
        assertEquals(kills + 1, level.killCount);

        PatrolEnemy2 snail = find(level, PatrolEnemy2.class);
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y);
        until(game, 5, () -> level.player.z() > 1300);
        game.touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        until(game, 10, () -> snail.z() - level.player.z() < 80);
        game.tap(JUMP_X, BUTTON_Y);
        until(game, 2, () -> snail.defeated);
        assertTrue(snail.defeated);
        assertEquals(snail.ac() - 1, snail.aM);
        assertFalse(snail.dead);

        // Off the shell to its right, then back into it.
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y).hold(0.3f).touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y).hold(0.8f);
        assertTrue(snail.defeated);
        game.touch(MotionEvent.ACTION_DOWN, LEFT_X, PAD_Y);
        until(game, 1, () -> !snail.defeated);
        game.touch(MotionEvent.ACTION_UP, LEFT_X, PAD_Y);
        assertFalse(snail.defeated);
        assertEquals(256, snail.body.getFixtureList().get(0).getFilterData().categoryBits);

        GroundedEnemy cannon = find(level, GroundedEnemy.class);
        game.touch(MotionEvent.ACTION_DOWN, RIGHT_X, PAD_Y);
        until(game, 5, () -> cannon.active);
        game.touch(MotionEvent.ACTION_UP, RIGHT_X, PAD_Y);
        assertTrue(cannon.active);
        until(game, 3, () -> find(level, Projectile.class) != null);
        Projectile shot = find(level, Projectile.class);
        assertTrue(shot.z() < cannon.z());
    }

    @Test
    public void sideTouchTakesThePowerAway() {
        GameDriver game = new GameDriver();
        LevelScene level = play(game, 4, 1);
        assertTrue(level.player.armed);
        until(game, 15, () -> level.player.powerLevel != 1);
        assertEquals(0, level.player.powerLevel);
        assertTrue(level.player.inAction);
        assertFalse(level.player.dead);
        game.hold(0.05f);
        assertTrue(level.player.getAlpha() < 1);
    }
}

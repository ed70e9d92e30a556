package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.google.android.gms.common.api.GoogleApiClient;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.entity.PhysicsSprite;
import com.torlavik.adventure.entity.RotatingPlatform;
import com.torlavik.adventure.scene2.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Blocks, rewards and the trampoline of level 1; pipes, the falling and rotating platforms and a store boost in level 3. */
@RunWith(RobolectricTestRunner.class)
public class LevelObjectsTest {
    /** Runs right until the player's centre reaches x, then lets go of the pad. */
    static void runTo(GameDriver game, LevelScene level, float x) {
        game.touch(MotionEvent.ACTION_DOWN, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        // 500 steps of 20 ms caps the run at 10 s when the player is blocked.
        for (int i = 0; i < 500 && level.player.z() < x; i++) {
            game.hold(0.02f);
        }
        // The 0.1 s after release lets the player slow before the next move.
        game.touch(MotionEvent.ACTION_UP, GameDriver.RIGHT_X, GameDriver.PAD_Y).hold(0.1f);
    }

    static void jump(GameDriver game) {
        // One second after the tap covers the jump and the landing.
        game.tap(GameDriver.JUMP_X, GameDriver.BUTTON_Y).hold(1);
    }

    @Test
    public void blocksRewardsAndTrampoline() {
        GameDriver game = new GameDriver();
        GoogleApiClient client = GameState.getInstance().googleApiClient;
        LevelScene level = game.play(1, 0);
        // Along grid row 14: a coin block, a brick (column 17), a mushroom block, a brick (column 39)
        // and an empty hidden block (column 47); the small player walks under each and jumps.
        runTo(game, level, 316);
        jump(game);
        assertEquals(1, level.coins);
        assertEquals(50, level.score);

        runTo(game, level, 572);
        jump(game);
        // The small player's bump leaves the brick: no count and the block is still visible.
        assertEquals(0, level.stompCount);
        assertEquals(50, level.score);
        assertTrue(level.blockGrid[14][17].isVisible());

        runTo(game, level, 828);
        jump(game);
        runTo(game, level, 1100);
        // The mushroom from the block is picked up on the run to 1100, raising power from 0 to 1.
        assertEquals(1, level.player.powerLevel);

        runTo(game, level, 1276);
        jump(game);
        assertEquals(1, level.stompCount);
        // Broken by the powered player, the brick's grid cell becomes null.
        assertEquals(null, level.blockGrid[14][39]);

        // A hidden block has no grid entry until it is found.
        assertEquals(null, level.blockGrid[14][47]);
        runTo(game, level, 1532);
        jump(game);
        assertEquals(1, level.collectedCount);
        assertTrue(level.blockGrid[14][47].isVisible());
        // The first hidden block found unlocks its achievement, and the flag keeps it to once.
        assertTrue(client.isUnlocked(game.activity.getString(R.string.achievement_first_hidden_block_found)));
        assertTrue(level.preferences.getBoolean("hiddenFound", false));

        // A running jump onto the trampoline, then it throws the player far higher than a jump.
        runTo(game, level, 1642);
        // The pad is held through the jump tap, making a running jump.
        game.touch(MotionEvent.ACTION_DOWN, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        game.tap(GameDriver.JUMP_X, GameDriver.BUTTON_Y);
        runTo(game, level, 1782);
        float top = 0;
        // Samples 2 s in 20 ms steps and keeps the highest A().
        for (int i = 0; i < 100; i++) {
            game.hold(0.02f);
            top = Math.max(top, level.player.A());
        }
        assertTrue(top > 400);

        // With the coin sound not loaded, a hidden star block still reveals and gives its star.
        GameState.getInstance().coinSound = null;
        // 4448 / 32 = 139 and 107 / 32 ≈ 3.34. The velocity is zeroed so the jump starts from
        // rest.
        level.player.body.setTransform(4448 / 32f, 107 / 32f, 0);
        level.player.body.setLinearVelocity(0, 0);
        game.hold(1);
        jump(game);
        assertEquals(2, level.collectedCount);

        // Over the trampoline to the star block: the star's music plays for its 10 s, then only the level's.
        level = game.play(1, 0);
        runTo(game, level, 1660);
        game.touch(MotionEvent.ACTION_DOWN, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        game.tap(GameDriver.JUMP_X, GameDriver.BUTTON_Y);
        runTo(game, level, 2240);
        jump(game);
        assertEquals(250, level.score);
        assertTrue(GameState.getInstance().secretAreaMusic.k());
        // 11 s is past the star's 10 s.
        game.hold(11);
        assertFalse(GameState.getInstance().secretAreaMusic.k());
        assertTrue(level.currentMusic.k());
    }

    @Test
    public void pipesPlatformsAndStoreMushroom() {
        GameDriver game = new GameDriver();
        // The bought mushroom is used at load: the player starts at power 1 and the key is
        // removed.
        game.activity.getSharedPreferences("in_app_billing_prefs", 0).edit().putBoolean("mushroom", true).commit();
        LevelScene level = game.play(3, 0);
        assertEquals(1, level.player.powerLevel);
        assertFalse(game.activity.getSharedPreferences("in_app_billing_prefs", 0).contains("mushroom"));

        runTo(game, level, 384);
        game.tap(GameDriver.DOWN_X, GameDriver.BUTTON_Y).hold(3);
        // The pipe takes the player past mainMaxX.
        assertTrue(level.player.z() > level.mainMaxX);

        runTo(game, level, 7808);
        game.tap(GameDriver.DOWN_X, GameDriver.BUTTON_Y).hold(4);
        // A 2 px tolerance on where the exit pipe places the player.
        assertEquals(768, level.player.z(), 2);
        assertTrue(level.player.locked);
        // Off the short ground under the pipe's exit the player still stands on the long one, and jumps.
        runTo(game, level, 1000);
        float groundY = level.player.A();
        game.tap(GameDriver.JUMP_X, GameDriver.BUTTON_Y).hold(0.1f);
        assertTrue(level.player.A() > groundY + 50);
        game.hold(1);

        PhysicsSprite platform = null;
        // The first PhysicsSprite in child order is taken as the falling platform, so the level's
        // child order matters.
        for (int i = 0; i < level.M(); i++) {
            if (level.c(i) instanceof PhysicsSprite && platform == null) {
                platform = (PhysicsSprite) level.c(i);
            }
        }
        float platformY = platform.A();
        runTo(game, level, 1344);
        game.hold(0.5f);
        assertEquals(BodyDef.BodyType.DynamicBody, platform.body.getType());
        // Standing on it switches the platform to a dynamic body, and it falls more than 20 px
        // within 0.5 s.
        assertTrue(platform.A() < platformY - 20);

        // A fresh start, set on the rotating platform's first segment, which starts up from the
        // left: the player rises with it through its upper-left turn.
        level = game.play(3, 1);
        RotatingPlatform rotating = GameDriver.find(level, RotatingPlatform.class);
        level.player.body.setTransform(rotating.z() / 32f, (rotating.A() + 80) / 32f, 0);
        // 4 ms steps, at most 2 s per loop. The first waits for the segment's upward speed to pass
        // 4; the second waits until it drops back, at the turn.
        for (int i = 0; i < 500 && rotating.body.getLinearVelocity().y < 4; i++) {
            game.hold(0.004f);
        }
        for (int i = 0; i < 500 && rotating.body.getLinearVelocity().y > 4; i++) {
            game.hold(0.004f);
        }
        assertTrue(level.player.landed);
        // Carried by the platform, the player's vertical speed must match it within 0.01.
        assertEquals(rotating.body.getLinearVelocity().y, level.player.body.getLinearVelocity().y, 0.01f);
    }
}

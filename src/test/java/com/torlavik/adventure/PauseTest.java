/*
 * Field initialisers give every test a fresh driver and level 6 at power 0. The tests tap the
 * pause overlay's buttons and check timeLeft, and reopen the overlay with the back key. They read
 * the intent for the achievements screen through Robolectric's shadow of the activity, and force
 * the clock to run out. shows searches an entity and all its descendants for a text child with
 * exactly the given text; FinishTest uses it too.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.GameOverScene;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.PauseScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause overlay over level 6, and the game-over overlay when the clock runs out. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    private final GameDriver game = new GameDriver();
    private final LevelScene level = game.play(6, 0);

    @Test
    public void pauseStopsTheClockResumeRestartsItAndRestartBuildsAFreshLevel() {
        // The pause button sits at (1140, 644); while paused, a 3 s hold leaves timeLeft
        // unchanged.
        game.tap(1140, 644);
        assertTrue(level.getChildScene() instanceof PauseScene);
        int time = level.timeLeft;
        game.hold(3);
        assertEquals(time, level.timeLeft);

        // Resume at (400, 102) closes the overlay, and after 2.1 s the clock has dropped by
        // exactly 2.
        game.tap(400, 102).hold(2.1f);
        assertNull(level.getChildScene());
        assertEquals(time - 2, level.timeLeft);

        game.back();
        assertTrue(level.getChildScene() instanceof PauseScene);
        // Restart at (600, 102) builds a new LevelScene with timeLeft 300 instead of reusing this
        // one.
        game.tap(600, 102).hold(1);
        LevelScene restarted = (LevelScene) game.scene();
        assertNotSame(level, restarted);
        assertEquals(6, restarted.levelIndex);
        assertEquals(300, restarted.timeLeft);
    }

    @Test
    public void achievementsButtonOpensTheAchievementsOfTheClientTheStartConnected() {
        assertTrue(GameState.getInstance().googleApiClient.isConnected());
        game.back();
        // The back key opens the pause overlay, whose button at (480, 602) starts the achievements
        // activity for a result.
        game.tap(480, 602);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
                shadowOf(game.activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void theClockRunningOutOpensTheGameOverOverlay() {
        // With 2 left, a 5 s hold lets the clock reach zero, which kills the player and opens the
        // overlay reading Time Up.
        level.timeLeft = 2;
        game.hold(5);
        assertTrue(level.player.dead);
        assertTrue(level.getChildScene() instanceof GameOverScene);
        assertTrue(shows(level.getChildScene(), "Time Up"));
    }

    static boolean shows(org.andengine.c.b_2 entity, String text) {
        if (entity instanceof org.andengine.c.f.b_2 && ((org.andengine.c.f.b_2) entity).getText().toString().equals(text)) {
            return true;
        }
        // The search goes depth first and returns at the first match.
        for (int i = 0; i < entity.M(); i++) {
            if (shows(entity.c(i), text)) {
                return true;
            }
        }
        return false;
    }
}

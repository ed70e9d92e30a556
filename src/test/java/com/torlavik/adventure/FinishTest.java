/*
 * Plays level 6 to its end twice and checks what finishing writes and shows. These are the results
 * string under points0, the new-best text, the Play Games scores and achievement steps, and where
 * the results' two buttons lead. The finish helper adds the score, moves the player's body, runs
 * right for 1 s, then waits 7 s for the walk and the results overlay. The test presets the kill,
 * stomp and collected counts and the coin count in play_games, so every submitted total is known
 * in advance.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 6 run to its finish: the walk, the results, the saved best score, Play Games and the results' buttons. */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {
    /**
     * A new driver per test instance resets the shared singletons, so each test starts from a new
     * GameState and SceneManager.
     */
    private final GameDriver game = new GameDriver();

    /** From past the pit and the enemy, the player runs to the pole; then the walk and the results. */
    private void finish(LevelScene level, int score) {
        level.addScore(score);
        // 2600 is divided by 32 to give the body's x; its y and a zero angle are kept.
        level.player.body.setTransform(2600 / 32f, level.player.body.getPosition().y, 0);
        game.touch(MotionEvent.ACTION_DOWN, GameDriver.RIGHT_X, GameDriver.PAD_Y).hold(1).touch(MotionEvent.ACTION_UP, GameDriver.RIGHT_X, GameDriver.PAD_Y);
        // finished must already be true after the 1 s run, before the 7 s wait.
        assertTrue(level.finished);
        game.hold(7);
        assertTrue(level.player.z() > 3100);
        assertTrue(level.completeScene.getParent() == level);
    }

    @Test
    public void finishingSavesTheBestResultSubmitsTotalsAndGoesOn() {
        // Levels open in order: 1-5 are finished, so level 6 takes the sixth entry.
        String before = "900,2;900,2;900,2;900,2;900,2;";
        SharedPreferences levels = game.activity.getSharedPreferences("levels", 0);
        // The first result is appended after the five saved entries, so the test compares against
        // this string plus the new entry.
        levels.edit().putString("points0", before).commit();
        game.activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", 12).commit();
        GoogleApiClient client = GameState.getInstance().googleApiClient;
        LevelScene level = game.play(6, 0);
        level.killCount = 2;
        level.stompCount = 3;
        level.collectedCount = 1;
        finish(level, 2500);
        // The new entry pairs the score 2500 with 3.
        assertEquals(before + "2500,3;", levels.getString("points0", ""));
        assertTrue(PauseTest.shows(level.completeScene, game.activity.getString(R.string.newhigh)));

        String[] boards = {"total_score", "collected_coins", "destroyed_blocks", "killed_enemies", "finished_levels", "hidden_blocks_found"};
        // 2500 is the score, 12 the preset coin count, and 3, 2 and 1 the stomp, kill and
        // collected counts set above, each checked against its own leaderboard_ name.
        long[] totals = {2500, 12, 3, 2, 5, 1};
        for (int i = 0; i < boards.length; i++) {
            assertEquals(boards[i], totals[i], client.getScore("leaderboard_" + boards[i]));
        }
        assertEquals(12, client.getSteps("achievement_100_coins_collected"));
        assertEquals(2, client.getSteps("achievement_10_enemies_killed"));
        assertEquals(1, client.getSteps("achievement_5_hidden_blocks_found"));

        // The button at (400, 102) on the results restarts the same level; the one at (800, 102)
        // goes to the next.
        game.tap(400, 102).hold(1);
        LevelScene again = (LevelScene) game.scene();
        assertEquals(6, again.levelIndex);
        game.hold(3.5f);
        finish(again, 1000);
        // A lower score of 1000 leaves the saved entry as it was, and the results show the best,
        // 2500, in place of the new-high text; finished_levels still rises to 6.
        assertEquals(before + "2500,3;", levels.getString("points0", ""));
        assertEquals(6, client.getScore("leaderboard_finished_levels"));
        assertTrue(PauseTest.shows(again.completeScene, game.activity.getString(R.string.highscore) + " 2500"));

        game.tap(800, 102).hold(3);
        assertEquals(7, ((LevelScene) game.scene()).levelIndex);
    }
}

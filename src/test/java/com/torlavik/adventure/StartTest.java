/*
 * Checks that the game starts on the splash scene, is on the menu after three seconds, and has
 * counted the start once in two preference files.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.torlavik.adventure.scene2.MenuScene;
import com.torlavik.adventure.scene2.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashThenMenuCountsTheStart() {
        GameDriver game = new GameDriver();
        assertTrue(game.scene() instanceof SplashScene);
        // Three seconds of game time is enough to carry the driver from the splash to the menu.
        game.hold(3);
        assertTrue(game.scene() instanceof MenuScene);
        SharedPreferences sound = game.activity.getSharedPreferences("sound", 0);
        SharedPreferences playGames = game.activity.getSharedPreferences("play_games", 0);
        // Both counters read 0 when absent, so 1 here means exactly one start was recorded.
        assertEquals(1, sound.getInt("firstStart", 0));
        assertEquals(1, playGames.getInt("timesPlayedGP", 0));
    }
}

/*
 * Checks the level select page reached through Continue on the menu. The tests cover which level
 * buttons take touches for a given saved points0 string, the star sprites under finished levels,
 * the slide to the next page, the reset overlay and loading level 1. open saves the string before
 * tapping Continue, so the page is built with it. x and y turn a level number into its button's
 * screen position, and at picks out the level layer's child at exactly that spot. The asserts pair
 * an aM of 2 with a level that does not respond to a tap.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.LevelSelectScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
    /**
     * Each test gets a new driver, which resets the game's singletons before it starts the
     * activity.
     */
    private final GameDriver game = new GameDriver();

    /** Continue on the menu, with the given saved results of page 1. */
    private LevelSelectScene open(String points) {
        game.activity.getSharedPreferences("levels", 0).edit().putString("points0", points).commit();
        // The 3 s hold waits out the start before Continue at (600, 130) is tapped; the 0.5 s hold
        // lets the loading scene give way to the level select.
        game.hold(3).tap(600, 130).hold(0.5f);
        return (LevelSelectScene) game.scene();
    }

    /** Level n of page 1: 4 rows of 5, level 1 at the top left. */
    private static float x(int level) {
        // Columns step by 150 from x 300: level 7 gives (7 - 1) % 5 = 1, so x is 450.
        return 300 + (level - 1) % 5 * 150;
    }

    private static float y(int level) {
        // Rows step down by 150 from y 590: level 7 gives (7 - 1) / 5 = 1, so y is 440.
        return 590 - (level - 1) / 5 * 150;
    }

    /** The sprite of exactly this class at (x, y) on the level layer. */
    private static org.andengine.c.e.f at(LevelSelectScene scene, Class<?> type, float x, float y) {
        for (int i = 0; i < scene.levelLayer.M(); i++) {
            org.andengine.c.b_2 child = scene.levelLayer.c(i);
            // When the base sprite class is asked for, only an exact class match counts, so
            // subclasses at the same spot are skipped; positions are compared with ==, not a
            // tolerance.
            if (type.isInstance(child) && (type != org.andengine.c.e.f.class || child.getClass() == type) && child.z() == x && child.A() == y) {
                return (org.andengine.c.e.f) child;
            }
        }
        return null;
    }

    @Test
    public void withNoProgressOnlyLevelOneTakesTouches() {
        LevelSelectScene scene = open("");
        // Levels 20 down to 2 are each tapped and must leave the same scene shown; level 1 is not
        // tapped, since that would load it.
        for (int level = 20; level >= 2; level--) {
            game.tap(x(level), y(level)).hold(0.2f);
            assertSame(scene, game.scene());
            assertEquals(2, at(scene, org.andengine.c.e.c.class, x(level), y(level)).aM);
        }
        assertNotEquals(2, at(scene, org.andengine.c.e.c.class, x(1), y(1)).aM);
    }

    @Test
    public void twoResultsOpenThreeLevelsAndShowTheirStars() {
        LevelSelectScene scene = open("900,2;1500,3;");
        for (int level = 1; level <= 4; level++) {
            // Two saved results open levels 1 to 3, so only level 4 has aM 2.
            assertEquals(level == 4, at(scene, org.andengine.c.e.c.class, x(level), y(level)).aM == 2);
        }
        // Stars sit 50 below their button, and their aM is one less than the entry's second
        // number: 2 gives 1 and 3 gives 2; level 3 has no result and so no star.
        assertEquals(1, at(scene, org.andengine.c.e.f.class, x(1), y(1) - 50).aM);
        assertEquals(2, at(scene, org.andengine.c.e.f.class, x(2), y(2) - 50).aM);
        assertEquals(null, at(scene, org.andengine.c.e.f.class, x(3), y(3) - 50));
    }

    @Test
    public void nextPageSlidesTheLevelLayer() {
        LevelSelectScene scene = open("");
        game.tap(1120, 370);
        // Right after the tap the layer is still sliding; after 1 s it rests with z() at -1200.
        assertTrue(scene.levelLayer.z() > -1200);
        game.hold(1);
        assertEquals(-1200, scene.levelLayer.z(), 0.001f);
    }

    @Test
    public void yesOnTheResetOverlayEmptiesTheLevels() {
        open("900,2;1500,3;");
        // (1080, 590) opens the reset overlay and (800, 142) confirms it; every key in levels is
        // removed, not only points0.
        game.tap(1080, 590).tap(800, 142).hold(0.5f);
        assertTrue(game.activity.getSharedPreferences("levels", 0).getAll().isEmpty());
        assertTrue(game.scene() instanceof LevelSelectScene);
    }

    @Test
    public void tapOnLevelOneLoadsTheLevel() {
        open("");
        game.tap(x(1), y(1)).hold(0.5f);
        assertTrue(game.scene() instanceof LevelScene);
        assertEquals(1, ((LevelScene) game.scene()).levelIndex);
        // Loading a level must leave the menu music's k() false.
        assertFalse(GameState.getInstance().menuMusic.k());
    }
}

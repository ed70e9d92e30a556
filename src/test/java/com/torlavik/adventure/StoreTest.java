/*
 * Drives the store through a GameDriver using taps at screen coordinates, with the coin balance
 * kept under "coinsCollectedGP" in the "play_games" preferences. The checks cover buying with
 * enough and too few coins, the rewarded video, dragging the item row, and closing by button or
 * back key. A final case opens the store over a level's pause overlay.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.scene2.LevelSelectScene;
import com.torlavik.adventure.scene2.PauseScene;
import com.torlavik.adventure.scene2.StoreScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    private final GameDriver game = new GameDriver();
    /**
     * JUnit makes a new instance for each test, so each test gets a new driver, and the wallet
     * reads that driver's activity preferences.
     */
    private final SharedPreferences wallet = game.activity.getSharedPreferences("play_games", 0);

    /** The store opened from the level select with the given coins. */
    private StoreScene open(int coins) {
        // The commit writes synchronously, so the balance is in place before the taps below open
        // the store.
        wallet.edit().putInt("coinsCollectedGP", coins).commit();
        // The path is three seconds past the splash, a tap to the level select, half a second of
        // waiting, then the store button. The store ends up as the level select's child scene.
        game.hold(3).tap(600, 130).hold(0.5f).tap(1080, 120);
        return (StoreScene) game.scene().getChildScene();
    }

    /**
     * Reads the text of the store's child at index 2, which the tests compare with the coins
     * string.
     */
    private String label(StoreScene store) {
        return ((org.andengine.c.f.b_2) store.c(2)).getText().toString();
    }

    @Test
    public void buyingTheMushroomWithEnoughCoins() {
        StoreScene store = open(250);
        // From 250 coins, buying the mushroom leaves 50, so it costs 200.
        game.tap(410, 250);
        assertEquals(50, wallet.getInt("coinsCollectedGP", -1));
        assertTrue(game.activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("mushroom", false));
        assertEquals(game.activity.getString(R.string.coins) + " 50", label(store));
    }

    @Test
    public void tooFewCoinsBuyNothing() {
        StoreScene store = open(100);
        // With 100 coins, below that 200 price, nothing is spent or recorded, and a toast explains
        // why.
        game.tap(410, 250);
        assertEquals(100, wallet.getInt("coinsCollectedGP", -1));
        assertFalse(game.activity.getSharedPreferences("in_app_billing_prefs", 0).contains("mushroom"));
        assertEquals(game.activity.getString(R.string.store_purchase_no_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(game.activity.getString(R.string.coins) + " 100", label(store));
    }

    @Test
    public void theRewardedVideoPaysTwentyCoins() {
        StoreScene store = open(100);
        // The video adds 20 coins: 100 becomes 120, in both the preferences and the label.
        game.tap(150, 250);
        assertEquals(120, wallet.getInt("coinsCollectedGP", -1));
        assertEquals(game.activity.getString(R.string.coins) + " 120", label(store));
    }

    @Test
    public void dragToTheLeftStopsAtTheLastBox() {
        StoreScene store = open(0);
        // The drag moves 600 pixels left, far more than the 140 the row may move.
        game.touch(MotionEvent.ACTION_DOWN, 700, 500).touch(MotionEvent.ACTION_MOVE, 100, 500).touch(MotionEvent.ACTION_UP, 100, 500);
        // The last of the five boxes sits at x 1190 and may come no further left than 1050.
        assertEquals(-140, store.c(1).z(), 0.001f);
    }

    @Test
    public void backReturnsToTheLevelSelect() {
        open(0);
        // The tap at (600, 85) is the store's own back button.
        game.tap(600, 85);
        assertTrue(game.scene() instanceof LevelSelectScene);
        assertNull(game.scene().getChildScene());
    }

    @Test
    public void theBackKeyClosesTheStoreAsItsButtonDoes() {
        open(0);
        game.back();
        assertTrue(game.scene() instanceof LevelSelectScene);
        assertNull(game.scene().getChildScene());
        assertFalse(GameState.getInstance().storeOpen);
    }

    @Test
    public void theStoreOverThePauseOverlayShowsAndKeepsTheLevelsCoins() {
        // After reaching the level select, the tap at (300, 590) starts a level, and five seconds
        // pass before play.
        game.hold(3).tap(600, 130).hold(1).tap(300, 590).hold(5);
        LevelScene level = (LevelScene) game.scene();
        LevelObjectsTest.runTo(game, level, 316);
        LevelObjectsTest.jump(game);
        // The first tap pauses the level, and the second opens the store over the pause overlay.
        game.tap(1140, 644).tap(720, 602);
        StoreScene store = (StoreScene) level.getChildScene().getChildScene();
        // The label shows the level's single coin rather than the wallet balance.
        assertEquals(game.activity.getString(R.string.coins) + " 1", label(store));
        game.tap(150, 250).back();
        assertTrue(level.getChildScene() instanceof PauseScene);
        assertNull(level.getChildScene().getChildScene());
        // The level's 1 coin plus the video's 20 gives 21, so the reward goes to the level's
        // count.
        assertEquals(21, level.coins);
    }
}

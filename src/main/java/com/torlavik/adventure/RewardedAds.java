// Plain local stand-in for the rewarded-video service: there is no ad network here, so the video counts as watched at once and its 20-coin reward is paid.
package com.torlavik.adventure;

import android.content.SharedPreferences;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.StoreScene;

public class RewardedAds {
	private static final int REWARD_COINS = 20;

	public static void show(boolean pOption) {
		SharedPreferences prefs = GameState.getInstance().activity.getSharedPreferences("play_games", 0);
		// Adds 20 to "coinsCollectedGP", starting from 0 when the key is absent. commit writes
		// synchronously.
		prefs.edit().putInt("coinsCollectedGP", prefs.getInt("coinsCollectedGP", 0) + REWARD_COINS).commit();
		StoreScene storeScene = GameState.getInstance().storeScene;
		// The label is refreshed only while a store scene exists.
		if (storeScene != null) {
			storeScene.updateCoinsLabel();
		}
	}
}

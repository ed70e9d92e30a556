// Stand-in for the Play Games API: a plain local stand-in that hands the calls to the client and returns the screens as Intents.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			client.unlock(id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			client.increment(id, numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
		}
	}

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			client.submitScore(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
		}
	}
}

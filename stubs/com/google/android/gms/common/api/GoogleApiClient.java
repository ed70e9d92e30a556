// Stand-in for Google Play services' API client: a plain local stand-in that connects when asked and keeps scores and achievements in memory.
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
	private boolean connected;
	private final Map<String, Long> scores = new HashMap<String, Long>();
	private final Map<String, Integer> steps = new HashMap<String, Integer>();
	private final Set<String> unlocked = new HashSet<String>();

	public GoogleApiClient(Context context) {
	}

	public void connect() {
		// Connects at once with no callbacks, whereas Play services connects asynchronously.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}

	/** Keeps the best score submitted to a leaderboard. */
	public void submitScore(String leaderboardId, long score) {
		if (connected && score > getScore(leaderboardId)) {
			scores.put(leaderboardId, score);
		}
	}

	public void increment(String achievementId, int numSteps) {
		if (connected) {
			steps.put(achievementId, getSteps(achievementId) + numSteps);
		}
	}

	public void unlock(String achievementId) {
		if (connected) {
			unlocked.add(achievementId);
		}
	}

	public long getScore(String leaderboardId) {
		Long score = scores.get(leaderboardId);
		return score == null ? 0 : score;
	}

	public int getSteps(String achievementId) {
		Integer count = steps.get(achievementId);
		return count == null ? 0 : count;
	}

	public boolean isUnlocked(String achievementId) {
		return unlocked.contains(achievementId);
	}
}

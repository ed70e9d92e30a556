/*
 * Shows the level-complete results and records them. showResults saves the run in two
 * SharedPreferences files: per-level best scores and stars go in "levels", and running totals go
 * in "play_games". While the GoogleApiClient from GameState is connected, it also sends those
 * totals to Play Games leaderboards and this run's counts to achievements. It then adds a title, a
 * score that counts up from zero and lights stars at 60% and 80% of maxScore, five buttons and, on
 * the UI thread, a rating dialog. inputEnabled stays false until a delayed callback fires, and the
 * retry, level-select and next buttons check it before acting.
 */
package com.torlavik.adventure.scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;

import org.andengine.c.f.b_2;

public final class LevelResultsScene extends org.andengine.c.b.b {

	private float centerX;
	private org.andengine.c.e.f star1, star2, star3;
	/**
	 * Previous best for the level, kept as text. It is reset to "0" on each showResults call and
	 * stays "0" when the level has no stored entry, so any positive score then counts as a new
	 * best.
	 */
	private String highScore = "0";
	/**
	 * Gate for the retry, level-select and next buttons. Only the callback scheduled at the start
	 * of showResults sets it to true.
	 */
	boolean inputEnabled = false;
	GoogleApiClient apiClient;
	private Activity activity;

	public LevelResultsScene(org.andengine.opengl.d.e vbo) {
		super(0, 0, GameState.getInstance().screenWidth, GameState
				.getInstance().screenWidth, vbo);
		a(org.andengine.g.a.c.a_2.i);
		apiClient = GameState.getInstance().googleApiClient;
		activity = GameState.getInstance().activity;
		float width = GameState.getInstance().screenWidth;
		float height = GameState.getInstance().screenHeight;

		centerX = width / 2f;
		org.andengine.c.b.b backgroundDim = new org.andengine.c.b.b(B() / 2f, D() / 2f, width, height, vbo);
		backgroundDim.a(org.andengine.g.a.c.a_2.b_3);
		backgroundDim.h(0.5f);
		c(backgroundDim);

		h(0);

		star1 = new org.andengine.c.e.f(350, 250, GameState.getInstance().starRegion, vbo);
		star2 = new org.andengine.c.e.f(450, 250, GameState.getInstance().starRegion, vbo);
		star3 = new org.andengine.c.e.f(550, 250, GameState.getInstance().starRegion, vbo);

		c(star1);
		c(star2);
		c(star3);
	}

	/**
	 * Results are saved before anything is drawn, so they are stored even if no button is ever
	 * tapped. Level 1 maps to group 0, slot 0.
	 */
	public void showResults(final LevelScene levelScene,
			final org.andengine.b.a.b camera, final int level, final int score,
			final int maxScore, final int collectedCoins,
			final int enemiesKilled, final int destroyedBlocks,
			final int hiddenBlocksFound) {
		// Cleared first so that a button release during the delay does nothing. The callback
		// passed with 2.5f turns it back on, and first calls showAd when the
		// show_ad_in_level_complete_scene resource reads exactly "true".
		inputEnabled = false;
		a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				if (GameState.getInstance().activity
						.getString(R.string.show_ad_in_level_complete_scene)
						.equals("true")) {
					GameState.getInstance().activity.showAd();
				}
				inputEnabled = true;
			}
		}));

		GameState.getInstance().firstRun = true;

		highScore = "0";
		final SharedPreferences levelSP = GameState.getInstance().activity
				.getSharedPreferences("levels", Activity.MODE_PRIVATE);

		// Each group of 20 levels is stored as "score,stars;" entries
		String value = levelSP.getString(
				"points" + (level - 1) / 20, "");
		// An empty value splits to a single empty string, which is why the later check also tests
		// scores[0]. Example: level 23 reads key "points1", and its entry is scores[2].
		String[] scores = value.split(";");

		final SharedPreferences playGamesSP = GameState.getInstance().activity
				.getSharedPreferences("play_games", Activity.MODE_PRIVATE);
		SharedPreferences.Editor playGamesEditor = playGamesSP.edit();

		// Each total is the stored value plus this run, except coinsCollectedGP, which is stored
		// as collectedCoins itself.
		int totalScore = playGamesSP.getInt("totalScoreGP", 0) + score;
		int enemiesKilledTotal = playGamesSP.getInt("enemiesKilledGP", 0)
				+ enemiesKilled;
		int destroyedBlocksTotal = playGamesSP.getInt("blocksDestroyedGP", 0)
				+ destroyedBlocks;
		int hiddenBlocksFoundTotal = playGamesSP.getInt("hiddenBlocksGP", 0)
				+ hiddenBlocksFound;

		// Counts the entries under keys points0 to points3, so only levels 1 to 80 are counted.
		// The current result is written only further down, so a level finished for the first time
		// is counted on the next call.
		int finishedLevels = 0;
			for (int i = 0; i < 4; i++) {
				String levelGroup = levelSP
						.getString("points" + i, "");
				if (!levelGroup.equals("")) {
					finishedLevels += levelGroup.split(";").length;
				}
			}
			
			playGamesEditor.putInt("levelsFinishedGP", finishedLevels);

		playGamesEditor.putInt("totalScoreGP", totalScore);
		playGamesEditor.putInt("coinsCollectedGP", collectedCoins);
		playGamesEditor.putInt("enemiesKilledGP", enemiesKilledTotal);
		playGamesEditor.putInt("blocksDestroyedGP", destroyedBlocksTotal);
		playGamesEditor.putInt("hiddenBlocksGP", hiddenBlocksFoundTotal);

		// commit writes synchronously, so the totals are on disk before any network call is made.
		playGamesEditor.commit();

		// With no connected client nothing is sent, but the stored totals above still grow, so the
		// next connected submission carries them.
		if (apiClient != null && apiClient.isConnected()) {
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_total_score),
							totalScore);
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_collected_coins),
							collectedCoins);
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_destroyed_blocks),
							destroyedBlocksTotal);
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_killed_enemies),
							enemiesKilledTotal);
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_finished_levels),
							finishedLevels);
			Games.Leaderboards
					.submitScore(
							apiClient,
							activity.getString(R.string.leaderboard_hidden_blocks_found),
							hiddenBlocksFoundTotal);

			// Every tier receives the same increment, and the positive-count checks keep zero
			// amounts from being sent.
			if (collectedCoins > 0) {
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_100_coins_collected),
								collectedCoins);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_1000_coins_collected),
								collectedCoins);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_10000_coins_collected),
								collectedCoins);
			}

			if (enemiesKilled > 0) {
				Games.Achievements
						.increment(apiClient,
								activity.getString(R.string.achievement_10_enemies_killed),
								enemiesKilled);
				Games.Achievements
						.increment(apiClient,
								activity.getString(R.string.achievement_100_enemies_killed),
								enemiesKilled);
				Games.Achievements
						.increment(apiClient,
								activity.getString(R.string.achievement_1000_enemies_killed),
								enemiesKilled);
				Games.Achievements
						.increment(apiClient,
								activity.getString(R.string.achievement_5000_enemies_killed),
								enemiesKilled);
			}

			if (hiddenBlocksFound > 0) {
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_5_hidden_blocks_found),
								hiddenBlocksFound);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_10_hidden_blocks_found),
								hiddenBlocksFound);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_25_hidden_blocks_found),
								hiddenBlocksFound);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_50_hidden_blocks_found),
								hiddenBlocksFound);
				Games.Achievements
						.increment(
								apiClient,
								activity.getString(R.string.achievement_100_hidden_blocks_found),
								hiddenBlocksFound);
			}
		}

		// Both tests are needed because an empty group yields scores of length 1 holding "".
		// Example: slot 2 needs at least three entries.
		if (scores.length >= (level - 1) % 20 + 1 && !scores[0].equals("")) {
			highScore = scores[(level - 1) % 20].split(",")[0];

			// Only a better score replaces the stored entry. With maxScore 1000, a score of 600
			// earns 2 stars and 800 earns 3.
			if (score > Integer.valueOf(highScore)) {
				String stars = "1";
				if (score >= maxScore * 6f / 10f) {
					stars = "2";
					if (score >= maxScore * 8f / 10f) {
						stars = "3";
					}
				}
				scores[(level - 1) % 20] = score + "," + stars;
				value = "";
				// Rebuilds the group in the same format, with a trailing ";" after every entry.
				for (String a : scores) {
					value += a + ";";
				}
			}
		} else {
			// The new entry is appended at index scores.length. That matches the level's slot only
			// when every earlier level of the group already has an entry. Example: with maxScore
			// 7, the 60% mark is 4.2, so 5 points are needed for 2 stars.
			String stars = "1";
			if (score >= maxScore * 6f / 10f) {
				stars = "2";
				if (score >= maxScore * 8f / 10f) {
					stars = "3";
				}
			}
			value += score + "," + stars + ";";
		}
		// Written on every call, even when value did not change.
		levelSP.edit()
				.putString("points" + (level - 1) / 20, value).commit();

		// star1 starts with aM 0 and the other two with 1. The counting callback sets star2 and
		// star3 to 0 as the displayed score passes 60% and 80% of maxScore.
		star1.aM = 0;
		star2.aM = 1;
		star3.aM = 1;

		b_2 title = new b_2(centerX, 400,
				GameState.getInstance().fontMain, GameState
						.getInstance().activity
						.getString(R.string.levelcomplete), new org.andengine.c.f.c(
						org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().bufferObjectManager);
		title.g(0.85f);
		c(title);

		final b_2 scoreText = new b_2(centerX - 150, 260,
				GameState.getInstance().fontMain,
				"00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameState.getInstance().bufferObjectManager);
		scoreText.g(0.85f);
		scoreText.a("0");
		c(scoreText);

		final b_2 highScoreText = new b_2(centerX, 130,
				GameState.getInstance().fontMain,
				"00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameState.getInstance().bufferObjectManager);
		highScoreText.g(0.7f);

		highScoreText.a("");
		c(highScoreText);
		// Counts the shown score up from zero through the callback passed with 0.05f and true. The
		// count is held at score from the first step that goes past it.
		scoreText.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {
			int steps = 40;
			// At least one point per tick so the count always reaches the score
			int step = Math.max(1, score / steps);
			int displayScore = 0;

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {
				displayScore += step;
				if (displayScore >= maxScore * 6f / 10f) {
					star2.aM = 0;
					if (displayScore >= maxScore * 8f / 10f) {
						star3.aM = 0;
					}
				}
				// Example: score 400 gives step 10. After 40 steps displayScore equals 400, which
				// is not greater than score, so the clamp and the high-score text come on the 41st
				// step. For score 0 the step is 1, and the first call clamps straight back to 0.
				if (displayScore > score) {
					displayScore = score;

					// highScore still holds the best read before this run was saved, so this tells
					// whether the run beat it. The sound goes through a second callback passed
					// with 0.5f and is skipped when newHighScoreSound is null.
					if (score > Integer.parseInt(highScore)) {
						LevelResultsScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
							@Override
							public void a(org.andengine.b.b.b.b pTimerHandler) {
								if (GameState.getInstance().newHighScoreSound != null)
									GameState.getInstance().newHighScoreSound.e();
							}
						}));
						highScoreText
								.a(GameState
										.getInstance().activity
										.getString(R.string.newhigh));
					} else {
						highScoreText
								.a(GameState
										.getInstance().activity
										.getString(R.string.highscore)
										+ " "
										+ Integer.parseInt(highScore));
					}
					scoreText.Q();
				}

				scoreText.a(GameState.getInstance().activity
						.getString(R.string.score) + "\t\t\t\n" + displayScore);
			}
		}));

		GameState gl = GameState.getInstance();
		org.andengine.opengl.d.e vbom = gl.bufferObjectManager;

		// Each button's handler first passes the event to the superclass, then on an e() event
		// plays clickSound and sets touchDown. Its action runs only on an f() event after that,
		// and only once inputEnabled is true.
		org.andengine.c.e.c retry = new org.andengine.c.e.c(
				centerX - 200, -20, gl.restartButtonRegion,
				vbom) {
			boolean touchDown = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float x,
					float y) {
				super.a(pSceneTouchEvent, x, y);
				if (pSceneTouchEvent.e()) {
					if (GameState.getInstance().clickSound != null)
						GameState.getInstance().clickSound.e();
					touchDown = true;
				} else if (pSceneTouchEvent.f() && touchDown
						&& inputEnabled) {
					gl.camera.a(0,
							1200, 704);
					gl.camera.p = null;
					gl.camera.a(600,
							352);

					// The current level is disposed and gameOver cleared before startLevel runs
					// again with the same level number.
					levelScene.disposeLevel();
					GameState.getInstance().gameOver = false;
					SceneManager.getInstance().startLevel(gl.engineRef, level);
				}

				return true;
			}
		};

		org.andengine.c.e.c levelSelectButton = new org.andengine.c.e.c(
				centerX, -20, gl.selectLevelButtonRegion,
				vbom) {
			boolean touchDown = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float x,
					float y) {
				super.a(pSceneTouchEvent, x, y);
				if (pSceneTouchEvent.e()) {
					if (GameState.getInstance().clickSound != null)
						GameState.getInstance().clickSound.e();
					touchDown = true;
				} else if (pSceneTouchEvent.f() && touchDown
						&& inputEnabled) {
					gl.camera.a((org.andengine.b.a.a.a_2) null);
					gl.camera.a(0,
							1200, 704);
					gl.camera.p = null;
					gl.camera.a(600,
							240);

					// Stores the finished level's group, so level 23 sets levelIndex to 1.
					GameState.getInstance().levelIndex = (level - 1) / 20;
					GameState.getInstance().clearCache();
					levelScene.disposeLevel();
					GameState.getInstance().gameOver = false;
					SceneManager.getInstance().loadLevelSelect(gl.engineRef);
				}

				return true;
			}
		};

		org.andengine.c.e.c next = new org.andengine.c.e.c(
				centerX + 200, -20, gl.nextRegion,
				vbom) {
			boolean touchDown = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float x,
					float y) {
				super.a(pSceneTouchEvent, x, y);
				if (pSceneTouchEvent.e()) {
					if (GameState.getInstance().clickSound != null)
						GameState.getInstance().clickSound.e();
					touchDown = true;
				} else if (pSceneTouchEvent.f() && touchDown
						&& inputEnabled) {
					gl.camera.a(0,
							1200, 704);
					gl.camera.p = null;
					gl.camera.a(600,
							352);

					GameState.getInstance().clearCache();
					levelScene.disposeLevel();
					GameState.getInstance().gameOver = false;
					// Loads level + 1 only after the cache is cleared and the current level is
					// disposed.
					SceneManager.getInstance().loadLevel(gl.engineRef, level + 1);
				}

				return true;
			}
		};
		
		// The achievements and leaderboards buttons are placed at -1000, off screen, whenever
		// onlineFeaturesHidden is set.
		float buttonX1 = centerX - 60;
		float buttonX2 = centerX + 60;
		if(GameState.getInstance().onlineFeaturesHidden){
			buttonX1 = -1000;
			buttonX2 = -1000;
		}

		// These two handlers don't check inputEnabled. When the client isn't connected, a tap
		// calls connect() instead of opening the Play Games screen; 1234567 and 123456 are the
		// request codes given to startActivityForResult.
		org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(buttonX1, 520, gl.achievementsRegion, vbom) {
			boolean touchDown = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float x,
					float y) {
				super.a(pSceneTouchEvent, x, y);
				if (pSceneTouchEvent.e()) {
					if (GameState.getInstance().clickSound != null)
						GameState.getInstance().clickSound.e();
					touchDown = true;
				} else if (pSceneTouchEvent.f() && touchDown) {
					if (GameState.getInstance().googleApiClient.isConnected()) {
						GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient),1234567);
					} else {
						GameState.getInstance().googleApiClient.connect();
					}
				}

				return true;
			}
		};

		org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(buttonX2, 520, gl.leaderboardsRegion, vbom) {
			boolean touchDown = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float x,
					float y) {
				super.a(pSceneTouchEvent, x, y);
				if (pSceneTouchEvent.e()) {
					if (GameState.getInstance().clickSound != null)
						GameState.getInstance().clickSound.e();
					touchDown = true;
				} else if (pSceneTouchEvent.f() && touchDown) {
					if (GameState.getInstance().googleApiClient.isConnected()) {

						GameState.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameState.getInstance().googleApiClient),123456);
					} else {
						GameState.getInstance().googleApiClient.connect();
					}
				}

				return true;
			}
		};

		c(retry);
		c(levelSelectButton);
		c(next);
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		c(achievementsButton);
		c(leaderboardsButton);

		levelScene.a((org.andengine.c.c.d) retry);
		levelScene.a((org.andengine.c.c.d) levelSelectButton);
		levelScene.a((org.andengine.c.c.d) next);
		levelScene.a((org.andengine.c.c.d) achievementsButton);
		levelScene.a((org.andengine.c.c.d) leaderboardsButton);

		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;

		b(camera.m(), camera.n() + 80);

		levelScene.a((org.andengine.c.c.d) star1);

		levelScene.c(this);
		
		// The rating prompt appears only if it has not been answered, and only while both
		// onlineFeaturesHidden and ratingPostponed are false. "Later" sets ratingPostponed, which
		// stops further prompts while that flag stays set.
		if(!levelSP.getBoolean("gameRated", false)){
			if(!GameState.getInstance().onlineFeaturesHidden && !GameState.getInstance().ratingPostponed){
		       	  // The dialog is built inside runOnUiThread, since Android dialogs must be
		       	  // created on the UI thread.
		       	  GameState.getInstance().activity.runOnUiThread(new Runnable() {
						public void run() {
		      			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage(GameState.getInstance().activity.getString(R.string.rate));
					    // Later only sets the in-memory ratingPostponed flag and writes nothing to
					    // preferences.
					    builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					                dialog.cancel();
					                GameState.getInstance().ratingPostponed = true;

					           }
					       });
					       // OK and Never both store gameRated in the "levels" preferences, so the
					       // check above skips the prompt from then on. OK also opens the store
					       // page through a view intent built from the package name.
					       builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
									levelSP.edit().putBoolean("gameRated", true).commit();

									Intent i = new Intent(Intent.ACTION_VIEW);
									i.setData(Uri.parse("market://details?id=" + GameState.getInstance().activity.getPackageName()));
									GameState.getInstance().activity.startActivity(i);
					           }
					       });
					       builder.setNeutralButton("Never", new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
									levelSP.edit().putBoolean("gameRated", true).commit();
					           }
					       });
					    builder.show();
		      	  		
					}
		        });
			}
		}
	}
}

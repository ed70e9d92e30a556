/*
 * Records the result of a finished level and builds the results overlay that is shown over the
 * level scene. showResults does all the work. It updates the per-world score string in the
 * "levels" preferences and adds this run to lifetime totals in the "play_games" preferences. When
 * the Play Games client is connected, it also submits those totals to leaderboards and increments
 * achievements. It then builds text and touch buttons whose handlers dispose the level and pass
 * control to SceneManager to retry, return to level selection or load the next level.
 */
package com.torlavik.adventure.scene;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.scene2.LevelScene;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene
  extends org.andengine.c.b.b
{
	
  /**
   * Half the screen width, the horizontal anchor for the title, the message and the button row.
   */
  private float centerX;
  private Activity activity;
  /**
   * Best stored score for this level as text, taken from the saved entry when the level has one.
   */
  private String bestPoints = "0";
  private org.andengine.c.e.f touchArea;
  /**
   * Set by showResults; the retry, level-select and next-level handlers do nothing until it is
   * true.
   */
  boolean resultShown = false;
  /**
   * Taken from GameState once in the constructor and used for the submissions and the achievements
   * screen.
   */
  GoogleApiClient apiClient;
  
  /**
   * Reads the screen size, activity and client from the GameState singleton, so GameState must be
   * filled in before this scene is built.
   */
  public LevelCompleteScene(org.andengine.opengl.d.e vboManager)
  {
    super(0.0F, 0.0F, GameState.getInstance().screenWidth, GameState.getInstance().screenWidth, vboManager);
    a(org.andengine.g.a.c.a_2.i);
    this.apiClient = GameState.getInstance().googleApiClient;
    this.activity = GameState.getInstance().activity;
    float width = GameState.getInstance().screenWidth;
    float height = GameState.getInstance().screenHeight;
    this.centerX = (width / 2.0F);
    // Backing rectangle sized to the full screen and centred at half of B() and D().
    org.andengine.c.b.b background = new org.andengine.c.b.b(B() / 2.0F, D() / 2.0F, width, height, vboManager);
    background.a(org.andengine.g.a.c.a_2.b_3);
    background.h(0.5F);
    c(background);
    h(0.0F);
  }
  
  /**
   * level is 1-based across worlds of 20 levels, so level 23 uses the key points1 and slot index
   * 2; levelScene must still be live, because the handlers dispose it and the buttons are handed
   * to it.
   */
  public final void showResults(final LevelScene levelScene, org.andengine.b.a.b camera, final int level, int points, int maxPoints, int coins, int enemiesKilled, int blocksDestroyed, int hiddenBlocks)
  {
    this.resultShown = true;
    GameState.getInstance().firstRun = true;
    // Reset on each call so that a value from an earlier call does not carry over to a level with
    // no saved entry.
    this.bestPoints = "0";
    SharedPreferences levelPrefs = GameState.getInstance().activity.getSharedPreferences("levels", 0);
    // Each world of 20 levels keeps its results as "points,stars;" entries
    String pointsEntry = levelPrefs.getString("points" + (level - 1) / 20, "");
    // An empty stored string splits into a single empty element, which is why the branch further
    // down also tests levelEntries[0].
    String[] levelEntries = pointsEntry.split(";");
    SharedPreferences playGamesPrefs = GameState.getInstance().activity.getSharedPreferences("play_games", 0);
    SharedPreferences.Editor editor = playGamesPrefs.edit();
    // Each lifetime total is the stored value plus this run's count; coins, by contrast, is
    // written as given rather than summed.
    int totalScore = playGamesPrefs.getInt("totalScoreGP", 0) + points;
    int totalEnemiesKilled = playGamesPrefs.getInt("enemiesKilledGP", 0) + enemiesKilled;
    int totalBlocksDestroyed = playGamesPrefs.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
    int totalHiddenBlocks = playGamesPrefs.getInt("hiddenBlocksGP", 0) + hiddenBlocks;
    int levelsFinished = 0;
    // Counts saved entries under the keys points0 to points3; empty strings are skipped because
    // splitting one would count a single empty entry.
    for (int world = 0; world < 4; world++)
    {
      String worldEntry = levelPrefs.getString("points" + world, "");
      if (!worldEntry.equals("")) {
        levelsFinished += worldEntry.split(";").length;
      }
    }
    editor.putInt("levelsFinishedGP", levelsFinished);
    editor.putInt("totalScoreGP", totalScore);
    editor.putInt("coinsCollectedGP", coins);
    editor.putInt("enemiesKilledGP", totalEnemiesKilled);
    editor.putInt("blocksDestroyedGP", totalBlocksDestroyed);
    editor.putInt("hiddenBlocksGP", totalHiddenBlocks);
    // commit() writes synchronously, so the totals are stored before any network call is made.
    editor.commit();
    // Leaderboards receive full lifetime totals, so a run finished while offline still shows up in
    // the next connected submission.
    if ((this.apiClient != null) && (this.apiClient.isConnected()))
    {
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_total_score), totalScore);
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_collected_coins), coins);
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_killed_enemies), totalEnemiesKilled);
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
      Games.Leaderboards.submitScore(this.apiClient, this.activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocks);
      // Achievements receive this run's counts rather than the totals, every tier gets the same
      // increment, and zero counts skip the calls.
      if (coins > 0)
      {
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_100_coins_collected), coins);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_1000_coins_collected), coins);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_10000_coins_collected), coins);
      }
      if (enemiesKilled > 0)
      {
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
      }
      if (hiddenBlocks > 0)
      {
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
        Games.Achievements.increment(this.apiClient, this.activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
      }
    }
    // 1-based position within the world: level 21 gives 1 and level 40 gives 20.
    int levelInWorld = (level - 1) % 20 + 1;
    // Counts as a replay only when the world string already holds at least levelInWorld entries
    // and is not the empty string.
    if ((levelEntries.length >= levelInWorld) && (!levelEntries[0].equals("")))
    {
      // Level played before: only overwrite the entry on a new best score
      this.bestPoints = levelEntries[((level - 1) % 20)].split(",")[0];
      // Integer.valueOf throws NumberFormatException if the stored points field is not a number.
      if (points > Integer.valueOf(this.bestPoints).intValue())
      {
        String stars = "1";
        // With maxPoints 1000 on a replay, 600 points earn 2 stars and 800 earn 3.
        if (points >= maxPoints * 6.0F / 10.0F)
        {
          stars = "2";
          if (points >= maxPoints * 8.0F / 10.0F) {
            stars = "3";
          }
        }
        // Rebuilds the whole world string with every entry ended by ';', so ["500,1","900,3"]
        // becomes "500,1;900,3;".
        levelEntries[((level - 1) % 20)] = points + "," + stars;
        pointsEntry = "";
        for (String entry : levelEntries) {
          pointsEntry = pointsEntry + entry + ";";
        }
      }
    }
    else
    {
      // First clear: a new entry is appended to the end of the world string; with maxPoints 500, a
      // score of 350 gets 2 stars (350 >= 300 but below 400).
      String stars = "1";
      if (points >= maxPoints * 6.0F / 10.0F)
      {
        stars = "2";
        if (points >= maxPoints * 8.0F / 10.0F) {
          stars = "3";
        }
      }
      pointsEntry = pointsEntry + points + "," + stars + ";";
    }
    // Written back even when nothing changed; the key is the world index, so level 45 writes
    // points2.
    levelPrefs.edit().putString("points" + (level - 1) / 20, pointsEntry).commit();
    // The title and the message sit at fixed heights of 400 and 220, centred on centerX.
    b_2 titleText = new b_2(this.centerX, 400.0F, GameState.getInstance().fontMain, GameState.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().bufferObjectManager);
    titleText.g(0.75F);
    c(titleText);
    b_2 messageText = new b_2(this.centerX, 220.0F, GameState.getInstance().fontMain, GameState.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().bufferObjectManager);
    messageText.g(0.6F);
    c(messageText);
    final GameState gameState = GameState.getInstance();
    org.andengine.opengl.d.e buttonVbo = gameState.bufferObjectManager;
    // Retry button: sets the camera values, disposes the finished level and starts the same level
    // number again.
    org.andengine.c.e.c retryButton = new org.andengine.c.e.c(this.centerX - 200.0F, -20.0F, gameState.restartButtonRegion, buttonVbo)
    {
      // Set on the e() branch and never cleared afterwards, so once it is set, any later f() event
      // runs the action.
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.e())
        {
          if (GameState.getInstance().clickSound != null) {
            GameState.getInstance().clickSound.e();
          }
          this.pressed = true;
        }
        else if ((touchEvent.f()) && (this.pressed) && (LevelCompleteScene.this.resultShown))
        {
          gameState.camera.a(0.0F, 1200.0F, 704.0F);
          gameState.camera.p = null;
          gameState.camera.a(600.0F, 352.0F);
          levelScene.disposeLevel();
          GameState.getInstance().gameOver = false;
          SceneManager.getInstance().startLevel(gameState.engineRef, level);
        }
        return true;
      }
    };
    // Level-select button: stores the world index in levelIndex (level 27 gives 1), clears the
    // cache, disposes the level and loads level selection.
    org.andengine.c.e.c globeButton = new org.andengine.c.e.c(this.centerX, -20.0F, gameState.selectLevelButtonRegion, buttonVbo)
    {
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.e())
        {
          if (GameState.getInstance().clickSound != null) {
            GameState.getInstance().clickSound.e();
          }
          this.pressed = true;
        }
        else if ((touchEvent.f()) && (this.pressed) && (LevelCompleteScene.this.resultShown))
        {
          gameState.camera.a((org.andengine.b.a.a.a_2)null);
          gameState.camera.a(0.0F, 1200.0F, 704.0F);
          gameState.camera.p = null;
          gameState.camera.a(600.0F, 240.0F);
          GameState.getInstance().levelIndex = ((level - 1) / 20);
          GameState.clearCache();
          levelScene.disposeLevel();
          GameState.getInstance().gameOver = false;
          SceneManager.getInstance().loadLevelSelect(gameState.engineRef);
        }
        return true;
      }
    };
    // Next-level button: clears the cache, disposes the level and loads level + 1.
    new org.andengine.c.e.c(this.centerX + 200.0F, -20.0F, gameState.nextRegion, buttonVbo)
    {
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.e())
        {
          if (GameState.getInstance().clickSound != null) {
            GameState.getInstance().clickSound.e();
          }
          this.pressed = true;
        }
        else if ((touchEvent.f()) && (this.pressed) && (LevelCompleteScene.this.resultShown))
        {
          gameState.camera.a(0.0F, 1200.0F, 704.0F);
          gameState.camera.p = null;
          gameState.camera.a(600.0F, 352.0F);
          GameState.clearCache();
          levelScene.disposeLevel();
          GameState.getInstance().gameOver = false;
          SceneManager.getInstance().loadLevel(gameState.engineRef, level + 1);
        }
        return true;
      }
    };
    // The achievements and leaderboards buttons sit 60 units either side of centre at a height of
    // 520.
    float achievementsX = this.centerX - 60.0F;
    float leaderboardsX = this.centerX + 60.0F;
    // Play Games buttons are moved off screen while this flag is set
    if (GameState.getInstance().onlineFeaturesHidden)
    {
      achievementsX = -1000.0F;
      leaderboardsX = -1000.0F;
    }
    org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(achievementsX, 520.0F, gameState.achievementsRegion, buttonVbo)
    {
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.e())
        {
          if (GameState.getInstance().clickSound != null) {
            GameState.getInstance().clickSound.e();
          }
          this.pressed = true;
        }
        else if ((touchEvent.f()) && (this.pressed))
        {
          // Opens the achievements screen when connected; otherwise it only starts a connection,
          // so the user must tap again once connected.
          if (GameState.getInstance().googleApiClient.isConnected()) {
            GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(LevelCompleteScene.this.apiClient), 1234567);
          } else {
            GameState.getInstance().googleApiClient.connect();
          }
        }
        return true;
      }
    };
    org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 520.0F, gameState.leaderboardsRegion, buttonVbo)
    {
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.e())
        {
          if (GameState.getInstance().clickSound != null) {
            GameState.getInstance().clickSound.e();
          }
          this.pressed = true;
        }
        else if ((touchEvent.f()) && (this.pressed))
        {
          // Same pattern as the achievements button, opening the full leaderboard list with its
          // own request code.
          if (GameState.getInstance().googleApiClient.isConnected()) {
            GameState.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameState.getInstance().googleApiClient), 123456);
          } else {
            GameState.getInstance().googleApiClient.connect();
          }
        }
        return true;
      }
    };
    c(retryButton);
    c(globeButton);
    achievementsButton.g(0.6F);
    leaderboardsButton.g(0.6F);
    c(achievementsButton);
    c(leaderboardsButton);
    levelScene.a((org.andengine.c.c.d) retryButton);
    levelScene.a((org.andengine.c.c.d) globeButton);
    levelScene.a((org.andengine.c.c.d) achievementsButton);
    levelScene.a((org.andengine.c.c.d) leaderboardsButton);
    camera.a((org.andengine.b.a.a.a_2) null);
    camera.p = null;
    // Places the overlay at camera m(), with a vertical offset of 80 from n().
    b(camera.m(), 80.0F + camera.n());
    levelScene.c(this);
  }
}

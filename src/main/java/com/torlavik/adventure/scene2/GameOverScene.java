/*
 * Builds a game-over overlay. The constructor may show an ad, syncs currency and sets firstRun,
 * then attaches a backdrop, a title label and five buttons to one group layer given player.m() and
 * player.n(). Restart and level select act on an f() event: they dispose the level and this scene
 * and hand off to SceneManager. The achievements, leaderboards and store buttons act on f() only
 * after an e() event has set their wasPressed flag. Every e() event plays the click sound when one
 * is loaded.
 */
package com.torlavik.adventure.scene2;

import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;

import org.andengine.c.f.b_2;

public final class GameOverScene extends org.andengine.c.c.e
{
	org.andengine.b.a.a_2 player;
	org.andengine.opengl.d.e bufferObjectManager;
	LevelScene overlay;
	org.andengine.b.a_2 levelInfo;
	GameState gameContext;
	int stage;
	private String title;
	
	public GameOverScene(org.andengine.b.a.a_2 player,
						 GameState gameContext,
						 org.andengine.opengl.d.e bufferObjectManager,
						 LevelScene overlay,
						 org.andengine.b.a_2 levelInfo,
						 int stage,
						 String title)
	{
		this.player = player;
		this.gameContext = gameContext;
		this.bufferObjectManager = bufferObjectManager;
		this.overlay = overlay;
		this.levelInfo = levelInfo;
		this.stage = stage;
		this.title = title;
		
		// The ad switch is a string resource compared with "true"; any other text, including a
		// change of case, leaves it off.
		final boolean showAd = this.gameContext.activity.getString(R.string.show_ad_in_game_over_scene).equals("true");
		
		if (showAd)
			GameState.getInstance().activity.showAdIfNotPremium();
		
		this.gameContext.activity.syncTapjoyCurrency();
		
		// firstRun is set back to true here; CountdownEndTimer clears it when a countdown ends.
		this.gameContext.firstRun = true;
		
		this.aK = false;
		
		final org.andengine.c.a_2 groupLayer = new org.andengine.c.a_2();
				
		groupLayer.b(player.m(), player.n());
		groupLayer.h(0f);
		
		final float w = this.gameContext.screenWidth;
	    final float h = this.gameContext.screenHeight;

	    final org.andengine.c.b.b backdrop = new org.andengine.c.b.b(0,0,w,h, bufferObjectManager);
		backdrop.a(org.andengine.g.a.c.a_2.b_3);
		backdrop.h(0.5f);
		
		groupLayer.c(backdrop);
		
		final b_2 gameOverLabel = new b_2(0f, 0f, this.gameContext.fontMain, this.title, bufferObjectManager);
		groupLayer.c(gameOverLabel);
		
		// The bottom row gives restart btnXLeft -120 and level select btnXRight 120, both with
		// btnY -250.
		final float btnY = -250f;
		final float padding = 120f;
		float btnXLeft = -padding;
		float btnXCenter = 0f;
		float btnXRight = padding;

		final org.andengine.c.e.c restartButton = new org.andengine.c.e.c(btnXLeft, btnY, this.gameContext.restartButtonRegion, bufferObjectManager) 
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.f())
				{
					// The player is reset before the level and this scene are disposed, and
					// startLevel runs last with the same levelInfo and stage.
					player.a(0.0f, 1200f, 704f);
					player.p = null;
					player.a(600f, 352f);
					overlay.disposeLevel();
					gameContext.disposeScene(GameOverScene.this);
					SceneManager.getInstance().startLevel(levelInfo, stage);
				}
				else if (pSceneTouchEvent.e())
				{
					// On restart, an e() event just plays the click sound, behind a null check.
					if (gameContext.clickSound != null)
						gameContext.clickSound.e();
				}
				
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		final org.andengine.c.e.c levelSelectButton = new org.andengine.c.e.c(btnXRight, btnY, this.gameContext.selectLevelButtonRegion, bufferObjectManager) 
		{
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.f())
				{
					player.a((org.andengine.b.a.a.a_2) null);
					player.a(0.0f, 1200f, 704f);
					player.p = null;
					player.a(600f, 240f);
					
					// Integer division maps stages 1 to 20 to index 0 and stages 21 to 40 to index
					// 1; for example, stage 40 gives 39 / 20 = 1.
					gameContext.levelIndex = (stage - 1) / 20;

					// The cache is cleared and gameOver is reset before loadLevelSelect is called.
					GameState.clearCache();
					
					overlay.disposeLevel();
					gameContext.disposeScene(GameOverScene.this);
					gameContext.gameOver = false;

					SceneManager.getInstance().loadLevelSelect(levelInfo);
				}
				else if (pSceneTouchEvent.e())
				{
					if (gameContext.clickSound != null)
						gameContext.clickSound.e();
				}
				
				return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		
		final float padding2 = 120f;
		float btnX1 = -padding2;
		float btnX2 = 0f;
		float btnX3 = padding2;
		final float btnY2 = 250f;
		
		if (this.gameContext.onlineFeaturesHidden)							// Move the achievements and leaderboards buttons out of view
		{
			// Both moved buttons are still passed to this.a(...) below.
			btnX1 = -1000f;
			btnX2 = -1000f;
			btnX3 = 0f;												// Button goes in the center
		}
		
		final org.andengine.c.e.c achievementsButton = new org.andengine.c.e.c(btnX1, btnY2, this.gameContext.achievementsRegion, bufferObjectManager)
		{
			// Set by an e() event; the f() action below needs it.
			boolean wasPressed = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.e()) 	   		
				{
					if (gameContext.clickSound != null)
						GameState.getInstance().clickSound.e();
					
					wasPressed = true;
				}
				else if (pSceneTouchEvent.f() && wasPressed) 	   		
				{
					// When connected, the achievements screen opens with request code 1234567;
					// otherwise connect() is requested and the tap does nothing more. The handler
					// returns true on every path.
					if (GameState.getInstance().googleApiClient.isConnected())
					{
						GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gameContext.googleApiClient), 1234567);
					}
					else
					{
						GameState.getInstance().googleApiClient.connect();
					}
					
					return true;
				}
				
				return true;
			}
		};
		
		final org.andengine.c.e.c leaderboardsButton = new org.andengine.c.e.c(btnX2, btnY2, this.gameContext.leaderboardsRegion, bufferObjectManager)
		{
			boolean wasPressed = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) 	   		
				{
					if (gameContext.clickSound != null)
						GameState.getInstance().clickSound.e();
					
					wasPressed = true;
				}
				else if (pSceneTouchEvent.f() && wasPressed) 	   		
				{
					// Same pattern, with request code 123456 for all leaderboards.
					if (gameContext.googleApiClient.isConnected())
					{
						gameContext.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(gameContext.googleApiClient), 123456);
					}
					else
					{
						gameContext.googleApiClient.connect();
					}
					
					return true;
				}
				
				return true;
			}
		};
		
		final org.andengine.c.e.c storeButton = new org.andengine.c.e.c(btnX3, btnY2, this.gameContext.plusCoinsButtonRegion, bufferObjectManager)
		{
			boolean wasPressed = false;
			
			@Override
			public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) 	   		
				{
					if (gameContext.clickSound != null)
						GameState.getInstance().clickSound.e();
					
					wasPressed = true;
				}
				else if (pSceneTouchEvent.f() && wasPressed) 	   		
				{
					// The store is passed this scene and the same (stage - 1) / 20 index as level
					// select, then shown through this.a(scene, false, true, true).
					final org.andengine.c.c.e scene = new StoreScene(player, gameContext, bufferObjectManager, GameOverScene.this, levelInfo, false, (stage - 1) / 20, null, false);
					GameOverScene.this.a(scene, false, true, true);
				}
				
				return true;
			}
		};
		
		// The three upper buttons are passed g(0.6f); restart and level select are not.
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		storeButton.g(0.6f);
		
		groupLayer.c(achievementsButton);
		groupLayer.c(leaderboardsButton);
		groupLayer.c(storeButton);
		
		// All five buttons go through this.a(...) as org.andengine.c.c.d, while groupLayer
		// receives them through c(...).
		this.a((org.andengine.c.c.d) achievementsButton);
		this.a((org.andengine.c.c.d) leaderboardsButton);
		this.a((org.andengine.c.c.d) storeButton);
		this.a((org.andengine.c.c.d) restartButton);
		this.a((org.andengine.c.c.d) levelSelectButton);
		
		groupLayer.c(restartButton);
		groupLayer.c(levelSelectButton);
		
		this.aL = true;
		
		this.c(groupLayer);
	    // groupLayer was given h(0f) before its children were added; this a_2(1f, 0f, 1f) comes
	    // last, after the layer is attached to the scene.
	    groupLayer.a(new org.andengine.c.a.a_2(1f, 0f, 1f));
	}
}

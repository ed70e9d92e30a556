/*
 * Boss enemy with three linked parts. On each behave call it updates turned from
 * LevelScene.resolveSide and destroys every active player bullet for which a(bullet) returns true.
 * attack clears moving and passes an eight-value pattern, with a BossListener, to b(); that
 * listener launches BossProjectiles, and those also write this boss's turned flag. onDefeated
 * marks the scene as finished and records the next world as unlocked in the "levels" preferences.
 * It then unlocks achievements when signed in, awards bonus score and shows the results screen.
 */
package com.torlavik.adventure.scene2;

import android.app.Activity;
import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;
import com.torlavik.adventure.R;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.enemy.PatrolEnemy;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene.LevelCompleteScene;

import org.andengine.c.b_2;

final class BossEnemy extends PatrolEnemy {
	final LevelScene scene;
	/**
	 * Shared flag: behave writes it, and so does each BossProjectile.behave. Its current value
	 * goes back into resolveSide as an argument.
	 */
	boolean turned = false;
	/**
	 * Values 1 to 8 pick the boss achievement. The value 8 also takes the game-finished branch in
	 * onDefeated.
	 */
	final int bossIndex;
	BossEnemy(LevelScene scene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager, 
			org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef def, org.andengine.b.a.a_2 listener, int health, 
			PlayerActor player, LevelScene levelScene, int bossIndex) {
		super(x, y, region, bufferObjectManager, physicsWorld, type, def, listener, health, player, levelScene);
		this.scene = scene;
		this.bossIndex = bossIndex;
	}
	@Override
	public void behave() {
		// Result 1 clears turned, and results 2 and 3 set it. Any other result leaves it as it
		// was.
		switch(LevelScene.resolveSide(scene, scene.player, this, turned, true)) {
			case 1:
				turned = false;
				break;
			case 2:
				turned = true;
				break;
			case 3:
				turned = true;
				break;
		}
		// dead is checked again for every bullet. Each matching bullet plays the sound and is
		// destroyed, but the boss takes no other change here.
		for(int i = 0; i < scene.bullets.size(); i++) {
			if(!dead && ((Bullet) scene.bullets.get(i)).body.isActive() && a((b_2) scene.bullets.get(i))) {
				this.playSound();
				((Bullet) scene.bullets.get(i)).destroy();
			}
		}
	}
	@Override
	public void onDefeated() {
		scene.bossDefeated = true;
		
		// This one preferences object stores both the world unlock flag and, at the end, the
		// bullet count.
		SharedPreferences pref = GameState.getInstance().activity.getSharedPreferences("levels", Activity.MODE_PRIVATE);
		// Integer division puts each run of 21 level indices in one world. For example, levelIndex
		// 20 gives 1, 21 gives 2 and 45 gives 3, so levelIndex 21 writes the key
		// "world_unlocked2".
		int worldNumber = scene.levelIndex/21+1;
		pref.edit().putBoolean("world_unlocked"+worldNumber, true).commit();
		int worldUnlocked;
		int bossAchievement = 0; 
		// worldNumber 1 maps to the world-2 achievement, and so on up to 3. A worldNumber of 4 or
		// more leaves 0, which skips the world unlock below.
		if(worldNumber == 1) {
			worldUnlocked = R.string.achievement_world_2_unlocked;
		} else if(worldNumber == 2) {
			worldUnlocked = R.string.achievement_world_3_unlocked;
		} else if(worldNumber == 3) {
			worldUnlocked = R.string.achievement_world_4_unlocked;
		} else {
			worldUnlocked = 0;
		}
		switch(bossIndex) {
			case 1:
				bossAchievement = R.string.achievement_1st_boss_killed;
				break;
			case 2:
				bossAchievement = R.string.achievement_2nd_boss_killed;
				break;
			case 3:
				bossAchievement = R.string.achievement_3rd_boss_killed;
				break;
			case 4:
				bossAchievement = R.string.achievement_4th_boss_killed;
				break;
			case 5:
				bossAchievement = R.string.achievement_5th_boss_killed;
				break;
			case 6:
				bossAchievement = R.string.achievement_6th_boss_killed;
				break;
			case 7:
				bossAchievement = R.string.achievement_7th_boss_killed;
				break;
			case 8:
				bossAchievement = R.string.achievement_8th_boss_killed;
				break;
		}
		// Both achievements unlock only when connected, the world one only when worldNumber is 1
		// to 3. A bossIndex outside 1 to 8 leaves bossAchievement at 0.
		if(GameState.getInstance().googleApiClient.isConnected()) {
			if(worldUnlocked != 0) {
				Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(worldUnlocked));
			}
			Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(bossAchievement));
		}
		scene.finished = true;
		// The two branches differ only here. Boss 8 builds a new LevelCompleteScene and also
		// unlocks the game-finished achievement; any other boss reuses scene.completeScene.
		if(bossIndex == 8) {
			LevelCompleteScene levelCompleteScene = new LevelCompleteScene(scene.bufferObjectManager);
			if(GameState.getInstance().googleApiClient.isConnected()) {
				Games.Achievements.unlock(GameState.getInstance().googleApiClient, GameState.getInstance().activity.getString(R.string.achievement_game_finished));
			}
			// Score is built in two steps: 7000 through addScore, then a health bonus added
			// straight to score. With health 3, that bonus is 1500.
			scene.addScore(7000);
			scene.player.stopMoving();
			if(scene.currentMusic != null) {
				scene.currentMusic.f();
			}
			if(scene.gameState.victorySound != null) {
				scene.gameState.victorySound.e();
			}
			scene.player.inAction = true;
			scene.score += (scene.player.health * 500);
			levelCompleteScene.showResults(scene, scene.camera, scene.levelIndex, scene.score, scene.maxScore, scene.coins, scene.killCount, scene.stompCount, scene.collectedCount);
			// The current bulletCount is saved under "bullets" in the same preferences object that
			// holds the world flags.
			pref.edit().putInt("bullets", scene.bulletCount).commit();
			c(true);
		} else {
			
			scene.addScore(7000);
			scene.player.stopMoving();
			if(scene.currentMusic != null) {
				scene.currentMusic.f();
			}
			if(scene.gameState.victorySound != null) {
				scene.gameState.victorySound.e();
			}
			scene.player.inAction = true;
			scene.score += (scene.player.health * 500);
			scene.completeScene.showResults(scene, scene.camera, scene.levelIndex, scene.score, scene.maxScore, scene.coins, scene.killCount, scene.stompCount, scene.collectedCount);
			pref.edit().putInt("bullets", scene.bulletCount).commit();
			c(true);
		}
	}
	@Override
	public void attack() {
		moving = false;
		// Eight values are passed to b(). The BossListener given with them acts only when its
		// a(int) receives 6.
		long[] pattern = {
				0, 0, 150, 150, 150, 150, 150, 150
		};
		b(pattern, new BossListener(this));
	}
}

/*
 * Fires 1.5 s after CastleWalkListener finishes. It reaches the LevelScene through two outer links
 * and stops the player. It then passes the scene's score, coin, kill, stomp and collected tallies
 * to completeScene.showResults. Last, it stores the power level, the in-level state and the bullet
 * count in preferences.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;

import org.andengine.b.b.b.b;

final class LevelResultsTimer implements org.andengine.b.b.b.a_2 {
    final CastleWalkListener outer;

    LevelResultsTimer(CastleWalkListener walkListener) {
        outer = walkListener;
    }

    @Override
    public final void a(b paramb) {
        LevelScene localLevelScene = outer.outer.scene;
        localLevelScene.player.stopMoving();
        localLevelScene.completeScene.showResults(localLevelScene, localLevelScene.camera, localLevelScene.levelIndex, localLevelScene.score, localLevelScene.maxScore, localLevelScene.coins, localLevelScene.killCount, localLevelScene.stompCount, localLevelScene.collectedCount);
        // Each value gets its own commit(), so each write is saved synchronously before the next
        // one starts.
        localLevelScene.preferences.edit().putInt("playerState", localLevelScene.player.powerLevel).commit();
        localLevelScene.preferences.edit().putInt("playerStateInLevel", localLevelScene.playerStateInLevel).commit();
        localLevelScene.preferences.edit().putInt("bullets", localLevelScene.bulletCount).commit();
    }
}

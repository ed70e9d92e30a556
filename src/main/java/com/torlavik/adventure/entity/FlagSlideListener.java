/*
 * Handles the end of the flag-pole slide that finishLevel starts. It marks the player grounded so
 * updateAnimation takes its ground branch, and calls e() on the level-end sound if one exists. It
 * then starts a 1 s action from z() to z() plus a walk distance, with CastleWalkListener as the
 * follow-up.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;

public final class FlagSlideListener implements org.andengine.c.a.h.a_2 {
    final PlayerActor player;
    final LevelScene scene;

    public FlagSlideListener(PlayerActor player, LevelScene scene) {
        this.player = player;
        this.scene = scene;
    }

    @Override
    public final void a(Object paramObject) {
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        player.footContacts = 1;
        player.updateAnimation();
        // The walk is 431 for a powered player and 423 at powerLevel 0 or below.
        float walkDistance = 431.0F;
        if (player.powerLevel <= 0)
            walkDistance = 423.0F;
        if (GameState.getInstance().levelEndSound != null)
            GameState.getInstance().levelEndSound.e();
        player.a(new org.andengine.c.a.k(1.0F, player.z(), walkDistance + player.z(), new CastleWalkListener(this)));
    }
}

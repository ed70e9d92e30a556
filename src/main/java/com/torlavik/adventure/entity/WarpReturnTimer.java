/*
 * Runs 0.3 s after returnFromWarp starts the transition. It turns the alternate backdrop off,
 * drops the body at targetX with y fixed at 800, clears all motion and restores musicBeforeWarp.
 * It then sets the camera bounds from targetX - 600 to levelMaxX, moves the scroll line to match,
 * clears warping and marks the player grounded.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

public final class WarpReturnTimer implements org.andengine.b.b.b.a_2 {
    final float targetX;
    final float levelMaxX;
    final float targetY;
    final PlayerActor player;

    public WarpReturnTimer(PlayerActor player, float targetX, float levelMaxX) {
        this.player = player;
        this.targetX = targetX;
        // Fixed rather than passed in: 800 becomes 25 body units in a().
        targetY = 800.0F;
        this.levelMaxX = levelMaxX;
    }

    @Override
    public final void a(b paramb) {
        GameState.getInstance().settings.backdrop.setAlternate(false);
        player.body.setTransform(targetX / 32.0F, targetY / 32.0F, 0.0F);
        player.stopMoving();
        // stopMoving keeps the vertical speed and does nothing at health 0 or below, so both
        // components are zeroed here.
        player.body.setLinearVelocity(0.0F, 0.0F);
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.f();
        GameState.getInstance().settings.currentMusic = player.musicBeforeWarp;
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.l();
        if ((!player.dead) && (GameState.getInstance().settings.currentMusic != null))
            GameState.getInstance().settings.currentMusic.e();
        player.camera.a(targetX - 600.0F, levelMaxX, player.camera.d());
        player.alignScrollLine();
        player.warping = false;
        // Forced to 1 so that the ground branch of updateAnimation runs until a real foot contact
        // ends.
        player.footContacts = 1;
    }
}

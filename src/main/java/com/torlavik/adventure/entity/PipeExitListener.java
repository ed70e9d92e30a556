/*
 * Follow-up for the 1 s walk into a side pipe that exitPipe starts. Its one-argument a() plays the
 * land pose. Its two-argument a() restores the music saved before the warp, moves the body to z(),
 * A() at the 1/32 scale and starts the screen transition. It then schedules PipeExitArrival 0.3 s
 * later, which reads targetX, targetY and levelMaxX from the fields here.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

public final class PipeExitListener implements org.andengine.c.a.h.a_2 {
    final float targetX;
    final float targetY;
    /**
     * Right camera bound that applies once the player is out of the pipe.
     */
    final float levelMaxX;
    final PlayerActor player;
    final LevelScene scene;

    public PipeExitListener(PlayerActor player, float targetX, float targetY, float levelMaxX, LevelScene scene) {
        this.player = player;
        this.targetX = targetX;
        this.targetY = targetY;
        this.levelMaxX = levelMaxX;
        this.scene = scene;
    }

    @Override
    public final void a(Object paramObject) {
        // Does nothing if the player is in the air, because playLandAnimation checks footContacts.
        player.playLandAnimation();
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        // Switches back to the music saved in musicBeforeWarp before the warp. It only plays when the
        // player is alive.
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.f();
        GameState.getInstance().settings.currentMusic = player.musicBeforeWarp;
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.l();
        if ((!player.dead) && (GameState.getInstance().settings.currentMusic != null))
            GameState.getInstance().settings.currentMusic.e();
        player.body.setTransform(player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameState.getInstance().settings.beginTransition();
        // 0.3 s is the same delay that follows every beginTransition in these files.
        player.a(new b(0.3F, new PipeExitArrival(this)));
    }
}

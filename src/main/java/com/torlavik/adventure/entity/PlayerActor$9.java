package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

public final class PlayerActor$9 implements org.andengine.c.a.h.a_2 {
    final float targetX;
    final float targetY;
    final float cameraY;
    final PlayerActor player;
    final LevelScene scene;

    public PlayerActor$9(PlayerActor paramPlayerActor, float paramFloat1, float paramFloat2, float paramFloat3, LevelScene paramLevelScene) {
        player = paramPlayerActor;
        targetX = paramFloat1;
        targetY = paramFloat2;
        cameraY = paramFloat3;
        scene = paramLevelScene;
    }

    @Override
    public final void a(Object paramObject) {
        player.playLandAnimation();
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        // Switches back to the music saved in returnScene before the warp. It only plays when the
        // player is alive.
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.f();
        GameState.getInstance().settings.currentMusic = player.returnScene;
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.l();
        if ((!player.dead) && (GameState.getInstance().settings.currentMusic != null))
            GameState.getInstance().settings.currentMusic.e();
        // Body synced to the sprite that the modifier moved, then placed after a 0.3 s delay.
        player.body.setTransform(player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameState.getInstance().settings.beginTransition();
        player.a(new b(0.3F, new PlayerActor$9$1(this)));
    }
}

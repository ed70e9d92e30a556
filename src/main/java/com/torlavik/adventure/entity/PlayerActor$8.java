package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

public final class PlayerActor$8 implements org.andengine.c.a.h.a_2 {
    final LevelScene scene;
    final PlayerActor player;
    final float cameraX;
    final float cameraY;
    final float targetX;

    public PlayerActor$8(PlayerActor paramPlayerActor, LevelScene paramLevelScene, float paramFloat1, float paramFloat2, float paramFloat3) {
        player = paramPlayerActor;
        scene = paramLevelScene;
        cameraX = paramFloat1;
        cameraY = paramFloat2;
        targetX = paramFloat3;
    }

    @Override
    public final void a(Object paramObject) {
        // Land frame is only set if the foot flag is still on.
        player.playLandAnimation();
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        // The modifier moved the sprite, so the body is synced to it before the transition. Music
        // and placement follow after 0.3 s.
        player.body.setTransform(player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameState.getInstance().settings.beginTransition();
        player.a(new b(0.3F, new PlayerActor$8$1(this)));
    }
}

package com.torlavik.adventure.entity;

import org.andengine.b.b.b.b;

final class CastleWalkListener implements org.andengine.c.a.h.a_2 {
    final FlagSlideListener outer;

    CastleWalkListener(FlagSlideListener slideListener) {
        outer = slideListener;
    }

    @Override
    public final void a(Object paramObject) {
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        // The walk moved the sprite, so the body is synced to it. Then 1.5 s from 1 to 0 while
        // idle, and the result is saved after another 1.5 s.
        outer.player.body.setTransform(outer.player.z() / 32.0F, outer.player.A() / 32.0F, 0.0F);
        outer.player.a(new org.andengine.c.a.a_2(1.5F, 1.0F, 0.0F));
        outer.player.aF = false;
        outer.player.setIdleState();
        // The timer gets this listener so it can reach the scene through outer.outer.
        outer.player.a(new b(1.5F, new LevelResultsTimer(this)));
    }
}

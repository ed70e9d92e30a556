/*
 * Passed by warpTo along with a 2 s action on the balloon entity. Its one-argument a() does
 * nothing, and its two-argument a() calls b(false) on that same entity.
 */
package com.torlavik.adventure.entity;

public final class BalloonFadeListener implements org.andengine.c.a.h.a_2 {
    final PlayerActor player;
    final org.andengine.c.e.e entity;

    public BalloonFadeListener(PlayerActor player, org.andengine.c.e.e entity) {
        this.player = player;
        this.entity = entity;
    }

    @Override
    public final void a(Object paramObject) {
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        entity.b(false);
    }
}

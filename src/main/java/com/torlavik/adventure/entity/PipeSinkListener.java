/*
 * Follow-up for the 1 s drop that enterPipe starts. The first a() plays the land pose. The second
 * moves the body to z(), A() at the 1/32 scale and starts the screen transition. After 0.3 s it
 * runs BonusAreaArrival, which reads the scene, the area bounds and landX stored here.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.scene2.LevelScene;
import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

public final class PipeSinkListener implements org.andengine.c.a.h.a_2 {
    final LevelScene scene;
    final PlayerActor player;
    /**
     * areaMinX + 64 and areaMaxX become the camera bounds inside the area.
     */
    final float areaMinX;
    final float areaMaxX;
    /**
     * x where the player is dropped in, in scene units, divided by 32 on use.
     */
    final float landX;

    public PipeSinkListener(PlayerActor player, LevelScene scene, float areaMinX, float areaMaxX, float landX) {
        this.player = player;
        this.scene = scene;
        this.areaMinX = areaMinX;
        this.areaMaxX = areaMaxX;
        this.landX = landX;
    }

    @Override
    public final void a(Object paramObject) {
        player.playLandAnimation();
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        player.body.setTransform(player.z() / 32.0F, player.A() / 32.0F, 0.0F);
        GameState.getInstance().settings.beginTransition();
        player.a(new b(0.3F, new BonusAreaArrival(this)));
    }
}

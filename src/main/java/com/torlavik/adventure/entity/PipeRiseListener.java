/*
 * Callbacks for the 1.5 s rise out of the exit pipe. The first a() sets the idle pose. The second
 * turns the alternate backdrop off, fixes the body at targetX and makes it dynamic again. It then
 * tells the scene about the warp and clears inAction, fading and warping. Last, it marks the
 * player grounded and idle.
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torlavik.adventure.core.GameState;

final class PipeRiseListener implements org.andengine.c.a.h.a_2 {
    final PipeExitArrival outer;

    PipeRiseListener(PipeExitArrival arrival) {
        outer = arrival;
    }

    @Override
    public final void a(Object paramObject) {
        outer.outer.player.setIdleState();
    }

    @Override
    public final void a(org.andengine.g.g.g paramg, Object paramObject) {
        GameState.getInstance().settings.backdrop.setAlternate(false);
        outer.outer.player.body.setTransform(outer.outer.targetX / 32.0F, outer.outer.player.A() / 32.0F, 0.0F);
        // The body must be dynamic again, because the connector's fall and speed code skips
        // kinematic bodies.
        outer.outer.player.body.setType(BodyDef.BodyType.DynamicBody);
        outer.outer.scene.onPlayerWarped();
        outer.outer.player.inAction = false;
        outer.outer.player.fading = false;
        outer.outer.player.warping = false;
        // Forcing 1 makes updateAnimation take its ground branch until a real foot contact ends.
        outer.outer.player.footContacts = 1;
        outer.outer.player.setIdleState();
        outer.outer.player.inAction = false;
        GameState.getInstance().settings.player.locked = true;
    }
}

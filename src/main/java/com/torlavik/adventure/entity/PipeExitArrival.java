/*
 * Runs 0.3 s after PipeExitListener starts the transition. It places the body at targetX, targetY
 * and sets the camera bounds from targetX - 600 up to levelMaxX. Then it moves the scroll line to
 * match and starts the 1.5 s rise that PipeRiseListener finishes.
 */
package com.torlavik.adventure.entity;

import org.andengine.b.b.b.b;

final class PipeExitArrival implements org.andengine.b.b.b.a_2 {
    final PipeExitListener outer;

    PipeExitArrival(PipeExitListener exitListener) {
        outer = exitListener;
    }

    @Override
    public final void a(b paramb) {
        outer.player.body.setTransform(outer.targetX / 32.0F, outer.targetY / 32.0F, 0.0F);
        outer.player.camera.a(outer.targetX - 600.0F, outer.levelMaxX, outer.player.camera.d());
        outer.player.alignScrollLine();
        // Example: with targetY 300 the rise runs from 272 to 464.
        outer.player.a(new org.andengine.c.a.l(1.5F, 572.0F - outer.targetY, 704.0F - outer.targetY + 60.0F, new PipeRiseListener(this)));
    }
}

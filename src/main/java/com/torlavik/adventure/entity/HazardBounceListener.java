/*
 * Reacts to a Hazard's callbacks. a() plays hazardSound if it is loaded, and b() and a(int) do
 * nothing. c() resets the hazard's aM, may bounce the player, arms a half-second timer that sets
 * the hazard body's y back to restY, and clears triggered.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.core.GameState;
import org.andengine.b.b.b.b;

public final class HazardBounceListener implements org.andengine.c.e.a_2.a_3 {
    final Hazard hazard;
    final PlayerActor player;

    public HazardBounceListener(Hazard hazard, PlayerActor player) {
        this.hazard = hazard;
        this.player = player;
    }

    @Override
    public final void a() {
        if (GameState.getInstance().hazardSound != null)
            GameState.getInstance().hazardSound.e();
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(int n2) {
    }

    @Override
    public final void c() {
        hazard.aM = 0;
        // The bounce needs player.a(hazard) to hold and the two z() values to differ by less than
        // 50, for example 120 and 165. The new velocity of (0, 60) replaces both components, so
        // any x motion stops.
        if ((player.a(hazard)) && (Math.abs(player.z() - hazard.z()) < 50f)) {
            if (GameState.getInstance().hazardBounceSound != null)
                GameState.getInstance().hazardBounceSound.e();
            player.body.setLinearVelocity(0f, 60f);
        }
        // move the body back to its resting height after half a second
        hazard.a(new b(0.5f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(b timerHandler) {
                hazard.body.setTransform(hazard.body.getPosition().x, hazard.restY, 0f);
            }
        }));
        // Cleared at once, half a second before the timer fires.
        hazard.triggered = false;
    }
}

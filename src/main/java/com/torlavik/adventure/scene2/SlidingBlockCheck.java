/*
 * Timer callback created by SlidingBlockTrigger. On each firing it tests whether player.a(hazard)
 * holds, the player's A() is above the hazard's A() plus D(), and the two z() values are within
 * 50. On a hit it keeps triggered set, records the rest position once and attaches
 * HazardPressListener and HazardBounceListener; on a miss it clears triggered so the trigger can
 * arm again.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.Hazard;
import com.torlavik.adventure.entity.HazardBounceListener;
import com.torlavik.adventure.entity.HazardPressListener;
import com.torlavik.adventure.entity.PlayerActor;

final class SlidingBlockCheck implements org.andengine.b.b.b.a_2 {

    final SlidingBlockTrigger trigger;
    final Hazard hazard;

    SlidingBlockCheck(SlidingBlockTrigger trigger, Hazard hazard) {
        this.trigger = trigger;
        this.hazard = hazard;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (this.trigger.levelScene.player.a(this.hazard) && this.trigger.levelScene.player.A() > this.hazard.A() + this.hazard.D() && Math.abs(this.trigger.levelScene.player.z() - this.hazard.z()) < 50.0f) {
            this.trigger.triggered = true;
            // trigger and hazard are the same object, since SlidingBlockTrigger passes itself for
            // both.
            Hazard hazard = this.trigger;
            PlayerActor player = this.trigger.levelScene.player;
            // -99 marks a rest position that has not been stored yet
            if (hazard.restY == -99.0f) {
                hazard.restY = hazard.body.getPosition().y;
            }
            hazard.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new HazardPressListener(hazard)), 5));
            hazard.b(new long[]{0, 50, 200}, new HazardBounceListener(hazard, player));
            return;
        }
        this.trigger.triggered = false;
    }
}

package com.torlavik.adventure.entity;

public final class HazardPressListener implements org.andengine.c.a.h.a_2 {
    final Hazard hazard;

    public HazardPressListener(Hazard hazard) {
        this.hazard = hazard;
    }

    @Override
    public final void a(Object object) {
        // Lowers the body by 0.125 world units, which is 4 scene units. Repeated calls add up
        // until the timer in HazardBounceListener resets it.
        hazard.body.setTransform(hazard.body.getPosition().x, hazard.body.getPosition().y - 0.125f, 0f);
    }

    /**
     * Nothing happens on finish. The lowered height stays until HazardBounceListener's timer
     * restores restY.
     */
    @Override
    public final void a(org.andengine.g.g.g f2, Object object) {
    }
}

package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class Hazard extends org.andengine.c.e.a_2 {

    public Body body;
    /**
     * HazardBounceListener writes this straight into the body's y, so it is in world units. If it
     * is never set, -99 is used.
     */
    public float restY = -99f;

    public boolean triggered = false;

    public Hazard(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                  org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        c(A() + (D() / 2f));
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onUpdate();
    }

    public abstract void onUpdate();
}

/*
 * Base for block cells that keep touch and hit state. The constructor records the body's starting
 * y, and each a() tick runs the superclass step and then the subclass's onUpdate().
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class HitTarget extends BlockCell {

    public boolean destroyed = false;
    public boolean touched;
    public float startY;
    public boolean hit = false;
    public float lastTouchX = -999f;
    int hits = 0;

    public HitTarget(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                     org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
        // Relies on the BlockCell constructor having already created body, because its position is
        // read here.
        startY = body.getPosition().y;
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onUpdate();
    }

    public abstract void onUpdate();
}

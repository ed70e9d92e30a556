package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Hidden block: it starts invisible with its static "ground" body switched off, and shows its last
 * tile with the body on once it is used.
 */
public abstract class FloatingText extends BlockCell {

    public FloatingText(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                        org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
        // The body stays off and the sprite hidden until markUsed runs.
        body.setActive(false);
        b(false);
    }

    public final void markUsed() {
        aF = false;
        // Always the last tile. Calling markUsed again leaves the same state.
        aM = ac() - 1;
        b(true);
        body.setActive(true);
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        onUpdate();
    }

    public abstract void onUpdate();
}

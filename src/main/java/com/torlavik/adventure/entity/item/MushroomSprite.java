package com.torlavik.adventure.entity.item;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

/**
 * Mushroom that a block releases. It has a dynamic body that walks right on the ground and blocks,
 * and asks onPlayerContact() every frame whether the player took it.
 */
public abstract class MushroomSprite extends org.andengine.c.e.e {

    public Body body;

    public MushroomSprite(float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Fixed rotation keeps the mushroom upright while it slides along the ground and blocks.
        body.setFixedRotation(true);
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
    }

    /**
     * Hides the mushroom and switches its body off at once, and removes it from the scene on the
     * next update.
     */
    public final void detach() {
        b(false);
        // The body is switched off at once, so it stops taking part in physics before the sprite
        // is removed.
        body.setActive(false);
        GameState.getInstance().engineRef.a(new Runnable() {
            @Override
            public void run() {
                N();
            }
        });
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Horizontal speed is reset to 3 every update, so a collision cannot stop it for longer
        // than one step. Vertical speed is kept, so it still falls.
        body.setLinearVelocity(3, body.getLinearVelocity().y);
        onPlayerContact();
    }

    public abstract void onPlayerContact();
}

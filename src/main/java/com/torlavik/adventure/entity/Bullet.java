package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

/**
 * Player shot: a bouncing ball that is destroyed when it leaves the camera or after 2 s.
 */
public class Bullet extends org.andengine.c.e.a_2 {

    public Body body;
    private float age = 0;

    public Bullet(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                  org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef, boolean right) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        a(60L);
        body = org.andengine.d.a.a.d.b(pPhysicsWorld, this, BodyDef.BodyType.DynamicBody, fixtureDef);
        // Box2D bullet mode: checked continuously against moving bodies, so the fast shot does not
        // pass through them between steps.
        body.setBullet(true);
        // The user data is the Bullet itself, not the "ground" tag that blocks and platforms
        // carry.
        body.setUserData(this);
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body));
        // Speed 15 right or left, always with -3 vertical.
        body.setLinearVelocity(right ? 15 : -15, -3);
    }

    /**
     * Switches the body off and hides the shot for good. Calling it again changes nothing.
     */
    public void destroy() {
        body.setActive(false);
        b(false);
        c(true);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        age += pSecondsElapsed;
        if (age > 2f || a(GameState.getInstance().camera))
            destroy();
    }
}

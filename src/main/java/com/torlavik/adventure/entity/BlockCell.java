package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Base of every block the level keeps in its grid: an animated sprite with a static "ground" body
 * that the level turns on and off when the block is shown or removed.
 */
public abstract class BlockCell extends org.andengine.c.e.a_2 {

    public Body body;

    public BlockCell(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                     org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        v();
        body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        // Unlike PhysicsSprite and Bullet, no connector is registered with the world for this
        // body.
        body.setUserData("ground");
    }
}

package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

/**
 * Platform sprite with a "ground" body that the sprite follows. Mode 2 is a falling platform:
 * the body keeps its type until the subclass drops it. index picks the tile as the other
 * platforms do with their round number.
 */
public abstract class PhysicsSprite extends org.andengine.c.e.a_2 {

    public Body body;

    public PhysicsSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                         org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
                         org.andengine.b.a.a_2 target, int mode, PlayerActor player, float speed, int index) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        // An index of 0 or less keeps the starting tile. With uniformTiles off, index 30 gives
        // tile 4, 45 gives 2 and 15 gives 0.
        if (index > 0) {
            if (GameState.getInstance().settings.uniformTiles) {
                aM = 3;
            } else if ((index % 10) == 0) {
                aM = 4;
            } else {
                aM = index / 20;
            }
        }
        v();
        body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, bodyType, fixtureDef);
        body.setUserData("ground");
        // The sprite follows the body through this connector, registered right after the body is
        // made.
        pPhysicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
    }

    /**
     * Called when the drop is due: the other drop timers still pending are cleared.
     */
    public final void dropFromPlatform() {
        Q();
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        update();
    }

    public abstract void update();
}

/*
 * Moves one platform body through bands of height gap measured from originY. At each band it flips
 * the x velocity and snaps x alternately to originX + gap and originX. After the fourth band both
 * velocity components flip and the body steps back through the bands the same way. Motion waits
 * until settings.started and z() - target.m() lies within the window, then the body gets bodyType
 * and velocity (6, 6). phase 0 to 7 names the next boundary, and facingRight is false on the
 * return leg.
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

import org.andengine.d.a.a.b;

/**
 * A Zigzag Platform: zigzags four steps along the vertical axis and back once the camera comes near
 */
public abstract class ZigzagPlatform extends org.andengine.c.e.a_2 {


    public Body body;
    private BodyDef.BodyType bodyType;
    public boolean facingRight;
    private boolean started;
    private org.andengine.b.a.a_2 target;
    private float originY;
    private float originX;
    float width = (200f);
    public boolean active;
    float gap = (130f);
    private float offset;
    private PlayerActor player;
    private int lastIndex = -1;

    int phase = 0;
    private int direction = 1;

    public ZigzagPlatform(float pX, org.andengine.opengl.c.c.c pTextureRegion,
                          org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType type, FixtureDef fixtureDef, org.andengine.b.a.a_2 target, PlayerActor player, int roundNo) {
        // The y passed on is fixed at 50, the same as originY. With gap 130, the band boundaries
        // lie at 180, 310, 440, 570 and 700.
        super(pX, 50f, pTextureRegion, pVertexBufferObjectManager);
        this.target = target;
        this.bodyType = type;
        this.lastIndex = roundNo;
        started = false;
        active = false;
        facingRight = true;
        aF = false;
        aM = 0;
        if (roundNo > 0) {
            if (GameState.getInstance().settings.uniformTiles) {
                aM = 3;
            } else {
                if ((roundNo % 10) == 0) {
                    aM = 4;
                } else {
                    aM = (int) (roundNo / 20);
                }
            }
        }

        originX = pX;
        originY = 50f;

        body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, type, fixtureDef);
        v();

        pPhysicsWorld.a(new b(this, body));
        body.setUserData("ground");
        this.player = player;
        offset = 0f;
        b(z() - ((float) gap / 2f));
        // originX is read from z() after the b call rather than taken from pX, so placeBody's two
        // x targets come from it.
        originX = z();
        // Places the body at z()/32 and A()/32 so it matches the sprite, for example A() 50 gives
        // y 1.5625.
        body.setTransform(z() / 32f, A() / 32f, 0f);
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (GameState.getInstance().settings.started) {
            if (!started) {
                // Needs z() - target.m() strictly between -600 and 704. started is never reset, so
                // this block runs once.
                if ((z() - target.m()) < 704f && (z() - target.m()) > -600f) {
                    started = true;
                    body.setType(bodyType);
                    if (GameState.getInstance().settings.uniformTiles)
                        aM = 3;
                    active = true;
                    // Later steps only flip the signs of these components, so each stays at plus
                    // or minus 6.
                    body.setLinearVelocity(6f, 6f);
                }
            }
        }
        if (active) {
            // Phase 0: entering the band between 180 and 310 flips x and snaps x to originX + gap.
            if (A() > (originY + (gap)) && A() < (originY + (gap * 2f)) && phase == 0) {
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);
                phase = 1;
                placeBody(false);
            } else if (A() > (originY + (gap * 2f)) && A() < (originY + (gap * 3f)) && phase == 1) {
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);
                phase = 2;
                placeBody(true);
            } else if (A() > (originY + (gap * 3f)) && A() < (originY + (gap * 4f)) && phase == 2) {
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);
                phase = 3;
                placeBody(false);
            } else if (A() > (originY + (gap * 4f)) && A() < (originY + (gap * 5f)) && phase == 3) {
                // turn around at the far end
                body.setLinearVelocity(-body.getLinearVelocity().x, -body
                        .getLinearVelocity().y);
                facingRight = false;
                phase = 4;
                placeBody(true);
            }

            else if (A() < (originY + (gap * 3f)) && A() > (originY + (gap * 2f)) && phase == 4) {
                // After the turn at phase 3, which needs A() between 570 and 700, phase 4 waits
                // for A() to fall between 310 and 440. The band between 440 and 570 therefore
                // passes with no flip.
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);

                phase = 5;
                placeBody(false);
            } else if (A() < (originY + (gap * 2f)) && A() > (originY + (gap * 1f)) && phase == 5) {
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);

                phase = 6;
                placeBody(true);
            } else if (A() < (originY + (gap * 1f)) && A() > (originY + (gap * 0f)) && phase == 6) {
                body.setLinearVelocity(-body.getLinearVelocity().x, body
                        .getLinearVelocity().y);

                phase = 7;
                placeBody(false);
            } else if (A() < (originY) && A() > (originY + (-1f * gap)) && phase == 7) {
                // turn around back at the start
                body.setLinearVelocity(-body.getLinearVelocity().x, -body
                        .getLinearVelocity().y);
                facingRight = true;

                phase = 0;
                placeBody(true);
            }
        }
        // onUpdate runs after the band checks on every frame, including before the platform
        // starts.
        onUpdate();
    }

    /**
     * Keeps the current A() as y and sets x to originX when trailingOffset is true, or originX +
     * gap otherwise, both divided by 32. For example, originX 300 and gap 130 give 9.375 or
     * 13.4375.
     */
    private void placeBody(boolean trailingOffset) {

        if (trailingOffset) {
            body.setTransform(originX / 32f, A() / 32f, 0f);
        } else {
            body.setTransform((originX + (gap)) / 32f, A() / 32f, 0f);
        }
    }

    public abstract void onUpdate();
}

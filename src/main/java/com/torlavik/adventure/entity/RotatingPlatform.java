/*
 * Builds a ring of four platform segments, this object plus three anonymous ones. Each has its own
 * Box2D body and a shape linking it to the centre (startX, startY), and a centre sprite is added
 * to the scene. Once the level has started and z() - target.m() lies in its window, a() gives
 * every body bodyType and a diagonal start velocity. From then on each frame moves each segment
 * round eight checkpoints, snapping it onto each one and setting the next velocity. A landed
 * player on the segment may get its new vertical speed, and the anonymous segments also drag a
 * standing player by their change in z().
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;

import org.andengine.d.a.a.b;

/**
 * A Rotating Platform: 4 segments at 90 degrees apart
 */
public abstract class RotatingPlatform extends org.andengine.c.e.a_2 {

    /**
     * Index 0 is this object and 1 to 3 are the anonymous segments. The order matches bodies,
     * shapes and states, so index i in each array belongs to one segment.
     */
    private org.andengine.c.e.f[] segments = new org.andengine.c.e.f[4];
    private Body[] groundBodies = new Body[4];
    Body[] bodies = new Body[4];
    org.andengine.c.b.a_2[] shapes = new org.andengine.c.b.a_2[4];
    public Body body;
    public boolean[] flags = new boolean[4];
    /**
     * Distance of the outer segments and of the four axis checkpoints from the centre, in scene
     * units. The diagonal checkpoints use two thirds of it, about 133.3 on each axis.
     */
    float radius = (200f);
    private boolean started;
    private org.andengine.b.a.a_2 target;
    private float startX;
    private float startY;
    /**
     * Scales every velocity set here. Times 1/3 and 2/3 it gives the components 2.33 and 4.67 used
     * throughout.
     */
    private float speed = 7f;
    public boolean enabled;
    int index = 0;
    /**
     * Checkpoint number 0 to 7 for each segment. Only the checkpoint matching the state is tested,
     * so checkpoints are taken one at a time in a fixed cycle.
     */
    int[] states = new int[4];
    private int segmentCount = 2;
    private BodyDef.BodyType bodyType;
    public boolean active;
    private float offset;
    private PlayerActor player;

    public RotatingPlatform(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                            org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 target, PlayerActor player, LevelScene scene, int roundNo) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.target = target;
        this.bodyType = bodyType;
        started = false;
        active = false;
        enabled = true;
        aF = false;
        // With roundNo above 0, aM becomes 3 under uniformTiles, 4 on every tenth round, and
        // otherwise roundNo / 20 truncated: round 45 gives 2 and round 19 gives 0. With roundNo 0
        // or below, aM is left unchanged.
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

        b(z() - radius);
        g(0.8f);

        startX = pX;
        startY = pY;

        body = org.andengine.d.a.a.d.a(pPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
        pPhysicsWorld.a(new b(this, body, true, false));

        // create the other three segments around the center
        float xs[] = {0 + 0, radius, 0};
        // Paired with xs, the three extra segments start at (pX, pY + radius), (pX + radius, pY)
        // and (pX, pY - radius), each 200 units from (pX, pY).
        float ys[] = {radius + 0, 00 + 0, -radius};
        bodies[0] = body;
        segments[0] = this;
        for (int i = 0; i < 3; i++) {
            final org.andengine.c.e.f segment = new org.andengine.c.e.f(pX + xs[i], pY + ys[i], pTextureRegion, pVertexBufferObjectManager) {

                boolean touching = false;
                float lastX = z();

                @Override
                protected final void a(final float pSecondsElapsed) {
                    super.a(pSecondsElapsed);
                    // carry a player standing on this segment along with its horizontal movement
                    if ((player.a(this))) {
                        if (!player.moving
                                && (player.A() - ((player.D() / 2f)) + (D() / 2f)) + 5f > A() && !player.dead) {
                            player.b(player.z() + (z() - lastX));
                            player.body.setTransform(new com.badlogic.gdx.math.Vector2(player.z() / 32f, player.A() / 32f), 0f);
                        }
                    }
                    // Refreshed on every frame, whether a player is carried or not, so only one
                    // frame's change is ever applied.
                    lastX = z();
                }


            };
            segment.v();
            segment.g(0.8f);
            segments[i + 1] = segment;

            final Body groundBody;
            groundBody = org.andengine.d.a.a.d.a(pPhysicsWorld, segment, BodyDef.BodyType.StaticBody, fixtureDef);
            pPhysicsWorld.a(new b(segment, groundBody, true, false));
            groundBody.setUserData("ground");
            bodies[i + 1] = groundBody;
            if (roundNo > 0) {
                if (GameState.getInstance().settings.uniformTiles) {
                    segment.aM = 3;
                } else {
                    if ((roundNo % 10) == 0) {
                        segment.aM = 4;
                    } else {
                        segment.aM = (int) (roundNo / 20);
                    }
                }
            }
        }

        org.andengine.c.e.e centerSprite = new org.andengine.c.e.e(pX, pY, GameState.getInstance().platformCircleRegion,
                pVertexBufferObjectManager);
        centerSprite.a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.05f, 3f)));

        v();

        body.setUserData("ground");
        this.player = player;
        offset = 0f;
        // Only this object's body takes bodyType now. The three other bodies stay static until a()
        // starts the ring.
        body.setType(bodyType);
        for (int i = 0; i < 4; i++) {
            // Each shape gets its segment's z() and A() plus the centre. Only segments 1 to 3 are
            // added to the scene here, because segment 0 is this object.
            final org.andengine.c.b.a_2 shape = new org.andengine.c.b.a_2(segments[i].z(),
                    segments[i].A(), startX, startY, 5f, pVertexBufferObjectManager);
            shape.a(org.andengine.g.a.c.a_2.b_3);
            scene.c(shape);
            if (i != 0) {
                scene.c(segments[i]);
            }
            shapes[i] = shape;
        }
        scene.c(centerSprite);
    }

    @Override
    public void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!started) {
            // Starts once z() - target.m() lies between -600 and 704 and the level has started.
            // started never resets, so this runs only once.
            if (GameState.getInstance().settings.started && (z() - target.m()) < 704f && (z() - target.m()) > -600f) {
                started = true;
                // Start velocities are: segment 0 gets (2.33, 4.67), segment 1 gets (4.67, -2.33),
                // segment 2 gets (-2.33, -4.67) and segment 3 gets (-4.67, 2.33). Each has a
                // length of about 5.22.
                float vXs[] = {speed * 0.33333334f, speed * 0.6666667f, speed * -0.33333334f, speed * -0.6666667f};
                float vYs[] = {speed * 0.6666667f, speed * -0.33333334f, speed * -0.6666667f, speed * 0.33333334f};
                for (int i = 0; i < 4; i++) {
                    if (GameState.getInstance().settings.uniformTiles)
                        segments[i].aM = 3;
                    bodies[i].setType(bodyType);
                    bodies[i].setLinearVelocity(vXs[i], vYs[i]);
                    // Segment i begins in state 2i, so the four segments wait on checkpoints 0, 2,
                    // 4 and 6. Each start velocity equals the one the checkpoint code sets on
                    // entering that state.
                    states[i] = (i * 2) + 0;
                }
                active = true;
            }
        }
        onUpdate();
        if (active) {
            // each segment passes eight checkpoints around the circle; at each one it snaps into place and turns
            for (int i = 0; i < 4; i++) {
                shapes[i].a(segments[i].z(), segments[i].A(), startX, startY);
                // Only one branch runs per segment per frame. Each branch tests the segment's
                // state and whether it has crossed a checkpoint line, then snaps the body onto the
                // checkpoint. This one is (startX, startY + radius).
                if (segments[i].A() > (startY + radius) && (segments[i].z()) > (startX)
                        && states[i] == 1) {

                    // Scene coordinates divided by 32 give the body position: with startX 400,
                    // startY 100 and radius 200, the result is (12.5, 9.375).
                    bodies[i].setTransform(((startX)) / 32f, (startY + radius) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * 0.6666667f, speed * -0.33333334f);

                    if (player.a(segments[i]) ) {
                        // boost player
                        if (player.landed && !player.dead) {
                            // Keeps the player's x velocity and replaces y with the segment's new
                            // vertical speed, here -2.33. This happens only when player.landed is
                            // true and player.dead is false.
                            player.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(player.body.getLinearVelocity().x, speed * -0.33333334f));
                        }
                    }
                    states[i] = 2;
                } else if (segments[i].A() < startY && (segments[i].z()) > (startX + radius)
                        && states[i] == 3) {

                    bodies[i].setTransform(((startX + radius)) / 32f, (startY) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * -0.33333334f, speed * -0.6666667f);

                    if (player.a(segments[i]) ) {
                        // boost player
                        if (player.landed && !player.dead) {
                            player.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(player.body.getLinearVelocity().x, speed * -0.6666667f));
                        }
                    }
                    states[i] = 4;
                } else if (segments[i].A() < (startY - radius) && (segments[i].z()) < (startX)
                        && states[i] == 5) {
                    // Checkpoints taken from states 5, 6 and 7 change no player velocity. This one
                    // is (startX, startY - radius).
                    bodies[i].setTransform((startX) / 32f, ((startY - radius)) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * -0.6666667f, speed * 0.33333334f);
                    states[i] = 6;
                } else if (segments[i].A() > (startY) && (segments[i].z()) < ((startX - radius))
                        && states[i] == 7) {
                    bodies[i].setTransform(((startX - radius)) / 32f, ((startY)) / 32f, 0f);
                    // Returns to state 0 with segment 0's start velocity, which closes a lap of
                    // eight checkpoints.
                    bodies[i].setLinearVelocity(speed * 0.33333334f, speed * 0.6666667f);
                    states[i] = 0;
                } else if (segments[i].A() > (startY + (radius * 0.6666667f)) && (segments[i].z()) > (startX - (radius * 0.6666667f))
                        && states[i] == 0) {

                    // With radius 200, this diagonal checkpoint is (startX - 133.3, startY +
                    // 133.3).
                    bodies[i].setTransform(((startX - (radius * 0.6666667f))) / 32f, ((startY + (radius * 0.6666667f))) / 32f, 0f);
                    // The velocities set on leaving states 0 to 7 run (4.67, 2.33), (4.67, -2.33),
                    // (2.33, -4.67), (-2.33, -4.67), (-4.67, -2.33), (-4.67, 2.33), (-2.33, 4.67),
                    // (2.33, 4.67).
                    bodies[i].setLinearVelocity(speed * 0.6666667f, speed * 0.33333334f);
                    if (player.a(segments[i])) {
                        // boost player
                        if (player.landed && !player.dead) {
                            player.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(player.body.getLinearVelocity().x, speed * 0.33333334f));
                        }
                    }
                    states[i] = 1;
                } else if (segments[i].A() < (startY + (radius * 0.6666667f)) && (segments[i].z()) > (startX + (radius * 0.6666667f))
                        && states[i] == 2) {

                    bodies[i].setTransform(((startX + (radius * 0.6666667f))) / 32f, ((startY + (radius * 0.6666667f))) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * 0.33333334f, speed * -0.6666667f);

                    if (player.a(segments[i])) {
                        // boost player
                        if (player.landed && !player.dead) {
                            player.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(player.body.getLinearVelocity().x, speed * -0.6666667f));
                        }
                    }
                    states[i] = 3;
                } else if (segments[i].A() < (startY - (radius * 0.6666667f)) && (segments[i].z()) < (startX + (radius * 0.6666667f))
                        && states[i] == 4) {
                    bodies[i].setTransform(((startX + (radius * 0.6666667f))) / 32f, ((startY - (radius * 0.6666667f))) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * -0.6666667f, speed * -0.33333334f);
                    if (player.a(segments[i]) ) {
                        // boost player
                        if (player.landed && !player.dead) {
                            player.body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(player.body.getLinearVelocity().x, speed * -0.33333334f));
                        }
                    }
                    states[i] = 5;
                } else if (segments[i].A() > (startY - (radius * 0.6666667f)) && (segments[i].z()) < (startX - (radius * 0.6666667f))
                        && states[i] == 6) {

                    bodies[i].setTransform((startX - (radius * 0.6666667f)) / 32f, ((startY - (radius * 0.6666667f))) / 32f, 0f);
                    bodies[i].setLinearVelocity(speed * -0.33333334f, speed * 0.6666667f);
                    states[i] = 7;
                }
            }
        }
    }

    public abstract void onUpdate();
}

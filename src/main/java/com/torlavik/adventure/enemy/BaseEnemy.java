/*
 * Physics-backed enemy base: each instance holds a Box2D body that starts inactive, and the
 * per-frame update a(float) switches it on once the enemy is in range, then calls the subclass
 * hooks prepare(), behave() and onPostUpdate(). createBody is expected to assign body; the
 * constructor then tags it with a SaveSlot and deactivates it. Defeat goes through die(), which
 * turns the body into a falling sensor and adds score, or, when enabled is false, through
 * playSound(), which the shown subclasses override to choose countDown() with fadeOut() or a real
 * death. The public flags active, dead and defeated are read by a(float) every frame to pick the
 * branch.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene.SaveSlot;
import com.torlavik.adventure.scene2.LevelScene;

import java.util.Random;

public abstract class BaseEnemy extends org.andengine.c.e.a_2 {

    /**
     * Type the body is switched to on activation; the shown subclasses create their bodies as
     * static or kinematic, so this replaces that type once the enemy wakes.
     */
    private BodyDef.BodyType bodyType;

    /**
     * Static, so every constructor resets it to -19 for all enemies at once.
     */
    public static float kickSpeed;
    public int kickDirection;
    public Body body;

    private org.andengine.b.a.a_2 clock;

    public boolean dead;
    public boolean active;
    public boolean facingLeft;
    public boolean defeated;
    public boolean hasShell;
    public int state;
    public boolean noJump;
    public float maxSpeed;
    private float lastVelocityX;
    private float lastY;

    private float previousX;
    float rotation;
    private boolean needsTransform;

    public boolean marked;
    private boolean wasActive;
    public boolean chaseOnSight;
    public float activationRange;
    public boolean enabled;
    public boolean soundEnabled;
    private Random random = new Random();

    /**
     * Read once, when the object is built; countDown() increments killCount on this instance.
     */
    LevelScene game = GameState.getInstance().settings;

    public BaseEnemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo, int spawnDelay,
             org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo);

        this.spawnDelay = spawnDelay;
        this.clock = clock;

        bodyType = type;

        active = false;
        dead = false;
        defeated = false;
        state = 0;
        hasShell = false;
        facingLeft = false;
        kickDirection = 0;
        kickSpeed = -19;
        needsTransform = false;

        rotation = org.andengine.g.f.a_2.b(180.0F);
        noJump = false;

        marked = false;
        wasActive = false;
        chaseOnSight = false;
        activationRange = 704;

        enabled = true;
        soundEnabled = true;
        // createBody runs inside this constructor, before subclass field initializers and subclass
        // constructor bodies have run, so an override must not depend on subclass fields.
        createBody(world, fd);
        v();

        if (body != null) {
            body.setUserData(new SaveSlot("enemy", this));
            body.setActive(false);
            body.setFixedRotation(true);
        }

        // Seeds lastY so the first frame's comparison at the jump check uses the spawn value
        // instead of 0.
        lastY = A();

    }

    public abstract void createBody(final org.andengine.d.a.a.e world, FixtureDef fixtureDef);

    public abstract void prepare();

    @Override
    protected void a(float arg0) {
        super.a(arg0);

        // Distance-activated enemies wake while z() - clock.m() lies strictly between -600 and
        // activationRange: with 704, a gap of 700 wakes, 704 does not. chaseOnSight enemies
        // instead need to be alive and within 128 (32 * 4) of the player horizontally.
        if (!chaseOnSight && !active && z() - clock.m() < activationRange
                && z() - clock.m() > -600) {
            active = true;
            body.setType(bodyType);
            body.setActive(true);
            prepare();
        } else if (!dead && chaseOnSight && !active
                && Math.abs(z() - GameState.getInstance().settings.player.z()) < 32 * 4) {
            active = true;
            body.setType(bodyType);
            body.setActive(true);
            prepare();
        } else if (active) {

            if (!defeated && !dead) {

                // Facing-left enemies freeze beyond 1300 in either direction; others only when
                // more than 1300 behind the player, e.g. z() = 100 with the player at 1500.
                if (Math.abs(z() - GameState.getInstance().settings.player.z()) > 1300 && facingLeft) {
                    freeze();
                } else if (!facingLeft && z() - GameState.getInstance().settings.player.z() < -1300) {
                    freeze();
                } else {
                    // Bounce: moving last frame but stopped now means the body hit something, so
                    // speed is restored in the opposite direction, e.g. lastVelocityX = -3.5 and
                    // maxSpeed 3.5 give +3.5. The bump sound plays only for facing-left enemies,
                    // and only when a(clock) is false.
                    if (maxSpeed != 0 && body.getLinearVelocity().x == 0
                            && lastVelocityX != 0) {
                    	if (facingLeft && !a(clock) && GameState.getInstance().bumpSound != null)
                            GameState.getInstance().bumpSound.e();
                        body.setLinearVelocity(-maxSpeed * lastVelocityX
                                / Math.abs(lastVelocityX),
                                body.getLinearVelocity().y);
                    }
                    // Only for dynamic bodies: if A() grew by more than 2 since the last frame
                    // while vertical velocity is not positive and noJump is false, the enemy dies
                    // with impulse -1, which die() turns into (4, 10).
                    if (body.getType() != BodyDef.BodyType.KinematicBody
                            && body.getType() != BodyDef.BodyType.StaticBody
                            && A() > lastY + 2
                            && body.getLinearVelocity().y <= 0 && !noJump) {
                        die(-1);
                    }
                    if (body.getLinearVelocity().x > 0) {
                        d(true);
                    } else
                        d(false);

                    // Enforces at least maxSpeed in the direction chosen by X(); motion already
                    // faster than maxSpeed is kept.
                    if (!X() && body.getLinearVelocity().x > -maxSpeed)
                        body.setLinearVelocity(-maxSpeed,
                                body.getLinearVelocity().y);
                    else if (X()
                            && body.getLinearVelocity().x < maxSpeed)
                        body.setLinearVelocity(maxSpeed, body.getLinearVelocity().y);

                    // Compounds each frame: -10 becomes -11, then -12.1.
                    if (facingLeft && body.getLinearVelocity().y < 0) {
                        body.setLinearVelocity(body.getLinearVelocity().x,
                                body.getLinearVelocity().y * 1.1f);
                    }
                }
            } else if (dead) {
                // die() cannot rotate the body itself, so it sets needsTransform and the angle in
                // rotation is applied here once.
                if (needsTransform) {
                    body.setTransform(body.getPosition(), rotation);
                    needsTransform = false;
                }
                if (body.getLinearVelocity().y < 0) {
                    body.setLinearVelocity(body.getLinearVelocity().x,
                            body.getLinearVelocity().y * 1.1f);
                }
            }
            // behave() runs every frame while active, dead or alive.
            behave();
        }
        // Only nonzero values are stored, so the bounce check above still knows the last direction
        // after the body has stopped.
        if (body != null)
            if (body.getLinearVelocity().x != 0) {
                lastVelocityX = body.getLinearVelocity().x;
            }
        onPostUpdate();
        // Stored last, so the next frame compares against this frame's final position.
        lastY = A();
        previousX = z();
    }

    public void onPostUpdate() {
    }

    public abstract void behave();

    public void onFinish() {
    }

    /**
     * When enabled, kills the enemy for real; otherwise only forwards to playSound(), where
     * subclasses decide what happens.
     */
    public void die(int impulse) {
        if (enabled) {
            if (!a(clock) && GameState.getInstance().killSound != null)
                GameState.getInstance().killSound.e();
            needsTransform = true;

            // Zeroing spawnDelay makes any later countDown() a no-op, so a killed enemy never also
            // increments killCount.
            spawnDelay = 0;
            dead = true;
            body.setActive(true);
            body.setType(BodyDef.BodyType.DynamicBody);
            body.setLinearVelocity(0, 0);

            R();
            Q();

            aF = false;

            if (hasShell) {
                aM = ac() - 1;
            } else {
                aM = 0;
            }

            // sensors let the body fall through everything
            for (int i = 0; i < body.getFixtureList().size; i++) {
                body.getFixtureList().get(i).setSensor(true);
            }

            // Sign picks the side: impulse 0 or below gives (4, 10), above 0 gives (-4, 10).
            if (impulse <= 0) {
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(4, 10),
                        body.getWorldCenter(), true);
            } else if (impulse > 0) {
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(-4, 10),
                        body.getWorldCenter(), true);
            }

            GameState.getInstance().settings.addScore(100);
        } else {
            playSound();
        }
    }

    /**
     * hitSound plays only when state is 0, soundEnabled and enabled all hold; overrides call this
     * first and then run their removal.
     */
    public void playSound() {
        if (state == 0 && soundEnabled && enabled && GameState.getInstance().hitSound != null)
            GameState.getInstance().hitSound.e();
    }

    /**
     * Frames of life left for countDown(); every shown subclass passes 1, so the first countDown()
     * increments killCount and sets dead.
     */
    public int spawnDelay;

    public final void countDown() {
        // The guard keeps a counter that already reached 0 from counting again.
        if (spawnDelay > 0) {
            spawnDelay--;

            if (spawnDelay <= 0) {
                game.killCount++;
                dead = true;
            }
        }

    }

    /**
     * Stops the body, gives every fixture the first fixture's filter with maskBits 139 and
     * categoryBits 512, then after a timer of 2 runs a modifier whose finish callback deactivates
     * the body and calls b(false) and c(true).
     */
    public final void fadeOut() {
        body.setLinearVelocity(0, 0);
        aF = false;
        aM = ac() - 1;
        Filter filter = body.getFixtureList().get(0).getFilterData();
        filter.maskBits = 139;
        filter.categoryBits = 512;

        for (int i = 0; i < body.getFixtureList().size; i++) {
            body.getFixtureList().get(i).setFilterData(filter);
        }

        a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timer) {
                BaseEnemy.this.a(new org.andengine.c.a.a_2(1, new org.andengine.c.a.h.a_2() {
                    @Override
                    public final void a(Object item) {
                    }

                    @Override
                    public final void a(org.andengine.g.g.g modifier, Object item) {
                        body.setActive(false);
                        b(false);
                        c(true);
                    }
                }));
            }
        }));
    }

    /**
     * Parks the enemy without sound or score; because dead is set, the alive branch of a(float) no
     * longer runs for it.
     */
    private void freeze() {
        dead = true;
        body.setLinearVelocity(0, 0);
        aF = false;
        b(false);
        c(true);
        body.setActive(false);
    }

}

/*
 * Kinematic enemy that wakes when the player comes within 128 horizontally and then runs a chain
 * of modifiers: from its A() to 650 (playing crushSound), a 0.5 wait, back to its spawn height
 * over 3.5, and a timer of 1 that clears active. Clearing active lets the chaseOnSight check in
 * BaseEnemy trigger the cycle again while the enemy is alive. Each frame the body follows the
 * sprite through setTransform instead of moving by physics. playSound() chooses between a real
 * death and a fade depending on state.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

public abstract class CrushingEnemy extends BaseEnemy {
    short maskBits = 1006;

    short categoryBits = 1;
    private float baseY;

    public CrushingEnemy(float x, final float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd,
            org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo, 1, world, type, fd, clock);
        chaseOnSight = true;
        baseY = y;
        g(0.85f);

        a(120L);
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e arg0, FixtureDef fd) {
        // Size argument is 0.35 × B(), e.g. 22.4 for B() = 64; the kinematic type only lasts until
        // activation, when BaseEnemy switches to the type passed in.
        body = org.andengine.d.a.a.d.a(arg0, z(), A(),
                B() / 2 * 3.5f / 5, BodyDef.BodyType.KinematicBody, fd);
        arg0.a(new org.andengine.d.a.a.b(this, body, true, true));
    }

    @Override
    public final void prepare() {
        // Duration scales with distance so the speed matches a 600-unit drop in 1.5: starting at
        // A() = 350 gives 300 / 600 × 1.5 = 0.75.
        float dist = 650 - A();
        float speed = 600;
        float time = 1.5f;
        float ratio = dist / speed;
        float dur = time * ratio;
        a(new org.andengine.c.a.l(dur, A(), 650,
                new org.andengine.c.a.h.a_2() {
                    @Override
                    public final void a(Object arg1) {
                        if (GameState.getInstance().crushSound != null)
                            GameState.getInstance().crushSound
                                    .e();
                    }

                    @Override
                    public final void a(
                            org.andengine.g.g.g arg0, Object arg1) {
                        // Chained from the first move's callback, so the wait, the return to baseY
                        // and the timer run strictly one after another.
                        CrushingEnemy.this.a(new org.andengine.c.a.c(0.5f,
                                new org.andengine.c.a.h.a_2() {
                                    @Override
                                    public final void a(Object arg1) {
                                    }

                                    @Override
                                    public final void a(
                                            org.andengine.g.g.g arg0,
                                            Object arg1) {
                                        CrushingEnemy.this.a(new org.andengine.c.a.l(3.5f, A(), baseY, new org.andengine.c.a.h.a_2() {
                                            
                                            @Override
                                            public final void a(Object arg1) {}
                                            
                                            @Override
                                            public final void a(
                                                    org.andengine.g.g.g arg0,
                                                    Object arg1) {
                                                CrushingEnemy.this.a(new org.andengine.b.b.b.b(1, new org.andengine.b.b.b.a_2() {
                                                    
                                                    @Override
                                                    public final void a(org.andengine.b.b.b.b arg0) {
                                                        active = false;
                                                    }
                                                }));
                                            }
                                        }));}
                                }));
                    }
                }));
    }

    @Override
    protected final void a(float arg0) {
        super.a(arg0);
        if (active && !dead) {
            // Keeps the body's x and sets its y from A() / 32, the same scale the other subclasses
            // use in setTransform.
            body.setTransform(body.getPosition().x, A() / 32, 0);
        }
    }

    @Override
    public final void die(int impulse) {
        super.die(impulse);
    }

    @Override
    public final void playSound() {
        // With state nonzero, countDown() uses up spawnDelay 1 (killCount++ and dead), then the
        // base die(state) pushes the body away from the sign of state; with state 0 it fades
        // instead.
        super.playSound();
        if (state != 0) {
            countDown();
            super.die(state);
        } else {
            countDown();
            fadeOut();
        }
    }

}

/*
 * Bodiless enemy driven only by modifiers. Once settings.started is true and z() minus clock.m()
 * falls below 1200, it schedules a single trip: after a random delay in [0, 1) it runs a sequence
 * of A() to 600 over 1.3, 600 back to A() over 1.3 and a wait of 1, wrapped in
 * org.andengine.c.a.i. onTick() runs on every frame, whatever the state.
 */
package com.torlavik.adventure.enemy;

import com.torlavik.adventure.core.GameState;

import java.util.Random;

/**
 * Sprite that repeatedly travels to 600 and back, only once the level has started.
 */
public abstract class FlyingEnemy extends org.andengine.c.e.a_2 {

    private boolean wasSpawned = false;
    private boolean isAnimating = false;
    private org.andengine.b.a.a_2 clock;
    private boolean spawned;
    Random random;

    public FlyingEnemy(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbo,
            org.andengine.b.a.a_2 clock) {
        super(x, y, textureRegion, vbo);
        v();
        g(1.1f);
        this.clock = clock;
        c(y - 150);
        spawned = false;
        random = new Random();

    }

    /**
     * Runs every frame whether or not the level has started.
     */
    public abstract void onTick();

    @Override
    protected final void a(float arg0) {
        super.a(arg0);

        if (GameState.getInstance().settings.started) {
            // spawned makes the trip get scheduled only once; the range of 1200 is wider than
            // BaseEnemy's 704.
            if (!spawned && z() - clock.m() < 1200) {
                a(100L);
                spawned = true;
                // nextFloat() gives a value in [0, 1), used as the start delay.
                float f = GameState.getInstance().random.nextFloat();

                a(new org.andengine.b.b.b.b(f, new org.andengine.b.b.b.a_2() {
                    @Override
                    public final void a(org.andengine.b.b.b.b arg0) {

                        // A() is read when the timer fires, so the return leg ends at that same
                        // height.
                        org.andengine.c.a.l mod = new org.andengine.c.a.l(
                                1.3f, A(), 600,
                                new org.andengine.c.a.h.a_2() {
                                    @Override
                                    public final void a(Object arg1) {
                                        d(0.0f);
                                    }

                                    @Override
                                    public final void a(
                                            org.andengine.g.g.g arg0,
                                            Object arg1) {
                                        d(180.0f);
                                    }
                                });
                        org.andengine.c.a.c delay = new org.andengine.c.a.c(1);
                        FlyingEnemy.this.a(new org.andengine.c.a.i(new org.andengine.c.a.p(mod,
                                new org.andengine.c.a.l(1.3f, 600, A()),
                                delay)));
                    }
                }));
            }
        }
        onTick();
    }

}

/*
 * Enemy with a static bullet body that follows the sprite each frame; once activated it runs a
 * modifier from A() to A() - 800 over 1.5. It is removed with countDown() then fadeOut() when that
 * modifier ends, when ready is set and vertical velocity reads 0, or when playSound() runs.
 * enabled is false, so die() forwards to playSound().
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class ProjectileEnemy extends BaseEnemy {
    /**
     * Set by a timer of 0.1 started in the constructor; until then the zero-velocity removal in
     * a(float) cannot fire.
     */
    private boolean ready = false;

    public ProjectileEnemy(float x, float y, org.andengine.opengl.c.c.c region,
            org.andengine.opengl.d.e vbo, org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd,
            org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo, 1, world, type, fd, clock);
        a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b arg0) {
                ready = true;
            }
        }));
        enabled = false;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e world, FixtureDef fd) {
        body = org.andengine.d.a.a.d.a(world, z(), A(),
                B() / 2 * 4 / 5, BodyDef.BodyType.StaticBody, fd);
        body.setBullet(true);
    }

    @Override
    public final void prepare() {
        R();
        Q();

        a(new org.andengine.c.a.l(1.5f, A(), A()
                - 800, new org.andengine.c.a.h.a_2() {
            @Override
            public final void a(Object arg1) {
            }

            @Override
            public final void a(org.andengine.g.g.g arg0,
                    Object arg1) {
                // countDown() counts only on its first call, since spawnDelay starts at 1 and
                // stays at 0 afterwards.
                countDown();
                fadeOut();
            }
        }));
    }

    @Override
    protected final void a(float arg0) {
        super.a(arg0);
        // Both axes come from the sprite, scaled by 1/32.
        if (!dead)
            body.setTransform(z() / 32, A() / 32, 0);
        // Once ready, zero vertical velocity ends the projectile, once.
        if (ready && !dead && body.getLinearVelocity().y == 0) {
            countDown();
            fadeOut();
        }
    }

    @Override
    public final void playSound() {
        super.playSound();
        countDown();
        fadeOut();
    }

}

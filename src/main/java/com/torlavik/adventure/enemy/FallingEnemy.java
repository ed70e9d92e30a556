/*
 * Block that waits as a static 124 × 128 body until the player is within 128 horizontally, then
 * becomes dynamic with an impulse of (0, -20). While it is active and alive, any frame whose
 * vertical velocity reads 0 turns it into static ground: land sound, the filter set to its
 * maskBits and categoryBits, and user data replaced with "ground". enabled is false, so die() only
 * forwards to playSound(), which marks it dead, stops it and plays a frame sequence before hiding
 * it.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;

public abstract class FallingEnemy extends BaseEnemy {
    short maskBits = 1006;

    short categoryBits = 1;

    public FallingEnemy(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
           org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo, 1, world, type, fd, clock);
        chaseOnSight = true;
        aM = 1;
        // With enabled false, BaseEnemy.die() skips the death and calls playSound() instead.
        enabled = false;
    }

    @Override
    public final void createBody(final org.andengine.d.a.a.e world, FixtureDef fd) {
        body = org.andengine.d.a.a.d.a(world, z(), A(), 124, 128,
                BodyDef.BodyType.StaticBody, fd);
        world.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void prepare() {
        body.setType(BodyDef.BodyType.DynamicBody);
        body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, -20),
                new com.badlogic.gdx.math.Vector2(body.getWorldCenter()), true);
    }

    @Override
    protected final void a(float arg0) {
        super.a(arg0);
        if (active && !dead) {
            // once it has landed it turns into solid ground
            if (body.getLinearVelocity().y == 0) {
                if (GameState.getInstance().landSound != null)
                    GameState.getInstance().landSound.e();
                body.setType(BodyDef.BodyType.StaticBody);
                Filter filter = body.getFixtureList().get(0).getFilterData();
                filter.maskBits = maskBits;
                filter.categoryBits = categoryBits;

                aM = 0;
                // Replaces the SaveSlot tag BaseEnemy attached, so code reading the user data no
                // longer finds an enemy here.
                body.setUserData("ground");
                for (int i = 0; i < body.getFixtureList().size; i++) {
                    body.getFixtureList().get(i).setFilterData(filter);
                }

                R();
                Q();

                c(true);
            }
        }

    }

    @Override
    public final void playSound() {
        super.playSound();
        if (GameState.getInstance().killSound != null)
            GameState.getInstance().killSound.e();
        // The body is deactivated at the end of this method, immediately, while the frame sequence
        // {0, 0, 100, 100, 100, 100} plays; its c() callback runs b(false) and c(true).
        dead = true;
        body.setLinearVelocity(0, 0);
        aF = false;
        b(new long[] { 0, 0, 100, 100, 100, 100 },
                new org.andengine.c.e.a_2.a_3() {

                    @Override
                    public void c() {
                        FallingEnemy.this.b(false);
                        FallingEnemy.this.c(true);
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void a() {
                    }

                    @Override
                    public void a(int arg0) {
                    }
                });
        body.setActive(false);
    }

}

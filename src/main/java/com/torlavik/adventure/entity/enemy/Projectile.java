/*
 * Projectile is an enemy shot built on BaseEnemy with one life. It gets a static body that is
 * synced with its sprite. prepare sets its velocity from speed, with the sign taken from X(). A
 * hit runs the base sound, countDown and then die with direction.
 */
package com.torlavik.adventure.entity.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.enemy.BaseEnemy;

/**
 * Enemy shot. Once awake it flies the way it faces at 10 times its speed; a hit kills it with
 * direction as the impulse.
 */
public abstract class Projectile extends BaseEnemy {

    public int direction;
    /**
     * Scaled by 10 in prepare: the default 1 gives maxSpeed 10, and setSpeed(0.5f) gives 5.
     */
    private float speed = 1f;

    public Projectile(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
                      org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo, 1, world, type, fd, clock);
    }

    /**
     * This only matters if it is called before prepare, which is the one place speed is read.
     */
    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e world, FixtureDef fd) {
        body = org.andengine.d.a.a.d.b(world, this, BodyDef.BodyType.StaticBody, fd);
        world.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void prepare() {
        maxSpeed = 10 * speed;
        body.setLinearVelocity(X() ? maxSpeed : -maxSpeed, 0);
    }

    @Override
    public final void playSound() {
        super.playSound();
        countDown();
        // direction is read only here, so it must be set before the shot can be hit.
        die(direction);
    }
}

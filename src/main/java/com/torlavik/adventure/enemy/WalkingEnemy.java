/*
 * Ground enemy with a five-point polygon body sized from the sprite, moving at speed 3.5 through
 * maxSpeed so BaseEnemy's steering and bounce rules apply. On activation it starts at -3.5 along x
 * and plays a frame sequence. playSound() calls die(state) when state is nonzero and fadeOut()
 * otherwise, each after countDown().
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class WalkingEnemy extends BaseEnemy {
    float speed = 3.5f;

    public WalkingEnemy(final float x, final float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
              org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 clock) {
        super(x, y, region, vbo, 1, world, type, fd, clock);
        d(true);

        // speed already holds 3.5 here because field initializers run after super() returns;
        // during createBody, called from inside super(), it would still be 0.
        maxSpeed = speed;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e world, FixtureDef fd) {
        // Half extents in body units: B() = 64 and D() = 64 give ex = ey = 0.96, so the bottom
        // corners sit at ±0.576, -0.672, the sides at ±0.576, 0 and the top point at 0, 0.576.
        float ex = B() * .48f / 32;
        float ey = D() * .48f / 32;
        float offset = -ey * 3.5f / 5;
        float xneg = -ex * 3 / 5;
        float xpos = ex * 3 / 5;
        
        body = org.andengine.d.a.a.d.a(world, this, new com.badlogic.gdx.math.Vector2[] {
                new com.badlogic.gdx.math.Vector2(xpos, offset), new com.badlogic.gdx.math.Vector2(xpos, 0),
                new com.badlogic.gdx.math.Vector2(0, ey * 3 / 5), new com.badlogic.gdx.math.Vector2(xneg, 0),
                new com.badlogic.gdx.math.Vector2(xneg, offset) }, BodyDef.BodyType.StaticBody, fd);
        world.a(new org.andengine.d.a.a.b(this, body));
    }

    @Override
    public final void prepare() {
        // Runs after BaseEnemy has restored the body type and activated the body, so the velocity
        // takes effect.
        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-speed, 0));
        a(new long[] { 100, 100, 100, 100, 0 }, null);
    }
    
	@Override
	public final void playSound() {
		super.playSound();
		if (state != 0) {
			countDown();
			// die() is not overridden here, so with enabled true this is the full base death; the
			// countDown() before it has already incremented killCount.
			die(state);
		} else {
			countDown();
			fadeOut();
		}
	}
}

/*
 * Sets up an enemy on a static body with maxSpeed and a leftward x velocity both taken from speed
 * (3.5), playing a five-entry frame timing list from prepare. Each update after the base step,
 * once z() is below the GameState scale value, it calls b(false) and fadeOut. playSound calls
 * countDown in both branches, then die(state) when state is non-zero or fadeOut when it is 0.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import org.andengine.d.a.a.b;
import org.andengine.opengl.c.c.c;

public abstract class ApproachingEnemy extends BaseEnemy {
		
	float speed = 3.5f;
	
	public ApproachingEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
		this.d(true);
		this.maxSpeed = speed;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		this.body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new b(this, body));
	}

	@Override
	public final void prepare() {
		body.setLinearVelocity(new Vector2(-speed, 0));
		a(new long[]{100l,100l,100l,100l,0l}, null);
	}
	
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		
		// Tested on every frame, so removal starts on the first frame the threshold is crossed.
		if(z()<GameState.getInstance().scale) {
			b(false);
			fadeOut();
		}
	}
	
	@Override
	public final void playSound() {
		super.playSound();
		if(state != 0) {
			this.countDown();
			this.die(state);
		} else
			{this.countDown(); fadeOut(); }
	}
}

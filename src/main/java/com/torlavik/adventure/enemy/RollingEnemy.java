/*
 * Sets up an enemy whose static five-point body carries an extra circular fixture of radius 0.5,
 * centred 0.3 below the body origin, with maxSpeed 4. prepare sets an x velocity of -4 and calls
 * a(150). playSound calls countDown, then die(state) or, when state is 0, fadeOut.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.d.a.a.b;
import org.andengine.opengl.c.c.c;

public abstract class RollingEnemy extends BaseEnemy {
	
	private float speed = 4f;
	
	public RollingEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
		this.maxSpeed = speed;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		// B() and D() are scaled by 0.35/32, so B() = 64 gives w = 0.7.
		float w = (float)B()*0.35f/32f;
		float h = (float)D()*0.35f/32f;
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
				new Vector2(w, -h*6.5f/5f), new Vector2(w, h*3.5f/5f*2.5f/5f),	
				new Vector2(0,  h*3.5f/5f),
				new Vector2(-w, h*3.5f/5f*2.5f/5f), new Vector2(-w, -h*6.5f/5f)}, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new b(this, body));
		// tireFixture is the caller's fixtureDef object itself, not a copy, so its shape and
		// isSensor fields are overwritten here.
		FixtureDef tireFixture = fixtureDef;
		CircleShape tire = new CircleShape();
		tire.setRadius(0.5f);
		tire.setPosition(new Vector2(0f, -0.3f));
		tireFixture.shape = tire;
		tireFixture.isSensor = false;
		body.createFixture(tireFixture);
		// createFixture has already copied the circle into the fixture, so the shape can be
		// disposed afterwards.
		tire.dispose();
	}

	@Override
	public final void prepare() {
		body.setLinearVelocity(new Vector2(-speed, 0));
		a(150l);
	}
	
	@Override
	public final void playSound() {
		super.playSound();
		if(state != 0) {
			this.countDown();
			this.die(state);
		} else {
			this.countDown(); 
			fadeOut(); 
		}
	}
}

/*
 * Sets up a disabled enemy on a static body built from z(), A() and 4/10 of B() (B() = 50 gives
 * 20). The body is registered with the physics world through a b built with two false flags.
 * prepare registers an i wrapping an n made from 0.15 and -20, and playSound only defers to the
 * base class.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import org.andengine.c.a.i;
import org.andengine.c.a.n;
import org.andengine.d.a.a.b;
import org.andengine.opengl.c.c.c;

public abstract class HoveringEnemy extends BaseEnemy {

	public HoveringEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
		this.enabled = false;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this.z(), this.A(), (float)this.B()*4f/10f, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new b(this, body, false, false));
	}

	@Override
	public final void prepare() {
		a(new i(new n(0.15f, -20)));
	}

	@Override
	public final void playSound() {
		super.playSound();
	}
}

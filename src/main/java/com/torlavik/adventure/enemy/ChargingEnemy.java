/*
 * Drives an enemy that leaps at the player and then walks slowly once it lands. prepare registers
 * a b built with 0.5 and true. Each run of that b sets the handler's a field to 2 and, while the
 * enemy is not dead, launches it at (facingDirection*10, 10) with noJump set. The per-frame update
 * treats a vertical velocity of exactly 0 with aF false as landed. It then clears noJump, drops
 * maxSpeed to 0.001 and sets a matching tiny x velocity, with its sign chosen by X().
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.scene2.LevelScene;
import org.andengine.b.b.b.b;
import org.andengine.opengl.c.c.c;

public abstract class ChargingEnemy extends BaseEnemy {

	int facingDirection = -1;
	LevelScene level;
	
	public ChargingEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene, LevelScene level) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
		this.g(0.9f);
		maxSpeed = 10;
		this.level = level;
		
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		// B() and D() are halved and divided by 32 before shaping the polygon, so B() = 64 gives w
		// = 64*0.5/32 = 1.
		float w = (float)B()*0.5f/32f;
		float h = (float)D()*0.5f/32f;
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
				new Vector2(w*3.5f/5f, -h*3.7f/5f), new Vector2(w*3.5f/5f,  h*3.5f/5*1.5f/5f),	
				new Vector2(0,  h*3.5f/5*2f/5f),
				new Vector2(-w*3f/5f,  h*3.5f/5*1.5f/5f), new Vector2(-w*3f/5f, -h*3.7f/5f)}, BodyType.DynamicBody, fixtureDef);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body));
		
	}
	
	@Override
	public final void prepare() {
		
		a(new b(0.5f, true, new org.andengine.b.b.b.a_2() {
			
			@Override
			public void a(b pTimerHandler) {	
				pTimerHandler.a = 2f;
				if(!dead) {
					long pFrameDuration[] = {0l, 0l, 200l, 200l};
					noJump = true;
					b(pFrameDuration, null);
					// A player with larger z() gives direction +1; equal or smaller z() gives -1.
					if(z()<level.player.z()) {
						facingDirection = 1;
					} else
						facingDirection = -1;
					maxSpeed = 10;
					body.setLinearVelocity(new Vector2(facingDirection*10, 10));			
				}
				
			}
		}));	
	}
	
	@Override
	protected final void a(float pSecondsElapsed) {	
		
		super.a(pSecondsElapsed);		
		
		// back on the ground after a charge: slow down and walk again
		if(!dead && body.getLinearVelocity().y==0 && !aF) {
			
			noJump = false;
			maxSpeed = 0.001f;
			
			if(X()) {
				body.setLinearVelocity(0.001f, 0);
			} else {
				body.setLinearVelocity(-0.001f, 0);
			}
			long pFrameDuration[] = {150l, 150l};
			a(pFrameDuration, null);
		}	
	}
	
	@Override
	public final void playSound() {
		
		super.playSound();
		// countDown runs here and again in whichever branch follows, so each playSound calls it
		// twice.
		countDown();
		if(state != 0) {
			countDown();
			this.die(state);
		} else {
			countDown();
			fadeOut();
		}
	}
	
}

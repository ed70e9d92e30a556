/*
 * Drives an enemy that, once prepare sets jumpStart, launches toward the player whenever its jump
 * test passes. When its vertical velocity is negative, it records A() on the first such frame
 * after a launch. It also nearly zeroes its x velocity and scales the y velocity by 0.9. Another
 * jump is allowed once A() is more than 50 below that record. playSound calls countDown, then
 * die(state) or, when state is 0, fadeOut.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.entity.PlayerActor;
import org.andengine.d.a.a.b;
import org.andengine.opengl.c.c.c;

public abstract class JumpingEnemy extends BaseEnemy {
	
	boolean jumpStart;
	
	float moveSpeed = 3.5f;
	boolean canJump = true;
	
	PlayerActor hero;
	
	public JumpingEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		float w = (float)B()*0.48f/32f;
		float h = (float)D()*0.48f/32f;
		
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
				new Vector2(w*3f/5f, -h*1.5f/5f), new Vector2(w*3f/5f,  0),	
				new Vector2(0,  h),
				new Vector2(-w*3f/5f, 0), new Vector2(-w*3f/5f, -h*1.5f/5f)}, BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new b(this, body));
	}
	
	@Override
	protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if(!dead) {
			// The player is read from the GameState settings on the first live update that finds
			// hero null.
			if(hero == null)
				hero =  GameState.getInstance().settings.player;
			if(jumpStart) {
				if (body.getLinearVelocity().y<0) {
					
					if(jumpState == 1) {
						jumpStartX = A();
						jumpState = 0;
					}
					
					if(X())
						body.setLinearVelocity(0.000001f, body.getLinearVelocity().y*0.9f);
					else
						body.setLinearVelocity(-0.000001f, body.getLinearVelocity().y*0.9f);
					
					if(jumpStartX-A()>50)
						canJump = true;
									
				}
				
				
				// Launch test: A() at least 128 below the player's A() and under 400 with canJump
				// set, or A() below 64 plus half of D(). Either case also requires the player not
				// to be inAction.
				if((A()<hero.A()-128 && A()<400 && canJump || A()<(64+(D()/2))) && !GameState.getInstance().settings.player.inAction) {
					// jump towards the hero, faster the farther away it is
					double distance = Math.abs(hero.z()-z());
					if(distance>250)
						distance = 250;
					
					float jumpVel = 21f; 
					// Horizontal speed grows with distance, capped at 250: a gap of 125 gives
					// 11*125/250 = 5.5, and any gap of 250 or more gives 11.
					float heroVel = (float)(11*distance/250);
					if(z()<hero.z()) {
						body.setLinearVelocity(heroVel, jumpVel);
						jumpState = 1;
					} else {
						body.setLinearVelocity(-heroVel, jumpVel);
						jumpState = 1;
					}
					canJump = false;
				}
			}
		}
	}
	
	float jumpStartX;
	int jumpState;

	@Override
	public final void prepare() {
		jumpStart = true;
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

/*
 * Sets up a sound-disabled enemy on a kinematic body. prepare registers an i wrapping a p of two l
 * values, each built with 1, one from A() to A()+20 and one back. playSound calls countDown and
 * plays the shared patrol sound if it exists. It then starts a frame list whose c() callback calls
 * b(false) and fadeOut, so the fade waits for that callback.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.p;
import org.andengine.c.e.a_2.a_3;
import org.andengine.opengl.c.c.c;

public abstract class PatrollingEnemy extends BaseEnemy {
	
	float speed = 3.5f;
	
	public PatrollingEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene) {
		super(pX, pY, pTextureRegion, vbo, 1, physicsWorld, bodyType, fixtureDef, levelScene);
		this.soundEnabled = false;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		this.body = org.andengine.d.a.a.d.b(physicsWorld, this, BodyType.KinematicBody, fixtureDef);
	}

	@Override
	public final void prepare() {
		a(new i(new p(new l(1, A(), A()+20),
					  new l(1, A()+20, A()))));
	}

	@Override
	public final void playSound() {
		super.playSound();
		this.countDown();
		long pFrameDuration[] = {0l,100l,100l,100l,100l};
		if(GameState.getInstance().patrolEnemySound != null)
				GameState.getInstance().patrolEnemySound.e();
		// Of the four listener methods, only c() does any work; the other three are left empty.
		b(pFrameDuration, new a_3() {
			
			@Override
			public void a() {
				
			}

			@Override
			public void b() {
				
			}

			@Override
			public void a(int pCurrentLoop) {
				
			}

			@Override
			public void c() {
				 
				PatrollingEnemy.this.b(false);
				fadeOut();
			}
		});
	}
}

/*
 * Sets up an enemy on a static four-corner body tagged "ground", starting disabled with an
 * activationRange of 800. It keeps the level and target player it was given. prepare registers two
 * b callbacks, built with 1 and false and with 4 and true, and both call the subclass's attack().
 * playSound plays the shared ground-enemy sound only when state is non-zero and that sound exists,
 * then calls countDown and fades out once spawnDelay is at or below 0.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.scene2.LevelScene;
import org.andengine.b.b.b.b;
import org.andengine.opengl.c.c.c;

import java.util.Random;

public abstract class GroundedEnemy extends BaseEnemy {
	
	Random random2 = new Random();
	int direction = 1;
	boolean active2 = false;
		
	private LevelScene level;
	private PlayerActor target;
	
	public GroundedEnemy(float pX, float pY,
			c pTextureRegion, org.andengine.opengl.d.e vbo,
			org.andengine.d.a.a.e physicsWorld, BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 levelScene, PlayerActor target, LevelScene level) {
		
		super(pX, pY, pTextureRegion, vbo, 2, physicsWorld, bodyType, fixtureDef, levelScene);
		this.level = level;
		this.target = target;
		this.enabled = false;
		this.activationRange = 800;
		this.c(A()-4);
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		float w = (float)B()*0.5f/32f;
		float h = (float)D()*0.5f/32f;
		this.body = org.andengine.d.a.a.d.a(physicsWorld, this, new Vector2[] {
				new Vector2(w, -h*4.4f/5f*5.4f/5f), new Vector2(w, h*4f/5f),	
				new Vector2(-w, h*4f/5f),
				new Vector2(-w, -h*4.4f/5f*5.4f/5f)}, BodyType.StaticBody, fixtureDef);	
	}
	
	@Override
	public final void prepare() {
		
		this.body.setUserData("ground");
		this.body.setActive(true);
		
		a(new b(1f, false, new org.andengine.b.b.b.a_2() {
			
			@Override
			public void a(b pTimerHandler) {
					attack();
			}
		}));
		
		a(new b(4f, true, new org.andengine.b.b.b.a_2() {
			
			@Override
			public void a(b pTimerHandler) {
					attack();
			}
		}));
	}
	
	
	
	/**
	 * Subclasses define the attack; both callbacks registered in prepare call only this method.
	 */
	public abstract void attack();
	
	@Override
	public final void playSound() {
		
		super.playSound();
		if(state != 0) {
			if(GameState.getInstance().groundEnemySound != null)
					GameState.getInstance().groundEnemySound.e();
		}
		countDown();
		// While spawnDelay is still above 0 after countDown, the enemy stays in place without
		// fading.
		if(spawnDelay <= 0) {
			fadeOut();
		}
	}
}

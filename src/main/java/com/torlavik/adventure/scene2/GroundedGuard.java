/*
 * Enemy with an empty behave. When spawnDelay is above 1, attack passes a five-value pattern to
 * b() with a GroundedGuardListener. That listener's c() fires GroundedGuardProjectiles, and those
 * write back into turned.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.enemy.GroundedEnemy;

final class GroundedGuard extends GroundedEnemy {
	final LevelScene scene;
	/**
	 * Only GroundedGuardProjectile.behave writes this flag.
	 */
	boolean turned = false;
	GroundedGuard(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, 
			BodyDef.BodyType type, FixtureDef def, org.andengine.b.a.a_2 listener, PlayerActor player, LevelScene scene) {
		super(x, y, region, bufferObjectManager, physicsWorld, type, def, listener, player, scene);
		// The field takes the first argument, levelScene, while super receives the last argument,
		// scene.
		this.scene = levelScene;
	}
	@Override
	public void behave() {
		
	}
	
	@Override
	public void attack() {
		// A spawnDelay of 1 or less makes attack do nothing; for example, 1.0 is skipped.
		if(spawnDelay > 1) {
			long[] pattern = {
					150, 150, 150, 150, 150
			};
			b(pattern, new GroundedGuardListener(this));
		}
	}
}

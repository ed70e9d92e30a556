/*
 * Callback for the guard's attack pattern. a(), b() and a(int) do nothing. Only c() acts: it plays
 * the alert sound under its condition, attaches a GroundedGuardProjectile at speed 0.70, and calls
 * the guard's d(0).
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class GroundedGuardListener implements org.andengine.c.e.a_2.a_3 {
	final GroundedGuard guard;
	GroundedGuardListener(GroundedGuard guard) {
		this.guard = guard;
	}
	@Override
	public void a() {
		
	}
	@Override
	public void b() {
	
	}
	@Override
	public void a(int index) {
		
	}
	/**
	 * Only the alert sound depends on the guard test and scene.started; the projectile is spawned
	 * every time.
	 */
	@Override
	public void c() {
		if(!guard.a(guard.scene.camera) && guard.scene.started) {
			if(guard.scene.gameState.alertSound != null) {
				guard.scene.gameState.alertSound.e();
			}
		}
		org.andengine.opengl.c.c.c region = guard.scene.gameState.alertRegion;
		org.andengine.opengl.d.e bufferObjectManager = guard.scene.bufferObjectManager;
		// x is z() minus half of B() minus a quarter of alertRegion.b(). For example, 500, 64 and
		// 40 give 500 - 32 - 10 = 458. y is the guard's A().
		GroundedGuardProjectile projectile = new GroundedGuardProjectile(this, guard.z() - guard.B()/2 - guard.scene.gameState.alertRegion.b()/4, guard.A(), region, bufferObjectManager, guard.scene.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.octopusFixture, guard.scene.camera);
		projectile.setSpeed(0.70f);
		guard.scene.attachEntity(projectile);
		guard.d(0);
	}
}

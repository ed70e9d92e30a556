/*
 * Callback for the boss attack that BossEnemy.attack starts. a() plays the boss hit sound, and
 * a(6) plays the hurt sound and launches a BossProjectile. c() passes a two-value pattern to the
 * boss's a() with no listener, and b() does nothing.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class BossListener implements org.andengine.c.e.a_2.a_3 {
	final BossEnemy boss;
	BossListener(BossEnemy boss) {
		this.boss = boss;
	}
	@Override
	public void a() {
		if(boss.scene.gameState.bossHitSound != null) {
			boss.scene.gameState.bossHitSound.e();
		}
	}
	@Override
	public void b() {
	
	}
	@Override
	public void a(int i) {
		if(i == 6) {
			if(boss.scene.gameState.bossHurtSound != null) {
				boss.scene.gameState.bossHurtSound.e();
			}
			org.andengine.opengl.c.c.c bossRegion = boss.scene.gameState.bossRegion;
			org.andengine.opengl.d.e bufferObjectManager = boss.scene.bufferObjectManager;
			// The spawn point is offset from the boss: x is boss.z() minus half of boss.B(), and y
			// is boss.A() minus 40. For example, z() 400 and B() 100 give x 350.
			BossProjectile bossProjectile =
					new BossProjectile(this, boss.z() - boss.B()/2, boss.A() - 40, bossRegion, bufferObjectManager, boss.scene.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.octopusFixture, boss.scene.camera);
			boss.scene.attachEntity(bossProjectile);
		}
	}
	@Override
	public void c() {
		long[] pattern = {
				160, 160
		};
		boss.a(pattern, null);
	}
}

/*
 * Projectile launched by BossListener. It works on the boss through the listener: each behave call
 * updates the boss's turned flag from resolveSide, using this projectile as the reference entity.
 * Each active bullet for which a() returns true, while the projectile is not dead, is destroyed,
 * plays a sound and resets direction.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.entity.enemy.Projectile;

import org.andengine.c.b_2;

final class BossProjectile extends Projectile {
	/**
	 * The only path to the boss, its scene and the player.
	 */
	final BossListener listener;
	BossProjectile(BossListener listener, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, 
			BodyDef.BodyType type, FixtureDef def, org.andengine.b.a.a_2 listener2) {
		super(x, y, region, bufferObjectManager, physicsWorld, type, def, listener2);
		this.listener = listener;
	}
	@Override
	public void behave() {
		// Cases 2 and 3 both set turned.
		switch(LevelScene.resolveSide(listener.boss.scene, listener.boss.scene.player, this, listener.boss.turned, true)) {
			case 1:
				listener.boss.turned = false;
				break;
			case 2:
				listener.boss.turned = true;
				break;
			case 3:
				listener.boss.turned = true;
				break;
		}
		for(int i = 0; i < listener.boss.scene.bullets.size(); i++) {
			if(!dead && ((Bullet) listener.boss.scene.bullets.get(i)).body.isActive() && a((b_2) listener.boss.scene.bullets.get(i))) {
				// direction gets the player-minus-projectile z() difference, truncated toward zero
				// by the int cast. For example, 300 minus 420.5 gives -120.
				direction = (int) (listener.boss.scene.player.z() - this.z());
				this.playSound();
				((Bullet) listener.boss.scene.bullets.get(i)).destroy();
			}
		}
	}
}

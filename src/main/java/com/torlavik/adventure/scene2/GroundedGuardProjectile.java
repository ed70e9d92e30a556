/*
 * Projectile fired by GroundedGuardListener. Each behave call updates the guard's turned flag from
 * resolveSide, using this projectile as the reference. Each active bullet for which a() returns
 * true, while the projectile is not dead, is destroyed, plays a sound and sets direction.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.Bullet;
import com.torlavik.adventure.entity.enemy.Projectile;

import org.andengine.c.b_2;

final class GroundedGuardProjectile extends Projectile {
	final GroundedGuardListener listener;
	GroundedGuardProjectile(GroundedGuardListener listener, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager,
			org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef def, org.andengine.b.a.a_2 listener2) {
		super(x, y, region, bufferObjectManager, physicsWorld, type, def, listener2);
		this.listener = listener;
	}
	@Override
	public void behave() {
		switch(LevelScene.resolveSide(listener.guard.scene, listener.guard.scene.player, this, listener.guard.turned, true)) {
			case 1:
				listener.guard.turned = false;
				break;
			case 2:
				listener.guard.turned = true;
				break;
			case 3:
				listener.guard.turned = true;
				break;
		}
		for(int i = 0; i < listener.guard.scene.bullets.size(); i++) {
			if(!dead && ((Bullet) listener.guard.scene.bullets.get(i)).body.isActive() && a((b_2) listener.guard.scene.bullets.get(i))) {
				// A fixed -1, whatever the positions. BossProjectile instead derives direction
				// from the player's z() distance.
				direction = -1;
				this.playSound();
				((Bullet) listener.guard.scene.bullets.get(i)).destroy();
			}
		}
	}
}

/*
 * Each update checks the player against this contact. When the check passes, it consumes the
 * scene's blockReady flag and spawns what the first entry of contact.e names: "coin" adds a coin,
 * 50 points and a CoinSprite. "star", "diamond", "mush" and "baloon" attach their own pickup
 * entities, each built with a reference back to this contact. An empty list or an unknown name
 * spawns nothing, but still clears blockReady and calls markUsed.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.FloatingText;
import com.torlavik.adventure.entity.item.CoinSprite;
import com.torlavik.adventure.entity.item.MushroomSprite;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * One-shot contact that turns into an item when the hit test in onUpdate succeeds; the item is
 * chosen by the name of the first entry in contact.e.
 */
final class CollectibleContact extends FloatingText {
	final LevelScene levelScene;
	final org.andengine.d.b.d contact;
	/**
	 * Set once and never cleared.
	 */
	private boolean collected = false;
	CollectibleContact(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef, org.andengine.d.b.d contact) {
		super(x, y, region, bufferObjectManager, physicsWorld, fixtureDef);
		this.levelScene = levelScene;
		this.contact = contact;
	}
	/**
	 * The player test needs all of these: a(camera) false, a non-negative vertical velocity,
	 * player.A() below this.A(), and a horizontal z() gap under half of B(). For example, B() 32
	 * allows a gap of at most 15.99.
	 */
	@Override
	public void onUpdate() {
		// All conditions must hold together. collected makes this fire only once, and clearing
		// blockReady means one boost yields at most one item.
		if(!a(levelScene.camera) && levelScene.blockReady && !collected && levelScene.player.a(this) && levelScene.player.body.getLinearVelocity().y >= 0 && levelScene.player.A() < this.A() && Math.abs(levelScene.player.z() - this.z()) < this.B()/2 && !levelScene.player.dead) {
			collected = true;
			levelScene.blockReady = false;
			org.andengine.d.b.i<org.andengine.d.b.g> collectibles = contact.e;
			// If the list is empty, the item code is skipped, but collected and blockReady have
			// already changed and markUsed still runs.
			if(collectibles.size() != 0) {
				if(collectibles.get(0).a.equals("coin")) {

					levelScene.coins ++;
					levelScene.refresh();
					
					if(levelScene.gameState.coinSound != null) {
						levelScene.gameState.coinSound.e();
					}
					CoinSoundTimerB t = new CoinSoundTimerB(this);
					// A CoinSoundTimerB holding this contact is registered with a 0.1 timer.
					this.a(new org.andengine.b.b.b.b(0.1f, t));
					float x = this.z();
					// The coin is placed above: A() 200, D() 32, and coinRegion.c() 24 give 200 +
					// 16 + 20 + 12 = 248.
					float y = this.A()+this.D()/2+20+levelScene.gameState.coinRegion.c()/2;
					CoinSprite collectible = new CoinSprite(x, y, levelScene.gameState.coinRegion, levelScene.bufferObjectManager);
					levelScene.attachEntity(collectible);
					levelScene.addScore(50);
				} else {
					// Every name other than "coin" plays coinSound first. So star and diamond also
					// play starSound, "mush" also plays mushroomSound, and "baloon" also plays
					// balloonSound; an unknown name plays coinSound alone.
					if(levelScene.gameState.coinSound != null) {
						levelScene.gameState.coinSound.e();
					}
					if(collectibles.get(0).a.equals("star")) {
						
						if(levelScene.gameState.starSound != null) {
							levelScene.gameState.starSound.e();
						}
						float x = this.z()+1;
						float y = this.A()+11;
						// the returned fixture definition is not used
						org.andengine.d.a.a.d.a(0, 1, 0, false, (short) 4, (short) 129);
						StarCollectibleB collectible = new StarCollectibleB(this, x, y, levelScene.gameState.starRegion, levelScene.bufferObjectManager);
						levelScene.attachEntity(collectible);
					} else if(collectibles.get(0).a.equals("diamond")) {
						if(levelScene.gameState.starSound != null) {
							levelScene.gameState.starSound.e();
						}
						float x = this.z()+1;
						float y = this.A()+this.D()/2+20;
						// the returned fixture definition is not used
						org.andengine.d.a.a.d.a(0, 0.6f, 0, false, (short) 4, (short) 129);
						DiamondCollectibleB collectible = new DiamondCollectibleB(this, x, y, levelScene.gameState.diamondRegion, levelScene.bufferObjectManager);
						levelScene.attachEntity(collectible);
					} else if(collectibles.get(0).a.equals("mush")) {
						if(levelScene.gameState.mushroomSound != null) {
							levelScene.gameState.mushroomSound.e();
						}
						// Only power level 0 gets the mushroom; any other level gets
						// MushroomPowerUpB.
						if(levelScene.player.powerLevel == 0) {
							float x = this.z();
							// The mushroom is placed 10 above A(), while the star and the power-up
							// use 11.
							float y = this.A()+10;
							final MushroomSprite mushroom =
								new MushroomCollectibleB(this, x, y, levelScene.gameState.mushroomRegion, levelScene.bufferObjectManager, levelScene.physicsWorld, org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 4, (short) 129));
							mushroom.b(0);
							levelScene.attachEntity(mushroom);
							levelScene.refresh();
						} else {
							float x = this.z();
							float y = this.A()+11;
							MushroomPowerUpB powerUp =
									new MushroomPowerUpB(this, x, y, levelScene.gameState.powerUpRegion, levelScene.bufferObjectManager);
							levelScene.attachEntity(powerUp);
						}
					} else if(collectibles.get(0).a.equals("baloon")) {
						float x = this.z();
						// The balloon is created at y 800. rise targets this.A() + 160, so A() 300
						// gives a target of 460. A BalloonSpawnerB holding this contact and the
						// balloon goes with it.
						float y = 800f;
						org.andengine.opengl.d.e bufferObjectManager = levelScene.bufferObjectManager;
						org.andengine.opengl.c.c.b region = levelScene.gameState.balloonRegion;
						org.andengine.c.e.e balloonT = new org.andengine.c.e.e(x, y, region, bufferObjectManager);
						balloonT.J();
						if(levelScene.gameState.balloonSound != null) {
							levelScene.gameState.balloonSound.e();
						}
						float fr = balloonT.A();
						float tp = this.A()+160;
						org.andengine.c.a.l rise = new l(2, fr, tp, new BalloonSpawnerB(this, balloonT));
						balloonT.a(rise);
						// Two o entries with mirrored values, 0.95 to 1.05 and 1.05 to 0.95, are
						// wrapped in p and then i, and applied to the balloon next to rise.
						org.andengine.c.a.h[] bounce =
								new org.andengine.c.a.h[] {
										new o(1, 0.95f, 1.05f),
										new o(1, 1.05f, 0.95f)
									};
						org.andengine.c.a.p par = new p(bounce);
						org.andengine.c.a.i loop = new org.andengine.c.a.i(par);
						balloonT.a(loop);
						levelScene.attachEntity(balloonT);
					}
				}
			}
			// Runs whatever name was found, including when the list was empty.
			this.markUsed();
		}
	}
}

/*
 * Builds a boss enemy whose collision shape, start-up sequence and defeat handling all branch on
 * an integer kind from 1 to 8. The constructor sizes a four-point static body from the sprite's
 * half extents and leaves it inactive. prepare must run later to activate the body, switch the
 * game into boss state and music, and after a 0.8 s timer install the kind's movement or attack
 * handlers. Those handlers share the facing, waiting, turning and nextState fields. playSound is
 * the hit path: at spawnDelay zero or below it plays a kind-specific frame sequence whose listener
 * calls onDefeated; otherwise it may start a flashing sequence guarded by marked.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.entity.PlayerActor;
import com.torlavik.adventure.scene.SaveSlot;
import com.torlavik.adventure.scene2.LevelScene;

import java.util.Random;

/**
 * Behaviour is chosen by kind, 1 to 8; subclasses supply onDefeated and attack.
 */
public abstract class PatrolEnemy extends BaseEnemy {

	Random random3 = new Random();
	/**
	 * Either 1 or -1; kinds 3 and 4 set it by comparing player.z() with z(), and it gives the sign
	 * of the launch and nudge velocities.
	 */
	int facing = 1;
	private LevelScene stage;
	private PlayerActor player;
	private int kind;
	/**
	 * Frame durations for the defeat sequence, picked by kind in playSound; a kind outside 1 to 8
	 * leaves it null there.
	 */
	private long[] idleFrames;
	/**
	 * Durations assigned in prepare; kinds 3 and 4 reapply the same array each time the landing
	 * handler runs with both flags false.
	 */
	long[] frameDurations;
	/**
	 * Set true in the constructor and never cleared in this class, so playSound takes the alert
	 * branch whenever spawnDelay is still above zero.
	 */
	private boolean showAlert;
	/**
	 * True from a repeater firing until its 0.5 s launch timer runs; while true the landing
	 * handler skips the animation and sounds.
	 */
	boolean turning = false;
	boolean waiting = false;
	/**
	 * Only ever assigned 4 in this class.
	 */
	int nextState;
	protected boolean moving;
	
	public PatrolEnemy(
			float x,
			float y,
			org.andengine.opengl.c.c.c tr,
			org.andengine.opengl.d.e vm,
			org.andengine.d.a.a.e pw,
			BodyDef.BodyType bt,
			FixtureDef f,
			org.andengine.b.a.a_2 scene,
			int kind,
			PlayerActor player,
			LevelScene stage) {
		
		super(x,y,tr,vm,5,pw,bt,f,scene);
		this.stage = stage;
		this.player = player;
		this.kind = kind;
		showAlert = true;
		J();

		if (kind==2||kind==4) {
			g(1.2f);
		}
		else if (kind==7||kind==8) {
			g(.8f);
		}
		
		// half extents converted to physics units
		float w = B()*.5f/32f;
        float h = D()*.5f/32f;
        float ht = 3*h/5;
        float hb = -(h*4.4f)/5;
        float wl = -(w*3f)/5;
        float wr = (w*3f)/5;
 		
		// Vertices run right-bottom, right-top, left-top, left-bottom. Kinds 1 and 2 widen the box
		// by 6/5 (x = ±0.72 in the example, top 0.63). Kinds 3 and 4 use wl and wr as they are.
		// Kind 5 doubles the bottom offset and kind 6 scales both offsets by 0.9. Every other
		// kind, 7 and 8 included, takes the 4/5 width with a 1.05 bottom. The body is always
		// created static; prepare makes kind 6 kinematic and playSound makes 5 and 6 dynamic.
		body = org.andengine.d.a.a.d.a(pw, this, 
				(kind==1||kind==2)?new com.badlogic.gdx.math.Vector2[] {
					new com.badlogic.gdx.math.Vector2( 6*wr/5,hb),
					new com.badlogic.gdx.math.Vector2( wr*6/5,.7f*ht),
					new com.badlogic.gdx.math.Vector2( 6*wl/5,.7f*ht),
					new com.badlogic.gdx.math.Vector2( wl*6/5,hb)} 
				:
					(kind==3||kind==4)?new com.badlogic.gdx.math.Vector2[] {
							new com.badlogic.gdx.math.Vector2( wr,hb),
							new com.badlogic.gdx.math.Vector2( wr,.7f*ht),
							new com.badlogic.gdx.math.Vector2( wl,.7f*ht),
							new com.badlogic.gdx.math.Vector2( wl,hb)}
					:
						(kind==5)?new com.badlogic.gdx.math.Vector2[] {
							new com.badlogic.gdx.math.Vector2( wr,2*hb),
							new com.badlogic.gdx.math.Vector2( wr,ht),
							new com.badlogic.gdx.math.Vector2( wl,ht),
							new com.badlogic.gdx.math.Vector2( wl,2*hb)}
						:
							(kind==6)?new com.badlogic.gdx.math.Vector2[] {
								new com.badlogic.gdx.math.Vector2( wr,hb*.9f),
								new com.badlogic.gdx.math.Vector2( wr,.9f*ht),
								new com.badlogic.gdx.math.Vector2( wl,.9f*ht),
								new com.badlogic.gdx.math.Vector2( wl,.9f*hb)}		
					:new com.badlogic.gdx.math.Vector2[] {
					new com.badlogic.gdx.math.Vector2( 4*wr/5,1.05f*hb),
					new com.badlogic.gdx.math.Vector2( wr*4/5,.7f*ht),
					new com.badlogic.gdx.math.Vector2( 4*wl/5,ht*.7f),
					new com.badlogic.gdx.math.Vector2( wl*4/5,hb*1.05f)}		
					,BodyDef.BodyType.StaticBody, f);
				
		pw.a(new org.andengine.d.a.a.b(this, this.body, true, false));
		// Tags the body with "enemy" and a reference back to this object, so code holding only the
		// body can reach the enemy.
		body.setUserData(new SaveSlot("enemy",this));
		// The body stays out of the simulation until prepare calls setActive(true); fixed rotation
		// keeps it from turning under contact forces.
		body.setActive(false);
		body.setFixedRotation(true);
	}
	
	/**
	 * Empty and final because the constructor already builds the body; subclasses cannot add a
	 * second one here.
	 */
	@Override
	public final void createBody(org.andengine.d.a.a.e pw, FixtureDef f) {
		
	}
	
	/**
	 * Subclass hooks: onDefeated is reached from the defeat listener in playSound, and attack from
	 * the kind 7 and 8 repeaters.
	 */
	public abstract void onDefeated();
	public abstract void attack();

	@Override
	public final void prepare() {

		if (kind==6) {
			body.setType(BodyDef.BodyType.KinematicBody);
		}
		body.setActive(true);
		
		GameState.getInstance().bossAwake = true;
		
		// Calls f() on the current track, then makes bossMusic current and calls l() on it. The
		// 0.6 s timer then calls e() on whichever track is current then, skipping a null one.
		GameState.getInstance().settings.currentMusic.f();
		GameState.getInstance().settings.currentMusic = GameState.getInstance().bossMusic;
		GameState.getInstance().bossMusic.l();
		
		a(new org.andengine.b.b.b.b(.6f,new org.andengine.b.b.b.a_2(){
			@Override
			public void a(org.andengine.b.b.b.b h) {
				if(GameState.getInstance().settings.currentMusic!=null)
					GameState.getInstance().settings.currentMusic.e();
			}
		}));
    	
	    // Raised here and again at defeat; nothing in this class lowers it.
	    stage.inCutscene = true;
	    
	    a(new org.andengine.b.b.b.b(.8f,new org.andengine.b.b.b.a_2(){
			@Override
			public void a(org.andengine.b.b.b.b h) {
				switch (kind) {
				case 1: {
					spawnDelay = 7;

					frameDurations = new long[]{100,100,100,100,100};
					PatrolEnemy.this.a(frameDurations,null);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-9,0));
					// Recorded so playSound can call f() on the loop effect at defeat, whichever
					// effect the kind chose.
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectA;
					if (GameState.getInstance().effectA!=null) {
						GameState.getInstance().effectA.a(true);
						GameState.getInstance().effectA.e();
					}
					break;
				}
				
				case 2: {
					spawnDelay = 10;

					frameDurations = new long[]{100,100,100,100,100};
					PatrolEnemy.this.a(frameDurations,null);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-13,0));
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectA;
					if (GameState.getInstance().effectA!=null) {
						GameState.getInstance().effectA.a(true);
						GameState.getInstance().effectA.e();
					}
					break;
				}
							
				case 3: {
					spawnDelay = 8;
					
					frameDurations = new long[]{80,80,80,80};
					PatrolEnemy.this.a(frameDurations,null);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8,0));
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectB;
				if (GameState.getInstance().effectB!=null) {
						GameState.getInstance().effectB.e();
					}
					// Per-frame landing check: vertical velocity exactly 0 counts as grounded.
					// Each grounded frame outside a turn replays the sounds and animation while
					// the player lives.
					PatrolEnemy.this.a(new org.andengine.b.b.c(){
						public void a_(float f) {
							//MOA GROUNDED
							if (body.getLinearVelocity().y==0f) {
	
									if (waiting==false&&turning==false) {
										
										if (facing==1) {
											d(true);
										}
										
										if (player.dead==false) {
											if (GameState.getInstance().soundA!=null)
												GameState.getInstance().soundA.e();
											if (GameState.getInstance().effectB!=null)
											GameState.getInstance().effectB.e();
										}
										
										PatrolEnemy.this.a(frameDurations,null);
									}
							}
							//MOA NOT GROUNDED
							else {
								
								// Airborne while waiting clears the wait and records state 4.
								if (waiting) {
									waiting = false;
									nextState = 4;
								}
							}
							
						}
						public void g_() {}
						});
					
							//REPEATER
							PatrolEnemy.this.a(new org.andengine.b.b.b.b(1.5f,true,new org.andengine.b.b.b.a_2(){
								boolean done = false;
								@Override
								public void a(org.andengine.b.b.b.b h) {
									if (player.dead==false) {
										h.a = 4.5f;
										// Example: player.z() = 100 and z() = 300 make facing -1,
										// so the later launch is (-8, 20).
										if (player.z()<z()) {
											facing = -1;
										} else {
											facing = 1;
											d(true);
										}
										waiting = false;
										turning = true;
										nextState = 4;
										if (GameState.getInstance().effectB!=null)
										GameState.getInstance().effectB.h();
										
										if (GameState.getInstance().soundC!=null)
											GameState.getInstance().soundC.e();
										
										// The tiny x velocity keeps the sign of facing while
										// holding still; turning is already true, so the landing
										// handler stays quiet until the launch.
										body.setLinearVelocity(facing*.001f, 0);
										PatrolEnemy.this.a(new org.andengine.b.b.b.b(.5f,new org.andengine.b.b.b.a_2(){
											@Override
											public void a(org.andengine.b.b.b.b h) {
												if (GameState.getInstance().soundB!=null)
													GameState.getInstance().soundB.e();
												body.setLinearVelocity(facing*8, 20);
												// Cleared only after the launch velocity is set,
												// which lets the landing handler resume when
												// vertical speed returns to 0.
												turning = false;
											}
										}));
									}
								}
							}));
							break;
					}
							
				case 4: {
					// Same hop pattern as kind 3 with a larger spawnDelay, a 3.5 repeater value
					// and a higher 26 launch.
					spawnDelay = 12;
					
					frameDurations = new long[]{80,80,80,80};
					PatrolEnemy.this.a(frameDurations,null);
					
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectB;
					if (GameState.getInstance().effectB!=null) {
						GameState.getInstance().effectB.e();
					}
					
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8,0));
					PatrolEnemy.this.a(new org.andengine.b.b.c(){
						public void a_(float f) {
							//MOA GROUNDED
							if (body.getLinearVelocity().y==0f) {
								
								if (waiting==false&&turning==false) {
										
									if (facing==1) {
										d(true);
									}
										
									if (player.dead==false) {
										if (GameState.getInstance().soundA!=null)
											GameState.getInstance().soundA.e();
										if (GameState.getInstance().effectB!=null)
										GameState.getInstance().effectB.e();
									}
									
									PatrolEnemy.this.a(frameDurations,null);
								}
							}
							//MOA NOT GROUNDED
							else {
								
								if (waiting) {
									waiting = false;
									nextState = 4;
								}
							}
							
						}
						public void g_() {}
						});
					
							//REPEATER
							PatrolEnemy.this.a(new org.andengine.b.b.b.b(1.5f,true,new org.andengine.b.b.b.a_2(){
								boolean done = false;
								@Override
								public void a(org.andengine.b.b.b.b h) {
									if (player.dead==false) {
										h.a = 3.5f;
										if (player.z()<z()) {
											facing = -1;
										} else {
											facing = 1;
											d(true);
										}
										waiting = false;
										turning = true;
										nextState = 4;
										if (GameState.getInstance().effectB!=null)
										GameState.getInstance().effectB.h();
										
										if (GameState.getInstance().soundC!=null)
											GameState.getInstance().soundC.e();
										
										body.setLinearVelocity(facing*.001f, 0);
										PatrolEnemy.this.a(new org.andengine.b.b.b.b(.5f,new org.andengine.b.b.b.a_2(){
											@Override
											public void a(org.andengine.b.b.b.b h) {
												if (GameState.getInstance().soundB!=null)
													GameState.getInstance().soundB.e();
												body.setLinearVelocity(facing*8, 26);
												turning = false;
											}
										}));
									}
								}
							}));
							break;
					}
				
				case 5: {
					spawnDelay = 8;
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectC;
					if (GameState.getInstance().effectC!=null) {
						GameState.getInstance().effectC.a(true);
						GameState.getInstance().effectC.e();
					}
					frameDurations = new long[]{60,60,60,60,60};
					// Keeps the current vertical speed and only replaces the horizontal part; kind
					// 5 gets no per-frame or repeating handlers.
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8,body.getLinearVelocity().y));
					PatrolEnemy.this.a(frameDurations,null);
					
					break;
					
				}
				
				case 6: {
					spawnDelay = 8;
					frameDurations = new long[]{80,80,80,80};
					
					GameState.getInstance().bossLoopSound = GameState.getInstance().effectD;
					
					// Path points are offsets from where z() and A() stand when this timer fires;
					// with x = 1000 and y = 500 the fifth point is (650, 150) and the last (300,
					// 500).
					final float x = z();
					final float y = A();
					
					final org.andengine.c.a.m.b m1 = new org.andengine.c.a.m.b(9)
					.a(x, y)
					.a(x-50, y-100)
					.a(x-100, y-200)
					.a(x-200, y-300)
					.a(x-350, y-350)
					.a(x-500, y-300)
					.a(x-600, y-200)
					.a(x-650, y-100)
					.a(x-700, y-0);
					
					// the same arc travelled backwards
					final org.andengine.c.a.m.b m2 = new org.andengine.c.a.m.b(m1.a.length);
					// Copies index 8 down to 0, so m2 starts where m1 ends; the bound assumes m1
					// holds exactly nine points.
					for(int i = 8; i>=0; i--)
						m2.a(m1.a[i], m1.b[i]);
					
					// Two 4 s stages, the first starting a move along m1 and the second along m2,
					// each only while the player lives. In each path listener, one callback calls
					// e() on effectD and the other sets a tiny x velocity whose sign matches the
					// direction.
					PatrolEnemy.this.a(new org.andengine.c.a.i(
						new org.andengine.c.a.p(
							new org.andengine.c.a.c(4f, new org.andengine.c.a.h.a_2() {
								public void a(Object i) {}
								public void a(org.andengine.g.g.g m, Object i) {
									if (player.dead==false) {
										PatrolEnemy.this.a(new org.andengine.c.a.m(
											m1,
											new org.andengine.c.a.h.a_2() {
												public void a(Object arg1) {
													if (GameState.getInstance().effectD!=null) {
														GameState.getInstance().effectD.e();
													}
												}
												public void a(
														org.andengine.g.g.g arg0,
														Object arg1) {
													// MOVING
													body.setLinearVelocity(.001f, 0);
												}
											}
										));
									}
								}
							}),
							new org.andengine.c.a.c(4f, new org.andengine.c.a.h.a_2() {
								public void a(Object i) {}
								public void a(org.andengine.g.g.g m, Object i) {
									if (player.dead==false) {
										PatrolEnemy.this.a(new org.andengine.c.a.m(
											m2,
											new org.andengine.c.a.h.a_2() {
												public void a(Object arg1) {
													if (GameState.getInstance().effectD!=null) {
														GameState.getInstance().effectD.e();
													}
												}
												public void a(
														org.andengine.g.g.g arg0,
														Object arg1) {
													// MOVING
													body.setLinearVelocity(-.001f, 0);
												}
											}
										));
									}
								}
							})
						)
					));
					
					//sync body with sprite position
					PatrolEnemy.this.a(new org.andengine.b.b.c(){
						 public void a_(float f) {
							 if (dead==false)
							 body.setTransform(z()/32f, A()/32f, 0);
						 }
						 public void g_() {}
					});
					
					PatrolEnemy.this.a(frameDurations,null);
					break;
				}
				
				case 7: {
					// Two 160 ms frames; the repeater waits 1.5 s, then sets h.a to 4 and calls
					// attack each run while the player lives.
					frameDurations = new long[]{160,160};
					PatrolEnemy.this.a(frameDurations,null);
					spawnDelay = 8;
					PatrolEnemy.this.a(new org.andengine.b.b.b.b(1.5f,true,new org.andengine.b.b.b.a_2(){
						@Override
						public void a(org.andengine.b.b.b.b h) {
							// While the player is alive, attack runs on every repeat.
							if (player.dead==false) {
								h.a = 4f;
								attack();
							}
						}
					}));
					break;
				}
				
				case 8: {
					frameDurations = new long[]{160,160};
					PatrolEnemy.this.a(frameDurations,null);
					// Like kind 7 but with spawnDelay 10, a 4.8 repeater value and attack nested
					// inside a timed wrapper.
					spawnDelay = 10;
					PatrolEnemy.this.a(new org.andengine.b.b.b.b(1.5f,true,new org.andengine.b.b.b.a_2(){
						@Override
						public void a(org.andengine.b.b.b.b h) {
							if (player.dead==false) {
								h.a = 4.8f;
								PatrolEnemy.this.a(new org.andengine.c.a.i(
									new org.andengine.c.a.c(.8f,new org.andengine.c.a.h.a_2(){
										@Override
										public void a(Object arg1) {
											// attack is reached from the 0.8 s stage inside a
											// wrapper given the count 3.
											attack();
										}
										@Override
										public void a(
												org.andengine.g.g.g arg0,
												Object arg1) {
										}
									}),
									3
								));
							}
						}
					}));
					break;
				}
				
				// Unknown kinds get no frames, sounds or handlers here, and spawnDelay keeps
				// whatever value it already had.
				default:{
					break;
				}
				
				}
			}
		}));
	}

	@Override
	public final void playSound() {
		super.playSound();
		
		if (marked==false) 
			countDown();
		
		// Defeat branch: stops the loop effect chosen in prepare, then picks the frame timing by
		// kind.
		if (spawnDelay<=0) {
			
			if (GameState.getInstance().bossLoopSound!=null)
				GameState.getInstance().bossLoopSound.f();
				
				if (kind==1||kind==2) {
					if (GameState.getInstance().effectA!=null)
						GameState.getInstance().effectA.h();
					// Leading zero durations, then 150 ms frames, then a final 2000 ms frame; the
					// arrays hold 10, 8, 8 and 13 entries for the four kind pairs.
					idleFrames = new long[] {0,0,0,0,0,150,150,150,150,2000};
				}
				else if (kind==3||kind==4) {
					// Any exception from this call, including a null effectB, is swallowed, so the
					// defeat sequence still proceeds.
					try {
						GameState.getInstance().effectB.h();
					}
					catch (Exception e) {}
					idleFrames = new long[] {0,0,0,0,0,150,150,2000};
				}
				else if (kind==5||kind==6) {
					// Dynamic bodies respond to gravity and forces, so kinds 5 and 6 physically
					// drop during the defeat sequence.
					body.setType(BodyDef.BodyType.DynamicBody);
					idleFrames = new long[] {0,0,0,0,0,150,150,2000};
				}
				else if (kind==7||kind==8) {
					idleFrames = new long[] {0,0,0,0,0,0,0,0,150,150,150,150,2000};
				}
				
				// Setting dead stops the kind 6 per-frame transform sync; the horizontal velocity
				// is zeroed while any fall continues.
				dead = true;
				body.setLinearVelocity(0,body.getLinearVelocity().y);
				R();
				Q();
				h(1f);
				// Re-enters the cutscene state and clears waiting before the last animation
				// starts.
				stage.inCutscene = true;
				waiting = false;
				
				// idleFrames may be null here when kind is outside 1 to 8.
				b(idleFrames, new org.andengine.c.e.a_2.a_3(){
					@Override
					public void a() {
					}
					
					public void b() {
						
					}
					
					public void a(int i) {
						
					}
					
					// Only c() does anything in this listener; it hands control to onDefeated.
					public void c() {
						onDefeated();
					}
				});
			}
			
			else if (showAlert) {
				marked = true;
				a(
						new org.andengine.c.a.i(
							new org.andengine.c.a.p(
								new org.andengine.c.a.a_2(.1f,1f,0f),
		    					new org.andengine.c.a.a_2(.1f,0f,1f)
		    				),
		    				5, new org.andengine.c.a.h.a_2()
		    				{
		    					public void a(Object i) {}
		    					public void a(org.andengine.g.g.g m, Object i)
		    					{
		    						marked = false;
		    						}
		    					}
						)
					);
			}
	}
}

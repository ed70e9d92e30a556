/*
 * Player character with a Box2D body. The constructor shapes a box hull from powerLevel and adds a
 * foot sensor and a separate scroll-line body. It also registers a per-frame connector that speeds
 * up falls, sets damping, and applies horizontal speed from moving, facingRight, swimming and
 * footContacts. Warps, pipes, the flag pole, power changes and star power are chains of timed
 * actions whose listener classes carry out the later steps. These share the inAction, warping,
 * fading and animating flags, and musicBeforeWarp and musicBeforeStar hold the track to restore
 * afterwards.
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.b.b;

public abstract class PlayerActor extends org.andengine.c.e.a_2 {
	
	// player properties
	public boolean locked = false;
	public boolean moving = false;
	private boolean facingRight = true;
	private boolean jumpBoosted = false;
	private boolean jumpSpeedOverride = false;
	/**
	 * True while a playStateAnimation sequence runs. During that time the connector leaves damping
	 * alone and updateAnimation skips its ground branch.
	 */
	public boolean animating = false;
	/**
	 * Holds 1 when grounded and 0 in the air. Warp and flag listeners also force it to 1 so that
	 * ground branches run.
	 */
	public int footContacts = 0;
	/**
	 * Reset by onFootContactBegin and raised by one on each jump() call.
	 */
	public long airTime = 0;
	/**
	 * The constructor sets this to 2. The connector's movement, stopMoving, jump and the ground
	 * branch of updateAnimation all need it above 0.
	 */
	public int health = 0;
	/**
	 * Set while a scripted action runs, and cleared by that action's finish callback or by a
	 * timer.
	 */
	public boolean inAction = false;
	public boolean starPowered = false;
	public boolean suspended = false;
	public boolean landed = false;
	public boolean dead = false;
	/**
	 * Horizontal speeds for swimming on the ground, swimming in the air, and running.
	 */
	private int boostSpeedSmall = 5;
	private int boostSpeedLarge = 8;
	/**
	 * playStateAnimation sets this to 0 while it runs. getPlayerSize and updateAnimation test it
	 * against exactly 11.
	 */
	public int runSpeed = 11;
	/**
	 * Values used are 0 and 1 and 2. Level 2 writes a second set of aM values: 11 for 0, 20 for 9,
	 * 21 for 10.
	 */
	public int powerLevel = 0;
	
	public boolean sliding = false;
	
	// animation
	private float smallScaleX = 0.75f;
	private float smallScaleY = 0.55f;
	private float poweredScale = 0.90f;
	public boolean swimming = false;
	public boolean fading = false;
	public boolean warping = false;
	
	// animation
	private boolean animPending = false;
	float speedScale = 1;
	long normalFrameTime = 60;
	/**
	 * Each frame array holds nine durations with the first at 0. The jump arrays hold twenty, with
	 * twelve leading zeros, so only their last eight entries get time.
	 */
	long[] normalFrames = {0, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime};
	long[] normalJumpFrames = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime, normalFrameTime};
	long slowFrameTime = 30;
	long[] slowFrames = {0, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime};
	long[] slowJumpFrames = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime, slowFrameTime};
	long fastFrameTime = 100;
	long[] fastFrames = {0, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime};
	long[] fastJumpFrames = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime, fastFrameTime};
	
	// movement
	public boolean sprinting = false;
	/**
	 * jump() uses jumpSpeed as the upward velocity. When jumpSpeedOverride is set, jumpSpeed is
	 * first replaced by dashSpeed (40) and stays that way.
	 */
	public int jumpSpeed = 20;
	public int fallSpeed = 17;
	int dashSpeed = 40;
	public float bounceOffset = 0;
	public boolean jumping = false;
	public boolean hasDoubleJump = false;
	/**
	 * Holds the velocity while a state animation freezes a jump, but only its y is restored.
	 */
	private Vector2 savedVelocity = new Vector2();
	public boolean frozen = false;
	
    public org.andengine.d.a.a.e physicsWorld;
	/**
	 * Filter for the hull rebuilt in recreateFixture. The constructor's hull takes its filter from
	 * bodyFixtureDef instead.
	 */
	private short maskBits;
	private short categoryBits;

    public b bodySprite;
    public org.andengine.b.a.a_2 camera;
    /**
     * The hull fixture. recreateFixture destroys and replaces it and leaves the foot sensor in
     * place.
     */
    Fixture bodyFixture;
    public Body body;
    /**
     * A separate body that is moved to camera.b() / 32 whenever the camera scrolls forward.
     */
    private Body scrollLine;
    public org.andengine.d.a.a.b physicsConnector;

    
    public PlayerActor(float xx, float yy, org.andengine.opengl.d.e vbo, org.andengine.b.a.a_2 cam, org.andengine.d.a.a.e pW, FixtureDef bodyFixtureDef, FixtureDef slFixDef, FixtureDef sensorDef, int pow) {
		super(xx, yy, GameState.getInstance().playerRegion, vbo);

        physicsWorld = pW;
        maskBits = 1995;
		categoryBits = 2;
		powerLevel = pow;

		J();

        // A powered player gets one uniform scale. A small player gets separate x and y scales.
        if (powerLevel > 0) {
			g(poweredScale);
		} else {
			e(smallScaleX);
			f(smallScaleY);
		}

        b sp = new b(B() / 2, (D() / 2) - 10,
        		B() * 0.5f, D() * 0.7f, vbo);
        sp.h(0);
        c(sp);
        bodySprite = sp;

        camera = cam;
        
        // Small players get a hull top at 0 instead of 0.56 * vRad, so their box is shorter while
        // the bottom stays the same.
        boolean crouching = false; 
		if (powerLevel <= 0) crouching = true;

		float yOffset = 0.56f;
		if (crouching) yOffset = 0;

        // create character body
		float hullWidth = B() * 0.6f;
		float hullHeight = D() * 0.45f;
		float h = hullWidth / 32.0f;
		float vRad = hullHeight / 32.0f;
		
        // Example with B() 64 and D() 128: hullWidth is 38.4, h is 1.2 and right is 0.408.
        // hullHeight is 57.6 and vRad is 1.8, so bottom is -1.764 and top is 1.008 when powered or
        // 0 when small.
        float top = yOffset * vRad + 0;
        float bottom = -vRad * 4.9f / 5;
        float left = -h * 1.7f / 5;
        float right = h * 1.7f / 5;
        // Vertices run counter-clockwise from bottom right, which is the winding Box2D polygons
        // require.
        Vector2[] polyVec = {new Vector2(0 + right, 0 + bottom),
						new Vector2(0 + right, 0 + top),
						new Vector2(0 + left, 0 + top),
						new Vector2(0 + left, 0 + bottom),
		};
        
        Body playerBody = org.andengine.d.a.a.d.a(pW, this, polyVec, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
        // The hull is read before the foot sensor is added, so bodyFixture holds the hull and not
        // the sensor.
        bodyFixture = playerBody.getFixtureList().get(0);
        
        body = playerBody;
        body.setUserData("player");
        body.setFixedRotation(true);
        body.getFixtureList().get(0).setUserData("playerBody");
        // Bullet mode turns on continuous collision, so this fast body does not pass through thin
        // fixtures.
        body.setBullet(true);
        
        // add foot sensor fixture
        FixtureDef footFixtureDef = sensorDef;
        PolygonShape footShape = new PolygonShape();
		// The sensor box has half-sizes 0.606 by 0.3125 body units and is centred 1.36 below the
		// body origin. It is the same at every power level and is never rebuilt.
		footShape.setAsBox(0.606f, 0.3125f, new Vector2(0.0f, -1.36f), 0.0f);

		footFixtureDef.shape = footShape;
		body.createFixture(footFixtureDef).setUserData("foot");

		// createFixture copies the shape, so the native shape can be freed right away.
		footShape.dispose();
        
        // add scroll line body
        scrollLine = org.andengine.d.a.a.d.a(pW, 0, 0, 0, 2000, slFixDef);
        scrollLine.setUserData("line");
        
        // keep the sprite in sync with the body and apply movement every frame
        physicsConnector = new org.andengine.d.a.a.b(this, body, true, false) {
        	@Override
        	public final void a_(float pSecondsElapsed) {
        		super.a_(pSecondsElapsed);
       			camera.a_(0.1f);

       			//////////  check if he fell off  /////////////////////////////
       			if (warping == true || dead == true) {
       				// do nothing // 
       			} else {
       				// The fall-off check fires once A() drops to minus half of D(). It is skipped
       				// while warping or dead, so a scripted move or death does not fire onFellOff.
       				if (PlayerActor.this.A() <= 0 - PlayerActor.this.D() / 2) {
           				onFellOff();
           			}
       			}

       			// if player is falling, reduce floatiness of fall
       			if (body.getLinearVelocity().y < 0 && body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
       				body.setLinearDamping(0.0f);
       				if (!swimming)
       					body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
       			} else if (animating == false) {
       				body.setLinearDamping(3);
       			}
       			if (moving && PlayerActor.this.health > 0) {
       				// A jump boost adds 4 to every horizontal speed. Running gives 11 + 4 = 15.
       				// Swimming gives 5 + 4 on the ground, or 8 + 4 in the air.
       				int boost = jumpBoosted ? 4 : 0;
       				// Kinematic or inactive bodies, as during warps and frozen jumps, keep
       				// whatever velocity they have.
       				if (body.isActive() && body.getType() == BodyDef.BodyType.DynamicBody) {
       					if (!facingRight) {
       						if (swimming) {
       							if (footContacts > 0)
       								body.setLinearVelocity(new Vector2(-(boost + boostSpeedSmall), body.getLinearVelocity().y));
       							else
       								body.setLinearVelocity(new Vector2(-(boost + boostSpeedLarge), body.getLinearVelocity().y));
       						} else {
       							body.setLinearVelocity(new Vector2(-(boost + runSpeed), body.getLinearVelocity().y));
       						}
       						PlayerActor.this.d(true);
           				}
       					else {
       						if (swimming) {
       							if (footContacts > 0)
       								body.setLinearVelocity(new Vector2(boost + boostSpeedSmall, body.getLinearVelocity().y));
       							else
       								body.setLinearVelocity(new Vector2(boost + boostSpeedLarge, body.getLinearVelocity().y));
       						} else {
       							body.setLinearVelocity(new Vector2(boost + PlayerActor.this.runSpeed, body.getLinearVelocity().y));
       						}
       						// scroll the camera forward with the player
       	    				if (PlayerActor.this.z() > 600 && camera.b() < PlayerActor.this.z() - 600 && PlayerActor.this.z() < camera.c() - 600) {
       	    					camera.a(PlayerActor.this.z() - 600, camera.c(), camera.d());
       	    					scrollLine.setTransform(new Vector2((camera.b()) / 32.0f, scrollLine.getWorldCenter().y), 0);
       	    				}
       						PlayerActor.this.d(false);
       					}
           			}
       			}
        	}
        };
        physicsWorld.a(physicsConnector);
        camera.p = this;
        
        health = 2;

    }
    
    /**
     * Moves the scroll line to camera.b() / 32 and keeps its y. Callers run this after changing
     * the camera bounds.
     */
    public final void alignScrollLine() {
    	scrollLine.setTransform(new Vector2((camera.b()) / 32.0f, scrollLine.getWorldCenter().y), 0);
    }
    
    public abstract void onFellOff();
    
    /**
     * Returns 1 only when runSpeed is exactly 11, else 2. playStateAnimation sets runSpeed to 0,
     * so the result is 2 while one runs.
     */
    public final int getPlayerSize() {
    	int playerSize = 2;
    	if (runSpeed == 11)
    		playerSize = 1;
    	else
    		playerSize = 2;
    	return playerSize;
    }
    
    /**
     * Puts runSpeed back to 11 unless it is 0, which leaves a running state animation's pause
     * alone. It then refreshes the animation if aF is set.
     */
    public final void resetPose() {
    	if (runSpeed != 0) {
    		runSpeed = 11;
    	}
    	if (aF)
    		updateAnimation();
    }
    
    /**
     * this.powerLevel is assigned after the call, so playStateAnimation(2) still sees the old
     * level: coming from 1 it runs 5 toggles. A value other than 1 or 2 only plays the sound.
     */
    public final void setPowerLevel(int powerLevel) {
		if (GameState.getInstance().powerUpSound != null)
        	GameState.getInstance().powerUpSound.e();
		if (powerLevel == 1) {
    		recreateFixture(false);
			this.powerLevel = 1;
		} else if (powerLevel == 2) {
    		playStateAnimation(2);
			this.powerLevel = 2;
		}
	}
    
    /**
     * Balloon warp. After startWarp, the body is snapped beside the entity and a 2 s action moves
     * from A() to easeDistance. Its finish starts the transition, and 0.3 s later the warp music,
     * the alternate backdrop, the drop at targetX and the new camera bounds are applied.
     */
    public final void warpTo(final org.andengine.c.e.e entity, final float targetX, final float areaMinX, final float areaMaxX) {
		startWarp();
		
		// Example, powered, with the entity at 500, 300 and D() 128: targetX2 is 469 and targetY
		// is 300 - 64 + 16 = 252.
		float targetX2 = powerLevel > 0 ? (entity.z() - 31) : (entity.z() - 29);
		float targetY = powerLevel > 0 ? (entity.A() - D() / 2 + 16) : (entity.A() - D() / 2 + 37);
		body.setTransform(targetX2 / 32.0f, targetY / 32.0f, 0);
		c(targetY);
		b(targetX2);
		
		d(false);
		// The balloon fades out while it carries the player up, and is hidden at the end.
		entity.a(new org.andengine.c.a.a_2(2, new BalloonFadeListener(this, entity)));
		// With entity.A() 300 and A() 252, the end value is 900 - 48 = 852.
		float easeDistance = 900 - (entity.A() - A());
		a(new org.andengine.c.a.l(2, A(), easeDistance, new org.andengine.c.a.h.a_2() {
			@Override
			public void a(Object pItem) {
				setRunState();
			}

			@Override
			public void a(org.andengine.g.g.g pModifier, Object pItem) {
				body.setTransform(z() / 32.0f, A() / 32.0f, 0);

				GameState.getInstance().settings.beginTransition();
				PlayerActor.this.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b handler) {
						musicBeforeWarp = GameState.getInstance().settings.currentMusic;
		        		if (GameState.getInstance().settings.currentMusic != null)
		        			GameState.getInstance().settings.currentMusic.f();
						GameState.getInstance().settings.currentMusic = GameState.getInstance().warpAreaMusic;
						if (GameState.getInstance().settings.currentMusic != null)
		        			GameState.getInstance().settings.currentMusic.l();
		        		if (!dead && GameState.getInstance().settings.currentMusic != null)
		        			GameState.getInstance().settings.currentMusic.e();
		        		GameState.getInstance().settings.backdrop.setAlternate(true);
		        		// y is fixed at 500, which is 15.625 body units; x comes from targetX.
		        		body.setTransform(targetX / 32.0f, 500 / 32.0f, 0);
		        		body.setType(BodyDef.BodyType.DynamicBody);
		        		// The left bound is areaMinX + 64, the same offset BonusAreaArrival uses.
		        		camera.a(areaMinX + 64, areaMaxX, camera.d());
		        		fading = false;
		        		warping = false;
		        		inAction = false;
					}
				}));
			}
		}));
    }
	
	/**
	 * Shows the shot frame of the current tile set for 0.2 s; ShotPoseTimer then picks the frame
	 * to go back to.
	 */
	public final void playShotPose() {
		// Kept so ShotPoseTimer can put this value back when the player is not moving sideways but
		// is moving vertically.
		int previous = aM;
		aM = powerLevel == 2 ? 21 : 10;
		a(new org.andengine.b.b.b.b(0.2f, new ShotPoseTimer(this, previous)));
	}

	/**
	 * Sinks into a pipe over 1 s; PipeSinkListener then drops the player at landX inside the area
	 * areaMinX..areaMaxX.
	 */
	public final void enterPipe(LevelScene scene, float areaMinX, float areaMaxX, float landX) {
		startWarp();
		// Example: with A() 400 and D() 128 the drop runs from 400 to 272.
		a(new org.andengine.c.a.l(1, A(), A() - D(), new PipeSinkListener(this, scene, areaMinX, areaMaxX, landX)));
	}

	/**
	 * Walks 64 into a side pipe over 1 s; PipeExitListener then raises the player out of the pipe at
	 * targetX, whose top is at map height targetY, with the camera bounds up to levelMaxX.
	 */
	public final void exitPipe(LevelScene scene, float targetX, float targetY, float levelMaxX) {
		startWarp();
		a(new org.andengine.c.a.k(1, z(), z() + 64, new PipeExitListener(this, targetX, targetY, levelMaxX, scene)));
	}

	/**
	 * A warp begins (balloon or pipe): the player stops, his body no longer falls, and the warp
	 * sound plays.
	 */
	private void startWarp() {
    	// Star music is stopped first, so musicBeforeWarp saved later is the level music.
    	endStarPower();
    	
		inAction = true;
		if (GameState.getInstance().warpSound != null)
        	GameState.getInstance().warpSound.e();
		fading = true;
		warping = true;
		// A kinematic body ignores gravity, and the connector skips it, so the scripted actions
		// alone move it until a listener makes it dynamic again.
		body.setType(BodyDef.BodyType.KinematicBody);
		stopMoving();
	}

	/**
	 * Leaves the warp area: after the fade WarpReturnTimer drops the player at targetX.
	 */
	public final void returnFromWarp(float targetX, float levelMaxX) {
		// warping is set before the wait, so the connector's fall-off check is skipped until
		// WarpReturnTimer has moved the body.
		warping = true;
		GameState.getInstance().settings.beginTransition();
		a(new org.andengine.b.b.b.b(0.3f, new WarpReturnTimer(this, targetX, levelMaxX)));
	}

	/**
	 * Slides down the flag pole to groundY over 1 s; FlagSlideListener then walks into the castle.
	 */
	public final void finishLevel(LevelScene scene, float groundY) {
		inAction = true;
		stopMoving();
		// Made kinematic with zero velocity so that the slide action alone sets the position.
		// FlagSlideListener later forces footContacts to 1.
		body.setType(BodyDef.BodyType.KinematicBody);
		body.setLinearVelocity(0, 0);
		a(new org.andengine.c.a.l(1, A(), groundY, new FlagSlideListener(this, scene)));
	}

	/**
	 * Destroys the hull and builds a new one with the same box math as the constructor, but with
	 * its own FixtureDef: friction 1, restitution 0, not a sensor, and the filter from
	 * categoryBits and maskBits. true gives the short hull with top at 0 and plays state 1; false
	 * gives the tall hull and plays state 0.
	 */
	private void recreateFixture(boolean crouching) {
		body.destroyFixture(bodyFixture);
		float yOffset = 0.56f;

		if (crouching) {
			yOffset = 0;
			playStateAnimation(1);
		} else {
			yOffset = 0.56f;
			playStateAnimation(0);
		}
		float hullWidth = B() * 0.6f;
		float hullHeight = D() * 0.45f;
		float h = hullWidth / 32.0f;
		float vRad = hullHeight / 32.0f;

		float top = yOffset * vRad + 0;
		float bottom = -vRad * 4.9f / 5;
		float left = -h * 1.7f / 5;
		float right = h * 1.7f / 5;

		Vector2[] polyVec = {new Vector2(0 + right, 0 + bottom),
							new Vector2(0 + right, 0 + top),
							new Vector2(0 + left, 0 + top),
							new Vector2(0 + left, 0 + bottom),
			};

        // Holds the hull polygon. The foot sensor from the constructor is left untouched.
        PolygonShape footShape = new PolygonShape();
        footShape.set(polyVec);
        
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = footShape;
        fixtureDef.filter.categoryBits = categoryBits;
        fixtureDef.filter.maskBits = maskBits;
        fixtureDef.isSensor = false;
        fixtureDef.friction = 1;
        fixtureDef.restitution = 0;

		bodyFixture = body.createFixture(fixtureDef);
        bodyFixture.setUserData("playerBody");
        footShape.dispose();
	}

	/**
	 * Each branch's sequence listener sets runSpeed to 0 on start. If aM is 9 or 20, it also
	 * freezes the body as kinematic and saves its velocity. On finish it restores runSpeed and the
	 * saved vertical speed. inAction is cleared by a separate 1 s timer, not by any of the
	 * sequences.
	 */
	private void playStateAnimation(final int state) {
		animating = true;
		inAction = true;
		if (state == 0) {
			a(new org.andengine.c.a.i(new p(
					new o(poweredScale, smallScaleX, poweredScale, smallScaleY),
					new o(smallScaleX, poweredScale, smallScaleY, poweredScale)
							), 3, new org.andengine.c.a.h.a_2() {
						// Captured when the listener is built, before its start sets runSpeed to
						// 0, so the finish restores the speed the player had at the call.
						int savedRunSpeed = runSpeed;
						@Override
						public void a(Object pItem) {
							runSpeed = 0;
							if (aM == 9 || aM == 20) {
								// hold the jump in place while the animation plays
								frozen = true;
								savedVelocity = new Vector2(body.getLinearVelocity());
								body.setType(BodyDef.BodyType.KinematicBody);
								body.setLinearVelocity(0, 0);
							} else {
								d(aM);
							}
						}

						@Override
						public void a(org.andengine.g.g.g pModifier, Object pItem) {
							if (frozen) {
								// Horizontal speed is dropped and only the saved y comes back.
								body.setLinearVelocity(0, savedVelocity.y);
								body.setType(BodyDef.BodyType.DynamicBody);
								frozen = false;
							}
							runSpeed = savedRunSpeed;
							animating = false;
							// Jump values keep their pose; otherwise a moving player's animation
							// is refreshed.
							if (aM == 9 || aM == 20) {
								// do nothing
							} else if (moving) {
							updateAnimation();
							}
						}
					}));
		} else  if (state == 1) {
			// Swimming in the air: no sequence. animPending makes updateAnimation restart the
			// airborne frames right away.
			if (swimming && footContacts <= 0) {
				e(smallScaleX);
				f(smallScaleY);
				animPending = true;
				updateAnimation();
				animating = false;
			} else {
			a(new org.andengine.c.a.i(new p(
					new o(smallScaleX, poweredScale, smallScaleY, poweredScale),
					new o(poweredScale, smallScaleX, poweredScale, smallScaleY)
	        		), 3, new org.andengine.c.a.h.a_2() {
						int savedRunSpeed = runSpeed;
						@Override
						public void a(Object pItem) {
							runSpeed = 0;
							// Taking modulo 11 maps the level-2 values down, so 20 becomes 9 and
							// 11 becomes 0. After this only the 9 test below can match.
							aM = aM % 11;
							if (aM == 9 || aM == 20) {
								frozen = true;
								savedVelocity = new Vector2(body.getLinearVelocity());
								body.setType(BodyDef.BodyType.KinematicBody);
								body.setLinearVelocity(0, 0);
							} else {
								d(aM);
							}
						}

						@Override
						public void a(org.andengine.g.g.g pModifier, Object pItem) {
							if (frozen) {
								body.setLinearVelocity(0, savedVelocity.y);
								body.setType(BodyDef.BodyType.DynamicBody);
								frozen = false;
							}
							runSpeed = savedRunSpeed;
							animating = false;
							if (aM == 9 || aM == 20) {
								// do nothing
							} else if (moving) {
							updateAnimation();
							}
						}
					}));
			}
		} else if (state == 2) {
			// Each 0.1 s step moves aM by 11 modulo 22, so an odd count ends on the other set.
			// Five steps from 9 end on 20, and four steps end back on 9.
			int iterations = powerLevel == 2 ? 4 : 5;
			a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.1f, new org.andengine.c.a.h.a_2() {
				@Override
				public void a(Object pItem) {
					// toggle between the two tile sets
					aM = (aM + 11) % 22;
				}
				@Override
				public void a(org.andengine.g.g.g pModifier, Object pItem) {
				}
			}), iterations, new org.andengine.c.a.h.a_2() {
				int savedRunSpeed = runSpeed;
				@Override
				public void a(Object pItem) {
					runSpeed = 0;
					if (aM == 9 || aM == 20) {
						frozen = true;
						savedVelocity = new Vector2(body.getLinearVelocity());
						body.setType(BodyDef.BodyType.KinematicBody);
						body.setLinearVelocity(0, 0);
					} else {
						d(aM);
					}
				}

				@Override
				public void a(org.andengine.g.g.g pModifier, Object pItem) {
					if (frozen) {
						body.setLinearVelocity(0, savedVelocity.y);
						body.setType(BodyDef.BodyType.DynamicBody);
						frozen = false;
					}
					runSpeed = savedRunSpeed;
					animating = false;
					if (aM == 9 || aM == 20) {
						// do nothing
					} else if (moving) {
					updateAnimation();
					}
				}
			}));
		}
		// This timer runs apart from the sequence, so inAction may clear before or after animating
		// does.
		a(new org.andengine.b.b.b.b(1, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b handler) {
				inAction = false;
			}
		}));
	}
	
	/**
	 * true faces right. The connector applies the speed from the next step on.
	 */
	public final void startMoving(boolean direction) {
		facingRight = direction;
		moving = true;
	}

	/**
	 * Ignored at health 0 or below. Only the horizontal speed is cleared; landed players also get
	 * d(11) or d(0) depending on power level.
	 */
	public final void stopMoving() {
		if (health > 0) {
			moving = false;
			if (landed) {
				if (powerLevel == 2) {
					d(11);
				} else
				d(0);
			}
			body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));
		}
	}
	
	/**
	 * On the ground, frame speed follows swimming, sprinting and runSpeed. In the air, only swimming
	 * players animate: frames 28-31 at level 2, 24-27 otherwise. These restart only if idle or
	 * flagged.
	 */
	public final void updateAnimation() {
		// animating must be false, so ground frames are not restarted while a state animation
		// runs.
		if (footContacts > 0 && health > 0 && animating == false) {
			if (powerLevel == 2) {
				if (swimming) {
					a(fastJumpFrames, null);
				} else if (runSpeed != 11 && !sprinting) {
					a(slowJumpFrames, null);
				}
				else {
					a(normalJumpFrames, null);
				}
			} else {
			if (swimming)
				a(fastFrames, null);
			else if (runSpeed != 11 && !sprinting)
				a(slowFrames, null);
			else {
				a(normalFrames, null);
			}
			}
		} else {
			if (swimming) {
				if (powerLevel == 2) {
					long[] pFrameDurations = {120, 120, 120, 120};
					// Runs when aF is false or animPending is set, and clears animPending so a
					// forced restart happens once.
					if (aF == false || animPending) {
					a(pFrameDurations, 28, 31, false);
					animPending = false;
					}
				} else {
					long[] pFrameDurations = {120, 120, 120, 120};
					if (aF == false || animPending) {
					a(pFrameDurations, 24, 27, false);
					animPending = false;
					}
				}
			}
		}
	}

	/**
	 * When swimming, it restarts the stroke range only if aF is false, passing true where
	 * updateAnimation passes false. When not swimming and the body is dynamic, it sets aM to 20 or
	 * 9 as setRunState does.
	 */
	public final void playSwimStroke() {
		if (swimming){
			if (powerLevel == 2) {
				long[] pFrameDurations = {120, 120, 120, 120};
				if (aF == false) {
					a(pFrameDurations, 28, 31, true);
				}
			} else {
				long[] pFrameDurations = {120, 120, 120, 120};
				if (aF == false) {
					a(pFrameDurations, 24, 27, true);
				}
			}
		} else {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				if (powerLevel == 2)
					aM = 20;
				else
					aM = 9;
			}
		}
	}
	
	/**
	 * No effect at health 0 or below or while starPowered. The x velocity is kept and y becomes
	 * jumpSpeed.
	 */
	public final void jump() {
		if (health > 0 && !starPowered) {
			// Counts jump() calls since the last foot contact began.
			airTime += 1;
			jumping = false;
			if (jumpSpeedOverride) {
				jumpSpeed = dashSpeed;
			}
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, jumpSpeed));
			if (powerLevel == 2) {
				this.d(20);
			} else {
			this.d(9);
			}
		}
	}
	
	/**
	 * PipeSinkListener and PipeExitListener call this as their action starts; in the air it does
	 * nothing.
	 */
	public final void playLandAnimation() {
		if (footContacts > 0) {
			if (powerLevel == 2) {
				aM = 33;
			} else {
			aM = 32;
			}
		}
	}
	
	/**
	 * footContacts is a flag, not a count: any begin sets it to 1 and any end sets it to 0.
	 */
	public final void onFootContactBegin() {
		footContacts = 1;
		airTime = 0;
	}

	public final void onFootContactEnd() {
		footContacts = 0;
		if (footContacts < 0) footContacts = 0;
	}
	
	public final void setIdleState() {
		if (powerLevel == 2) {
			aM = 11;
		} else {
		aM = 0;
		}
	}

	/**
	 * Acts only on a dynamic body, so a kinematic body during a warp keeps its current aM.
	 */
	public final void setRunState() {
		if (!swimming) {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				if (powerLevel == 2) {
					aM = 20;
				} else {
				aM = 9;
				}
			}
		} else {
			if (body.getType() == BodyDef.BodyType.DynamicBody) {
				playSwimStroke();
			}
		}
	}
	
	/// returns 1 if the player lost a power level, 0 if there was none to lose
	public final int powerDown() {
		if (powerLevel > 0) {
			if (GameState.getInstance().powerDownSound != null)
	        	GameState.getInstance().powerDownSound.e();
			powerLevel = 0;
			// Any level above 0 drops straight to 0. recreateFixture(true) builds the short hull
			// and plays state 1.
			recreateFixture(true);
			return 1;
		} 
		return 0;
	}
	
	/**
	 * Eight repeats of 0.1 s from 1 to 0 and back, 1.6 s in all, after which inAction is cleared.
	 */
	public final void playInvincibleFlash() {
		inAction = true;
		a(new org.andengine.c.a.i(new p(
				new org.andengine.c.a.a_2(0.1f, 1, 0),
	    		new org.andengine.c.a.a_2(0.1f, 0, 1)   		
        		), 8, new org.andengine.c.a.h.a_2() {
					@Override
					public void a(Object pItem) {
					}
					@Override
					public void a(org.andengine.g.g.g pModifier, Object pItem) {
						inAction = false;
					}
				}));
	}
	
	/**
	 * Set by warpTo's timer and BonusAreaArrival, and read back by PipeExitListener and
	 * WarpReturnTimer.
	 */
	org.andengine.a.b.a_2 musicBeforeWarp;
	/**
	 * Set by startStarPower and made current again by endStarPower or by the star sequence's
	 * finish.
	 */
	org.andengine.a.b.a_2 musicBeforeStar;
	
	/**
	 * Runs 50 repeats of the two-step sequence. When they finish, the secret-area music stops and
	 * previous music comes back after 0.6 s, unless endStarPower already cleared starPowered.
	 */
	public final void startStarPower() {
		musicBeforeStar = GameState.getInstance().settings.currentMusic;
		if (GameState.getInstance().settings.currentMusic != null)
			GameState.getInstance().settings.currentMusic.f();
		GameState.getInstance().settings.currentMusic = GameState.getInstance().secretAreaMusic;
		// The null check is on current music, which at this point already is secretAreaMusic.
		if (GameState.getInstance().settings.currentMusic != null)
			GameState.getInstance().secretAreaMusic.l();
		inAction = true;
		starPowered = true;
		a(new org.andengine.c.a.i(new p(
				new org.andengine.c.a.b(L(), org.andengine.g.a.c.a_2.h),
	    		new org.andengine.c.a.b(org.andengine.g.a.c.a_2.h, L())
        		), 50, new org.andengine.c.a.h.a_2() {

					@Override
					public void a(Object pItem) {
						if (GameState.getInstance().secretAreaMusic != null)
							GameState.getInstance().secretAreaMusic.e();
					}

					@Override
					public void a(org.andengine.g.g.g pModifier, Object pItem) {
						if (starPowered) {
							if (GameState.getInstance().secretAreaMusic != null)
								GameState.getInstance().secretAreaMusic.f();
							starPowered = false;
							inAction = false;
							GameState.getInstance().settings.currentMusic = PlayerActor.this.musicBeforeStar;
							PlayerActor.this.a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
								@Override
								public void a(org.andengine.b.b.b.b handler) {
				            		if (GameState.getInstance().settings.currentMusic != null)
										GameState.getInstance().settings.currentMusic.l();
				            		// The delayed restore also checks paused and dead, and calls
				            		// g() where the warp listeners call e().
				            		if (!GameState.getInstance().settings.paused && !dead && GameState.getInstance().settings.currentMusic != null)
										GameState.getInstance().settings.currentMusic.g();
								}
							}));
						}
					}
				}));
	}

	/**
	 * Does nothing unless the star sequence is still running. Clearing starPowered stops its
	 * finish handler from restoring music a second time.
	 */
	public final void endStarPower() {
		if (starPowered) {
			if (GameState.getInstance().secretAreaMusic != null)
				GameState.getInstance().secretAreaMusic.f();
			starPowered = false;
			inAction = false;
			GameState.getInstance().settings.currentMusic = musicBeforeStar;
			// Only l() is called here, while the star finish handler waits 0.6 s and then also
			// calls g().
			if (GameState.getInstance().settings.currentMusic != null)
				GameState.getInstance().settings.currentMusic.l();
		}
	}

}

/*
 * Runs a pause, stop and kick cycle from playSound on a static Box2D body made of a five-point
 * hull plus a circle. velocityX carries the resume or kick speed between prepare, playSound and
 * onFinish. On a kick, onFinish writes the collision filter fields to every fixture.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Same cycle as CrawlingEnemy with a start speed of -4.0. Its hull bottom reaches the full -oy2,
 * and its circle sits higher.
 */
public abstract class SlidingEnemy extends BaseEnemy
{
	private float startSpeed = -4.0f;
	private float velocityX = startSpeed;
	short collisionMask;
	short categoryBits;
	
	public SlidingEnemy(float pX,
						float pY,
						org.andengine.opengl.c.c.c pTiledTextureRegion,
						org.andengine.opengl.d.e pReusedGLES2VertexBufferObject,
						org.andengine.d.a.a.e engine,
						BodyDef.BodyType type,
						FixtureDef fix,
						org.andengine.b.a.a_2 gameContext)
	{
		super(	pX,
				pY,
				pTiledTextureRegion,
				pReusedGLES2VertexBufferObject,
				2,
				engine,
				type,
				fix,
				gameContext);
		
		g(1.1f);
		
		// These are set in the constructor body rather than as initializers, so they read 0 until
		// it runs.
		collisionMask = (short) 0x01cb;
		categoryBits = (short) 0x0100;
		
		// -(-4.0) gives a maxSpeed of 4.0.
		maxSpeed = -velocityX;
		hasShell = true;
	}

	
	@Override
	public void createBody(org.andengine.d.a.a.e engine, FixtureDef fix) 
	{
		// With B() and D() both 64: ox1 = -0.864, ox3 = 0.768, oy1 = 0.6528, the shoulders sit at
		// 0.39168 and the bottom at -0.96. The points go counterclockwise, as Box2D needs.
		float ox2 = (B() * 0.48f) / 32f;
	    float oy2 = (D() * 0.48f) / 32f;
	    float ox1 = -ox2 * 4.5f / 5f;
	    float ox3 = ox2 * 4f / 5f;
	    float oy1 = oy2 * 3.4f / 5f;
	    float oy3 = -oy2;
	    com.badlogic.gdx.math.Vector2[] vertices = {
	    	    new com.badlogic.gdx.math.Vector2(ox3, oy3),
	    	    new com.badlogic.gdx.math.Vector2(ox3, oy1 * 3f / 5f),
	    	    new com.badlogic.gdx.math.Vector2(0, oy1),
	    	    new com.badlogic.gdx.math.Vector2(ox1, oy1 * 3f / 5f),
	    	    new com.badlogic.gdx.math.Vector2(ox1, oy3),
	    	};
	    
	    body = org.andengine.d.a.a.d.a(engine, this, vertices,  
                BodyDef.BodyType.StaticBody, fix);
	    
	    engine.a(new org.andengine.d.a.a.b(this, body));

	    CircleShape shape = new CircleShape();
	    shape.setRadius(0.5f);
	    shape.setPosition(new com.badlogic.gdx.math.Vector2(0f, -0.1f));
	    
        fix.shape = shape;
        fix.isSensor = false;
        
        // Box2D copies the circle into the new fixture, so the shape is disposed right after; the
        // caller's FixtureDef still refers to it.
        body.createFixture(fix);
        
        shape.dispose();
	}

	@Override
	public void prepare()
	{
		// velocityX is -4.0 at first, or the x speed that the pause branch saved.
		body.setActive(true);
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0f));
		a(new long[] { 200, 200, 200 }, null);
	}
	
	@Override
    public void playSound()
    {
		super.playSound();
		
		if (spawnDelay > 1)
			countDown();
		
		if (spawnDelay == 1 && state == 0)
		{
			// Pause branch: the x speed is stored and zeroed. When the 4f handler fires,
			// spawnDelay is incremented and prepare() resumes at the stored speed, unless dead is
			// set.
			if (aM != ac() - 1)
			{
				defeated = true;
				velocityX = body.getLinearVelocity().x;
				body.setLinearVelocity(0f, body.getLinearVelocity().y);
				aF = false;
				aM = ac() - 1;
				a(new org.andengine.b.b.b.b(4f, new org.andengine.b.b.b.a_2()
				{
					@Override
					public void a(org.andengine.b.b.b.b pTimerHandler) 
					{
						if (!dead)
						{
							spawnDelay ++;
							prepare();
							defeated = false;
						}
					}
				}));
				
			}
			else if (facingLeft)
			{
				// Stop branch: it follows a kick, since onFinish sets facingLeft; clearing the
				// flag makes the next pass kick again.
				velocityX = 0f;
				maxSpeed = velocityX;
				// Hacky way to stop moving
				body.setActive(false);
				body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0f));
				
				facingLeft = false;
				body.setActive(true);
			}
			else
			{
				onFinish();
			}
		}
		else if (state != 0)
		{
			countDown();
			die(this.state);
		}
    }
	
	@Override
	public void onFinish()
    {
		super.onFinish();
		Q();
		defeated = false;
		body.setActive(true);
		// kickSpeed 8 with kickDirection 1 gives velocityX 8 and maxSpeed -1.
		velocityX = kickSpeed * kickDirection;
		maxSpeed = -kickDirection;
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0f));
		
		// Apply the same filter to every fixture of the body.
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = collisionMask;
        filter.categoryBits = categoryBits;
        
        for (int set = 0; set < body.getFixtureList().size; set++)
        	body.getFixtureList().get(set).setFilterData(filter);
        
		facingLeft = true;
    }
}

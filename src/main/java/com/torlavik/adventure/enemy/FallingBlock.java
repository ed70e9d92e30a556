/*
 * Builds a block enemy whose static Box2D body is pinned to z() and A() every frame. prepare gives
 * it a looping pair of l objects, running from A() to A() + num and back. Once playSound's
 * countDown leaves spawnDelay at 1, the block turns dynamic and falls. The indicator built in the
 * constructor is cleared when the fall starts and is passed h(0f) in die.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

public abstract class FallingBlock extends BaseEnemy
{
	short collisionMask = (short) 0x01cb;
	short categoryBits = (short) 0x0100;
	public org.andengine.c.b.a_2 indicator;
	private boolean dropped = false;
	
	public FallingBlock(float pX,
						float pY,
						org.andengine.opengl.c.c.c pTiledTextureRegion,
						org.andengine.opengl.d.e pReusedGLES2VertexBufferObject,
						org.andengine.d.a.a.e engine,
						BodyDef.BodyType type,
						FixtureDef fix,
						org.andengine.b.a.a_2 gameContext,
						boolean initiallyDense)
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
		
		this.indicator = new org.andengine.c.b.a_2(this.B()/2, this.D() * 0.85f, this.B()/2, this.D() + 700f, 2f, pReusedGLES2VertexBufferObject);
		
		if (initiallyDense)
			this.indicator.a(0.7647059f, 0.7647059f, 0.7647059f);
		else
			this.indicator.a(org.andengine.g.a.c.a_2.b_3);
		
		c(this.indicator);
	}

	@Override
	public void createBody(org.andengine.d.a.a.e engine, FixtureDef fix) 
	{
		// The box is symmetric in x. With B() and D() both 64: x is ±0.98, the top is 0.768 and
		// the bottom is oy3 * 0.9 = -0.6048, listed counterclockwise.
		float ox2 = (B() * 0.7f) / 32f;
	    float oy2 = (D() * 0.48f) / 32f;
	    float ox1 = -ox2 * 3.5f / 5f;
	    float ox3 = ox2 * 3.5f / 5f;
	    float oy1 = oy2 * 4f / 5f;
	    float oy3 = -oy2 * 3.5f / 5f;
	    com.badlogic.gdx.math.Vector2[] vertices = {
	    	    new com.badlogic.gdx.math.Vector2(ox3, oy3 * 4.5f / 5f),
	    	    new com.badlogic.gdx.math.Vector2(ox3, oy1),
	    	    new com.badlogic.gdx.math.Vector2(ox1, oy1),
	    	    new com.badlogic.gdx.math.Vector2(ox1, oy3 * 4.5f / 5f),
	    	};
	    
	    body = org.andengine.d.a.a.d.a(engine, this, vertices,  
                BodyDef.BodyType.StaticBody, fix);
	    
	    engine.a(new org.andengine.d.a.a.b(this, body, true, true));
	}

	@Override
	public void prepare()
	{
		a(new long[] { 150, 150, 0 }, null);
		
		int max = 240;
		float duration = 1.5f;
		// nextInt needs a positive bound, so A() must be below 664 here.
		int limit = (int) (704f - A());
		limit -= 40;
		
		Random rnd = new Random();
		int num = rnd.nextInt(limit);			// random number below limit
		
		// num is raised to at least 240, then capped so that A() + D()/2 + num stays within 704.
		// With A() 500 and D() 64, limit is 164, num becomes 240, and the cap lowers it to 172.
		if (num < max)
			num = max;
		
		if (A() + (D() / 2f) + num > 704f)
			num = (int) (704f - A() - (D() / 2f));
		
		// duration lands in [1.5, 2.5) and is used for both halves of the sequence.
		duration += rnd.nextFloat();
		
		org.andengine.c.a.p seq = new org.andengine.c.a.p( 
			new org.andengine.c.a.l(duration, A(), A() + num),
			new org.andengine.c.a.l(duration, A() + num, A())
			);
        
		org.andengine.c.a.i loop = new org.andengine.c.a.i(seq);
        
        a(loop);
	}
	
	@Override
	protected void a(float pSecondsElapsed) 
	{
		super.a(pSecondsElapsed);
		// After death the body is no longer pinned to z() and A(), and its angle is no longer
		// forced to 0.
		if (!this.dead)
		{
			// Keep the body at the sprite's position
			body.setTransform(z() / 32f, A() / 32f, 0f);
		}
	}
	
	@Override
    public void playSound()
    {
		super.playSound();
		
		countDown();
		
		if (spawnDelay == 1)
		{
			Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits = collisionMask;
	        filter.categoryBits = categoryBits;
	        
	        for (int set = 0; set < body.getFixtureList().size; set++)
	        	body.getFixtureList().get(set).setFilterData(filter);
	        
	        indicator.b(false);
	        indicator.a(0f, 0f, 0f, 0f);
	        indicator.R();
	        indicator.Q();
	        
			R();
			// The body is synced to the sprite before it turns dynamic, so the fall starts from
			// its current spot. Setting state to 0 sends later passes with spawnDelay at or below
			// 0 to fadeOut rather than die, unless state changes.
			body.setTransform(z() / 32f, A() / 32f, 0f);
			body.setType(BodyDef.BodyType.DynamicBody);
			// Tile begins to fall
			state = 0;
		}
		else if (spawnDelay <= 0)
		{
			if (state != 0)
			{
				die(this.state);
			}
			else
			{
				fadeOut();
				
			}
		}
    }
	
	@Override
	public void die(int method)
	{
		super.die(method);
		indicator.h(0f);
	}
	
}

/*
 * Builds the overlay from fixed numbers for a 1200 by 800 layout. The backdrop is passed h(0.3f),
 * two 1200 by 200 bars go in topBar and bottomBar, and a centred label uses fontMain.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.R;
import com.torlavik.adventure.core.GameState;

import org.andengine.c.f.b_2;

/**
 * Overlay with a dimmed backdrop, two bars and a label. CountdownEndTimer later moves the bars
 * apart and calls baseScene.o().
 */
public final class CountdownScene extends org.andengine.c.c.e
{
	private int countdown = 3;
	b_2 countdownLabel;
	org.andengine.c.b.b topBar;
	org.andengine.c.b.b bottomBar;
	/**
	 * Not assigned here; CountdownEndTimer null-checks it before use.
	 */
	org.andengine.a.b.a_2 music;
	private CountdownScene self = this;
	/**
	 * Not assigned here either, yet CountdownEndTimer calls baseScene.o() without a check, so the
	 * owner must set it first.
	 */
	org.andengine.c.c.e baseScene;
	
	public CountdownScene(final GameState gameContext, final org.andengine.opengl.d.e bufferObjectManager)
	{
		this.aK = false;
		
		final org.andengine.c.b.b backdrop = new org.andengine.c.b.b(600f, 350f, 1200f, 800f, bufferObjectManager);
		backdrop.a(org.andengine.g.a.c.a_2.a);
		backdrop.h(0.3f);
		this.c(backdrop);
		
		// The top bar is built at 604 (800 - 196) and the bottom bar at 100.
		this.topBar = new org.andengine.c.b.b(600f, 800f - 196f, 1200f, 200f, bufferObjectManager);
		this.topBar.a(org.andengine.g.a.c.a_2.b_3);
		this.bottomBar = new org.andengine.c.b.b(600f, 100f, 1200f, 200f, bufferObjectManager);
		this.bottomBar.a(org.andengine.g.a.c.a_2.b_3);
		

		c(this.topBar);
		c(this.bottomBar);
		
		this.countdownLabel = new b_2(600f, 800f / 2f - 48f, gameContext.fontMain, gameContext.activity.getString(R.string.count_down_scene_text) + " 99999999", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), bufferObjectManager);
		c(this.countdownLabel);
	}
}

/*
 * When its two-argument callback runs, it attaches a new BalloonDropTrigger to the balloon, so the
 * drop check only starts from that point. The one-argument callback does nothing.
 */
package com.torlavik.adventure.scene2;

final class BalloonTrigger implements org.andengine.c.a.h.a_2 {
	final CollectibleBlock block;
	final org.andengine.c.e.e balloon;
	BalloonTrigger(CollectibleBlock block, org.andengine.c.e.e balloon) {
		this.block = block;
		this.balloon = balloon;
	}
	@Override
	public void a(Object item) {
		
	}
	@Override
	public void a(org.andengine.g.g.g entity, Object obj) {
		BalloonDropTrigger handler = new BalloonDropTrigger(this);
		balloon.a(handler);
	}
}

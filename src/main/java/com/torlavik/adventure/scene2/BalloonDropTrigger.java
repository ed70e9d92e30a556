package com.torlavik.adventure.scene2;

import org.andengine.c.a.l;

final class BalloonDropTrigger implements org.andengine.b.b.c {
	final BalloonTrigger trigger;
	boolean triggered;
	BalloonDropTrigger(BalloonTrigger balloonTrigger) {
		this.trigger = balloonTrigger;
		triggered = false;
	}
	@Override
	public void g_() {
		
	}
	@Override
	public void a_(float secondsElapsed) {
		// Checked on every update until it fires once. The balloon then rises to 900, and the
		// player gets the scene's release values.
		if(!triggered && trigger.balloon.a(trigger.block.levelScene.player) && trigger.block.levelScene.player.A() > trigger.balloon.A()-trigger.balloon.D()/2 && !trigger.block.levelScene.player.dead) {
			triggered = true;
			org.andengine.c.a.l rise = new l(2, trigger.balloon.A(), 900);
			trigger.balloon.a(rise);
			trigger.block.levelScene.player.warpTo(trigger.balloon, trigger.block.levelScene.skyLandX, trigger.block.levelScene.skyMinX, trigger.block.levelScene.skyMaxX);
		}
	}
}

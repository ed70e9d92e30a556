/*
 * A Hazard that arms itself on update once the player is not dead, has negative vertical velocity
 * and passes the height test below. Arming sets triggered and hands the rest to a
 * SlidingBlockCheck on a 0.02 timer; triggered stays set until that check clears it, which keeps
 * further timers from being attached.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.entity.Hazard;

final class SlidingBlockTrigger extends Hazard {
    final LevelScene levelScene;

    SlidingBlockTrigger(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c gameTexture, org.andengine.opengl.d.e bufferObject) {
        super(x, y, gameTexture, bufferObject);
        this.levelScene = levelScene;
    }

    @Override
    public final void onUpdate() {
        // Height test: the player's A() minus half its D(), plus half this D(), plus 5 must exceed
        // this A(); with 200, 64 and 32 that sum is 189.
        if (!this.triggered && (this.levelScene.player.A() - (this.levelScene.player.D() / 2.0f)) + (D() / 2.0f) + 5.0f > A() && this.levelScene.player.body.getLinearVelocity().y < 0.0f && !this.levelScene.player.dead) {
            this.triggered = true;
            a(new org.andengine.b.b.b.b(0.02f, new SlidingBlockCheck(this, this)));
        }
    }
}

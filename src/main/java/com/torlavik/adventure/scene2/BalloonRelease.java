/*
 * Update handler that BalloonSpawner attaches to the balloon once its rise finishes. On the first
 * call where the test passes, it pushes the balloon along a new l built from 2.0F, the balloon's
 * A() and 900.0F. It then hands the player to warpTo with the scene's sky coordinates.
 */
package com.torlavik.adventure.scene2;

import org.andengine.c.a.l;

//updates to actively check if the balloon needs to release the player
final class BalloonRelease implements org.andengine.b.b.c {
    final BalloonSpawner spawner;
    /**
     * Set on the first passing check, so the release and the warp happen only once per balloon.
     */
    boolean landed;

    BalloonRelease(BalloonSpawner spawner) {
        super();
        this.spawner = spawner;
        this.landed = false;
    }

    @Override
    public final void g_() {
    }

    @Override
    public final void a_(float elapsed) {
        // For example, with balloon A()=500 and D()=64, the player's A() must exceed 500 - 32 =
        // 468. The player must also pass a(balloon) and be alive.
        if (!this.landed && this.spawner.balloon.a(this.spawner.itemBlock.levelScene.player) && this.spawner.itemBlock.levelScene.player.A() > this.spawner.balloon.A() - this.spawner.balloon.D() / 2.0F && !this.spawner.itemBlock.levelScene.player.dead) {
            this.landed = true;
            this.spawner.balloon.a(new l(2.0F, this.spawner.balloon.A(), 900.0F));
            this.spawner.itemBlock.levelScene.player.warpTo(this.spawner.balloon, this.spawner.itemBlock.levelScene.skyLandX, this.spawner.itemBlock.levelScene.skyMinX, this.spawner.itemBlock.levelScene.skyMaxX);
        }

    }
}

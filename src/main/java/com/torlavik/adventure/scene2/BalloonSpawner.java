package com.torlavik.adventure.scene2;

//used when the balloon reward is given to let the balloon go up after popping and then checks if the player has landed on the balloon
final class BalloonSpawner implements org.andengine.c.a.h.a_2 {
    final ItemBlock itemBlock;
    final org.andengine.c.e.e balloon;

    BalloonSpawner(ItemBlock itemBlock, org.andengine.c.e.e balloon) {
        super();
        this.itemBlock = itemBlock;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object item) {
    }

    /**
     * Listener on the 2 s rise modifier built in ItemBlock; it attaches the per-frame landing
     * check to the balloon.
     */
    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        this.balloon.a(new BalloonRelease(this));
    }
}

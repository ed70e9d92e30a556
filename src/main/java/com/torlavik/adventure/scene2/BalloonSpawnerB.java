package com.torlavik.adventure.scene2;

//used when the balloon reward is given to let the balloon go up after popping and then checks if the player has landed on the balloon
final class BalloonSpawnerB implements org.andengine.c.a.h.a_2 {
    final CollectibleContact itemBlock;
    final org.andengine.c.e.e balloon;

    BalloonSpawnerB(CollectibleContact itemBlock, org.andengine.c.e.e balloon) {
        super();
        this.itemBlock = itemBlock;
        this.balloon = balloon;
    }

    @Override
    public final void a(Object item) {
    }

    /**
     * Listener on CollectibleContact's balloon modifier; when invoked, it attaches the per-frame
     * landing check to the balloon.
     */
    @Override
    public final void a(org.andengine.g.g.g modifier, Object item) {
        this.balloon.a(new BalloonReleaseB(this));
    }
}

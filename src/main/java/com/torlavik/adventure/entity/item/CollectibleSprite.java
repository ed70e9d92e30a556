package com.torlavik.adventure.entity.item;

import com.torlavik.adventure.core.GameState;

/**
 * Star that a block releases, and the base of the diamond and the power-up. It animates in place
 * and asks onPlayerContact() every frame whether the player took it.
 */
public abstract class CollectibleSprite extends org.andengine.c.e.a_2 {

    public CollectibleSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        a(100L);
    }

    /**
     * Hides the item at once and removes it from the scene on the next update.
     */
    public final void detach() {
        b(false);
        // Removal is queued on the engine rather than run from the caller. Only the b(false) step
        // takes effect at once.
        GameState.getInstance().engineRef.a(new Runnable() {
            @Override
            public void run() {
                N();
            }
        });
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        // super runs first, so the contact check sees this update's state.
        super.a(pSecondsElapsed);
        onPlayerContact();
    }

    /**
     * Called once per update with no argument, so each implementation has to find the player
     * itself.
     */
    public abstract void onPlayerContact();
}

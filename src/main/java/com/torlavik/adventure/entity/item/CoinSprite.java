package com.torlavik.adventure.entity.item;

/**
 * Coin that pops out of a hit block: it spins, rises 64 over 0.5 s and disappears.
 */
public class CoinSprite extends org.andengine.c.e.a_2 {

    public CoinSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        a(50L);
        // The 0.5 and pY to pY + 64 arguments give the rise described above, so a coin made at y
        // 100 ends at 164.
        a(new org.andengine.c.a.l(0.5f, pY, pY + 64f, new org.andengine.c.a.h.a_2() {
            // The start callback does nothing, and all work is in the finish callback below.
            @Override
            public void a(Object pItem) {
            }

            @Override
            public void a(org.andengine.g.g.g pModifier, Object pItem) {
                b(false);
                c(true);
            }
        }));
    }
}

/*
 * The diamond's per-frame onPlayerContact check and its detach come wholly from CollectibleSprite.
 */
package com.torlavik.adventure.entity.item;

/**
 * Diamond that a block releases.
 */
public abstract class DiamondSprite extends CollectibleSprite {

    public DiamondSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }
}

package com.torlavik.adventure.entity.item;

/**
 * Power-up that a block releases for a player who is already powered up.
 */
public abstract class PowerUpSprite extends CollectibleSprite {

    /**
     * Adds nothing to CollectibleSprite, and pickup is left to a subclass's onPlayerContact.
     */
    public PowerUpSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
            org.andengine.opengl.d.e pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    }
}

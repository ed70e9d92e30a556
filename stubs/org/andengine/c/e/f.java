// Stand-in for the engine's TiledSprite (obfuscated name), written from the project's callers.
// Shows one tile (aM) of a tiled region; its size is one tile's.
package org.andengine.c.e;

public class f extends e {
    /** The tile shown. */
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
    }

    /** getTileCount. */
    public int ac() {
        return ((org.andengine.opengl.c.c.c) getTextureRegion()).getTileCount();
    }
}

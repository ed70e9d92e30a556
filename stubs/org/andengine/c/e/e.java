// Stand-in for the engine's Sprite (obfuscated name), written from the project's callers.
// Its size is the texture region's unless one is given.
package org.andengine.c.e;

public class e extends org.andengine.c.d.b {
    private final org.andengine.opengl.c.c.b textureRegion;
    private boolean flippedHorizontal;

    public e(float x, float y, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, textureRegion.b(), textureRegion.c(), textureRegion, vertexBufferObjectManager);
    }

    public e(float x, float y, float width, float height, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, width, height);
        this.textureRegion = textureRegion;
    }

    public org.andengine.opengl.c.c.b getTextureRegion() {
        return this.textureRegion;
    }

    /** setFlippedHorizontal. */
    public void d(boolean flippedHorizontal) {
        // Only stored; the engine's Sprite draws its texture mirrored.
        this.flippedHorizontal = flippedHorizontal;
    }

    /** isFlippedHorizontal. */
    public boolean X() {
        return this.flippedHorizontal;
    }
}

// Stand-in for the engine's BuildableBitmapTextureAtlas (obfuscated name), written from the project's callers: built, then loaded or not.
package org.andengine.opengl.c.a.a;

public class c extends a_2 {
    public c(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f textureOptions) {
        super(textureManager, width, height, textureOptions);
    }

    /** build: nothing is packed, since no pixels are drawn; regions already know their sizes. */
    public void a(org.andengine.opengl.c.a.b.a.b builder) throws org.andengine.opengl.c.a.b.a.b.a_2 {
    }
}

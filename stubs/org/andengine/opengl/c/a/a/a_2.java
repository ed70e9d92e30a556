// Stand-in for the engine's BitmapTextureAtlas (obfuscated name), written from the project's callers: a texture that is loaded or not.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.ITexture {
    private boolean loaded;

    public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f textureOptions) {
    }

    /** load */
    @Override
    public void f() {
        loaded = true;
    }

    /** unload */
    @Override
    public void g() {
        loaded = false;
    }
}

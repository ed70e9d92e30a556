// Stand-in for the engine's BitmapTextureAtlas (obfuscated name), written from the project's callers: with no renderer, loading and unloading have nothing to do.
package org.andengine.opengl.c.a.a;

public class a_2 implements org.andengine.opengl.c.ITexture {
    public a_2(org.andengine.opengl.c.e textureManager, int width, int height, org.andengine.opengl.c.f textureOptions) {
    }

    /** load */
    @Override
    public void f() {
    }

    /** unload */
    @Override
    public void g() {
    }
}

// Stand-in for the engine's FontFactory (readable name, called by the menu resources' loading): a font needs no file here.
package org.andengine.opengl.a;

import android.graphics.Typeface;

public final class b {
    private b() {
    }

    /** The texture size, typeface, size and colour only matter for drawing glyphs, which nothing does here. */
    public static a_2 create(org.andengine.opengl.c.e textureManager, int textureWidth, int textureHeight,
            Typeface typeface, float size, int color) {
        return new a_2();
    }
}

// Stand-in for the engine's BlackPawnTextureAtlasBuilder (obfuscated name), written from the project's callers.
package org.andengine.opengl.c.a.b.a;

public class a_2 implements b {
    /** Spacing and padding only matter when pixels are packed, which nothing does here. */
    public a_2(int spacing, int padding) {
    }
}

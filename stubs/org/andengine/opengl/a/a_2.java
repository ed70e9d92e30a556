// Stand-in for the engine's Font (obfuscated name), written from the project's callers: only its size is kept, no glyphs are drawn.
package org.andengine.opengl.a;

public class a_2 {
    private final float size;

    a_2(float size) {
        this.size = size;
    }

    /** load: there are no glyphs to put into a texture here. */
    public void load() {
    }

    public float getSize() {
        return size;
    }
}

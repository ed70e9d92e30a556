// Stand-in for the engine's Font (obfuscated name), written from the project's callers: no glyphs are drawn.
package org.andengine.opengl.a;

public class a_2 {
    a_2() {
    }

    /** load: there are no glyphs to put into a texture here. */
    public void load() {
    }
}

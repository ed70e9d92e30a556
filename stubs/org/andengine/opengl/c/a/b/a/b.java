// Stand-in for the engine's ITextureAtlasBuilder (obfuscated name), written from the project's callers, with its checked exception.
package org.andengine.opengl.c.a.b.a;

public interface b {
    /** TextureAtlasBuilderException */
    class a_2 extends Exception {
    }
}

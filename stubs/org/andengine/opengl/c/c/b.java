// Stand-in for the engine's ITextureRegion (obfuscated name), written from the project's callers: an image's size.
package org.andengine.opengl.c.c;

public interface b {
    /** getWidth */
    float b();

    /** getHeight */
    float c();
}

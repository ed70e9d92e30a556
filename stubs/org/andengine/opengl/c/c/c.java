// Stand-in for the engine's ITiledTextureRegion (obfuscated name), written from the project's callers: an image cut into equal tiles.
package org.andengine.opengl.c.c;

public interface c extends b {
    /** getWidth of one tile */
    @Override
    float b();

    /** getHeight of one tile */
    @Override
    float c();

    int getTileCount();
}

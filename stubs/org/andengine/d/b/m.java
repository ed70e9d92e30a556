// Stand-in for the engine's TMXTileSet (obfuscated name), written from the project's callers: the texture a tile set is drawn from.
package org.andengine.d.b;

public class m {
    /** The tile set's texture. */
    public org.andengine.opengl.c.ITexture d;
}

// Stand-in for the engine's TextureRegion and TiledTextureRegion (readable name, never named by the project): an image of cols x rows tiles.
package org.andengine.opengl.c.c;

public class TextureRegion implements c {
    private final float tileWidth;
    private final float tileHeight;
    private final int tileCount;

    public TextureRegion(int imageWidth, int imageHeight, int columns, int rows) {
        this.tileWidth = (float) imageWidth / columns;
        this.tileHeight = (float) imageHeight / rows;
        this.tileCount = columns * rows;
    }

    @Override
    public float b() {
        return tileWidth;
    }

    @Override
    public float c() {
        return tileHeight;
    }

    @Override
    public int getTileCount() {
        return tileCount;
    }
}

// Stand-in for the engine's TMXObject (obfuscated name), written from the project's callers: type, rectangle (TMX pixels, y down) and properties.
package org.andengine.d.b;

public class d {
    /** The object's properties, in document order. */
    public final i<g> e = new i<>();
    private final String type;
    private final int x, y, width, height;

    public d(String type, int x, int y, int width, int height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

// Stand-in for the engine's TMXTiledMap (obfuscated name), written from the project's callers: map size, properties, object groups.
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
    /** The tile sets; maps here carry none, since nothing draws tiles. */
    public final ArrayList<m> e = new ArrayList<>();
    private final int tileColumns, tileRows, tileWidth, tileHeight;
    private final i<g> properties = new i<>();
    private final ArrayList<TMXObjectGroup> objectGroups = new ArrayList<>();

    public n(int tileColumns, int tileRows, int tileWidth, int tileHeight) {
        this.tileColumns = tileColumns;
        this.tileRows = tileRows;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public int getTileColumns() {
        return tileColumns;
    }

    public int getTileRows() {
        return tileRows;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    /** The map's own properties, in document order. */
    public i<g> getTMXTiledMapProperties() {
        return properties;
    }

    public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
        return objectGroups;
    }
}

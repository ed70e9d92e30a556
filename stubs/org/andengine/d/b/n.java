// Stand-in for the engine's TMXTiledMap (obfuscated name), written from the project's callers: map width, properties, object groups.
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
    /** The tile sets; maps here carry none, since nothing draws tiles. */
    public final ArrayList<m> e = new ArrayList<>();
    private final int tileColumns;
    private final i<g> properties = new i<>();
    private final ArrayList<TMXObjectGroup> objectGroups = new ArrayList<>();

    public n(int tileColumns) {
        this.tileColumns = tileColumns;
    }

    public int getTileColumns() {
        return tileColumns;
    }

    /** The map's own properties, in document order. */
    public i<g> getTMXTiledMapProperties() {
        return properties;
    }

    public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
        return objectGroups;
    }
}

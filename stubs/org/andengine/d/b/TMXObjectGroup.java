// Stand-in for the engine's TMXObjectGroup (readable name, filled by the TMX loader, read by the level scene): a named list of objects.
package org.andengine.d.b;

import java.util.ArrayList;

public class TMXObjectGroup {
    private final String name;
    private final ArrayList<d> objects = new ArrayList<>();

    public TMXObjectGroup(String name) {
        this.name = name;
    }

    public ArrayList<d> getTMXObjects() {
        return objects;
    }
}

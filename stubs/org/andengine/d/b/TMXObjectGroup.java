// Stand-in for the engine's TMXObjectGroup (readable name, filled by the TMX loader, read by the level scene): a list of objects.
package org.andengine.d.b;

import java.util.ArrayList;

/**
 * Unlike AndEngine's group, this one keeps no name or properties.
 */
public class TMXObjectGroup {
    private final ArrayList<d> objects = new ArrayList<>();

    public ArrayList<d> getTMXObjects() {
        return objects;
    }
}

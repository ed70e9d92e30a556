// Stand-in for the engine's TextOptions (obfuscated name), written from the project's callers.
package org.andengine.c.f;

public class c {
    /** The alignment only matters for drawing, which nothing does here. */
    public c(org.andengine.g.a.a.a_2 horizontalAlign) {
    }
}

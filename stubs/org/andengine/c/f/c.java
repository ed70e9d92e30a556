// Stand-in for the engine's TextOptions (obfuscated name), written from the project's callers.
package org.andengine.c.f;

public class c {
    private final org.andengine.g.a.a.a_2 horizontalAlign;

    public c(org.andengine.g.a.a.a_2 horizontalAlign) {
        this.horizontalAlign = horizontalAlign;
    }

    public org.andengine.g.a.a.a_2 getHorizontalAlign() {
        return this.horizontalAlign;
    }
}

// Stand-in for the engine's IMenuItem (obfuscated name), written from the project's callers.
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2 {
    /** getID. */
    int b();

    void onSelected();

    void onUnselected();
}

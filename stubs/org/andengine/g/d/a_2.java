// Stand-in for the engine's Debug (obfuscated name), written from the project's callers.
package org.andengine.g.d;

public final class a_2 {
    private a_2() {
    }

    /** Logs an error; its argument was removed, so there is nothing to log. */
    public static void b() {
    }
}

// Stand-in for the engine's Debug (obfuscated name), written from the project's callers.
package org.andengine.g.d;

public final class a_2 {
    private a_2() {
    }

    /** Logs an error; it is given nothing to log. */
    public static void b() {
    }
}

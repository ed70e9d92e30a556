// Stand-in for the engine's IUpdateHandler (obfuscated name), written from the project's callers.
package org.andengine.b.b;

public interface c {
    /** onUpdate */
    void a_(float secondsElapsed);

    /** reset */
    void g_();
}

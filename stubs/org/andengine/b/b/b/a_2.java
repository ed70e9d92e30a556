// Stand-in for the engine's ITimerCallback (obfuscated name), written from the project's callers.
package org.andengine.b.b.b;

public interface a_2 {
    /** onTimePassed */
    void a(b timerHandler);
}

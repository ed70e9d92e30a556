// Stand-in for the engine's Music (obfuscated name), written from the project's callers: it keeps its state, plays no audio.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a {
    a_2() {
    }

    /** isPlaying */
    public boolean k() {
        return isPlaying();
    }

    /** seekTo(0): nothing is played here, so there is no position to move. */
    public void l() {
    }
}

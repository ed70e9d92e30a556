// Stand-in for the engine's base audio entity that Sound and Music share, written from the project's callers: it keeps its state, plays no audio.
package org.andengine.a;

public abstract class a {
    private boolean playing;

    /** play */
    public void e() {
        playing = true;
    }

    /** pause */
    public void f() {
        playing = false;
    }

    /** resume */
    public void g() {
        playing = true;
    }

    /** stop */
    public void h() {
        playing = false;
    }

    /** setLooping: nothing is played here, so there is no end to loop from. */
    public void a(boolean looping) {
    }

    public boolean isPlaying() {
        return playing;
    }
}

// Stand-in for the engine's TimerHandler (obfuscated name), written from the project's callers: one-shot or repeating.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    /** The interval in seconds; re-read after every firing, since callbacks rewrite it. */
    public float a;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean fired;

    public b(float seconds, a_2 callback) {
        this(seconds, false, callback);
    }

    public b(float seconds, boolean autoReset, a_2 callback) {
        this.a = seconds;
        this.autoReset = autoReset;
        this.callback = callback;
    }

    @Override
    public void a_(float secondsElapsed) {
        if (fired) {
            return;
        }
        elapsed += secondsElapsed;
        if (elapsed >= a) {
            // Fires once per tick at most; AndEngine's auto-reset timer loops.
            if (autoReset) {
                elapsed -= a;
            } else {
                fired = true;
            }
            callback.a(this);
        }
    }

    @Override
    public void g_() {
        elapsed = 0;
        fired = false;
    }
}

// Stand-in for the engine's LoopEntityModifier (obfuscated name), written from the project's callers.
// Repeats its modifier count times, or forever.
package org.andengine.c.a;

public class i implements h {
    private static final int FOREVER = -1;

    private final h modifier;
    private final int count;
    private final h.a_2 listener;
    private int loops;
    private boolean started;
    private boolean finished;

    public i(h modifier) {
        this(modifier, FOREVER, null);
    }

    public i(h modifier, int count) {
        this(modifier, count, null);
    }

    public i(h modifier, int count, h.a_2 listener) {
        this.modifier = modifier;
        this.count = count;
        this.listener = listener;
    }

    @Override
    public float onUpdate(float secondsElapsed, org.andengine.c.b_2 item) {
        if (this.finished) {
            return 0f;
        }
        if (!this.started) {
            this.started = true;
            if (this.listener != null) {
                this.listener.a(item);
            }
        }
        float remaining = secondsElapsed;
        while (!this.finished) {
            float used = this.modifier.onUpdate(remaining, item);
            remaining -= used;
            if (!this.modifier.isFinished()) {
                break;
            }
            this.loops++;
            if (this.count != FOREVER && this.loops >= this.count) {
                this.finished = true;
                if (this.listener != null) {
                    this.listener.a(this, item);
                }
                break;
            }
            this.modifier.reset();
            if (remaining <= 0f || used <= 0f) {
                break;
            }
        }
        return secondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.loops = 0;
        this.started = false;
        this.finished = false;
        this.modifier.reset();
    }
}

// Stand-in for the engine's duration entity modifier base (obfuscated name), written from the project's callers.
// Runs for a fixed duration, calls the listener when it starts and finishes.
package org.andengine.c.a;

public abstract class d implements h {
    private final float duration;
    private final h.a_2 listener;
    private final org.andengine.g.g.a.f ease;
    private float elapsed;
    private boolean started;
    private boolean finished;

    protected d(float duration, h.a_2 listener, org.andengine.g.g.a.f ease) {
        this.duration = duration;
        this.listener = listener;
        this.ease = ease;
    }

    @Override
    public final float onUpdate(float secondsElapsed, org.andengine.c.b_2 item) {
        if (this.finished) {
            return 0f;
        }
        if (!this.started) {
            this.started = true;
            onStart(item);
            if (this.listener != null) {
                this.listener.a(item);
            }
        }
        float used;
        if (secondsElapsed >= this.duration - this.elapsed) {
            used = this.duration - this.elapsed;
            this.elapsed = this.duration;
        } else {
            used = secondsElapsed;
            this.elapsed += secondsElapsed;
        }
        float progress;
        if (this.duration <= 0f) {
            progress = 1f;
        } else if (this.ease != null && this.elapsed < this.duration) {
            progress = this.ease.a(this.elapsed, this.duration);
        } else {
            progress = this.elapsed / this.duration;
        }
        onProgress(item, progress);
        if (this.elapsed >= this.duration) {
            this.finished = true;
            if (this.listener != null) {
                this.listener.a(this, item);
            }
        }
        return used;
    }

    /** Called on the first update, before the listener hears of the start. */
    protected void onStart(org.andengine.c.b_2 item) {
    }

    /** Applies the value for progress 0..1 (eased where an ease was given). */
    protected abstract void onProgress(org.andengine.c.b_2 item, float progress);

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.elapsed = 0f;
        this.started = false;
        this.finished = false;
    }
}

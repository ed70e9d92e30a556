// Stand-in for the engine's AnimatedSprite (obfuscated name), written from the project's callers.
// Steps through tiles by per-frame durations in milliseconds, skipping frames of duration 0.
package org.andengine.c.e;

public class a_2 extends f {
    /** Whether an animation runs; writing false stops it. */
    public boolean aF;

    private long[] durations;
    private int firstTile;
    private boolean looping;
    private a_3 listener;
    private long totalDuration;
    private double elapsedMillis;
    private int frame;
    /** Counts animation starts and stops, so a callback that starts or stops one ends the old one. */
    private int generation;

    public a_2(float x, float y, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
    }

    /** Every tile in turn, each for the same time, looped. */
    public void a(long frameDuration) {
        long[] all = new long[ac()];
        java.util.Arrays.fill(all, frameDuration);
        start(all, 0, true, null);
    }

    /** Tiles 0..n-1 looped. */
    public void a(long[] frameDurations, a_3 animationListener) {
        start(frameDurations, 0, true, animationListener);
    }

    /** Tiles 0..n-1 once; stays on the last frame. */
    public void b(long[] frameDurations, a_3 animationListener) {
        start(frameDurations, 0, false, animationListener);
    }

    /** Tiles firstTile..lastTile, looped or once. */
    public void a(long[] frameDurations, int firstTile, int lastTile, boolean loop) {
        // lastTile is ignored and the durations alone set the frame count, unlike the engine,
        // which checks the count against firstTile..lastTile.
        start(frameDurations, firstTile, loop, null);
    }

    /** stopAnimation(tile). */
    public void d(int tile) {
        this.generation++;
        this.aF = false;
        this.aM = tile;
    }

    private void start(long[] frameDurations, int firstTile, boolean loop, a_3 animationListener) {
        int current = ++this.generation;
        this.durations = frameDurations;
        this.firstTile = firstTile;
        this.looping = loop;
        this.listener = animationListener;
        this.totalDuration = 0;
        for (long duration : frameDurations) {
            this.totalDuration += duration;
        }
        this.elapsedMillis = 0;
        this.frame = -1;
        this.aF = true;
        if (this.listener != null) {
            this.listener.a();
            if (current != this.generation) {
                return;
            }
        }
        if (this.totalDuration <= 0) {
            finish(current);
        } else {
            showFrame();
        }
    }

    @Override
    protected void a(float secondsElapsed) {
        super.a(secondsElapsed);
        if (!this.aF || this.durations == null) {
            return;
        }
        int current = this.generation;
        this.elapsedMillis += secondsElapsed * 1000.0;
        while (this.elapsedMillis >= this.totalDuration) {
            if (!this.looping) {
                finish(current);
                return;
            }
            this.elapsedMillis -= this.totalDuration;
            if (this.listener != null) {
                this.listener.b();
                if (current != this.generation || !this.aF) {
                    return;
                }
            }
        }
        showFrame();
    }

    /** Shows the frame that the elapsed time falls in, telling the listener when it changes. */
    private void showFrame() {
        double time = this.elapsedMillis;
        int index = 0;
        while (index < this.durations.length - 1 && time >= this.durations[index]) {
            time -= this.durations[index];
            index++;
        }
        if (index != this.frame) {
            this.frame = index;
            this.aM = this.firstTile + index;
            if (this.listener != null) {
                this.listener.a(index);
            }
        }
    }

    private void finish(int current) {
        int last = this.durations.length - 1;
        while (last > 0 && this.durations[last] == 0) {
            last--;
        }
        this.aF = false;
        this.frame = last;
        this.aM = this.firstTile + last;
        a_3 finishedListener = this.listener;
        if (finishedListener != null) {
            finishedListener.b();
            if (current == this.generation) {
                finishedListener.c();
            }
        }
    }

    /** IAnimationListener: its calls carry no sprite and no loop count. */
    public interface a_3 {
        /** Started. */
        void a();

        /** The frame changed to this index of the durations. */
        void a(int frameIndex);

        /** A pass through the frames ended. */
        void b();

        /** A play-once animation ended. */
        void c();
    }
}

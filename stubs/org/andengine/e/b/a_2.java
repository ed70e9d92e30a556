// Stand-in for the engine's TouchEvent (obfuscated name), written from the project's callers.
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
    private float x;
    private float y;
    private final int action;

    private a_2(float x, float y, int action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    /** A touch at (x, y) in scene coordinates; action is a MotionEvent ACTION_* value. */
    public static a_2 obtain(float x, float y, int action) {
        // Every call allocates a new event; AndEngine's obtain takes one from a pool and also
        // takes a pointer ID.
        return new a_2(x, y, action);
    }

    public float a() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    /** Moves the event by (dx, dy), e.g. into a camera scene's coordinates and back. */
    public void offset(float dx, float dy) {
        this.x += dx;
        this.y += dy;
    }

    public int d() {
        return this.action;
    }

    public boolean e() {
        return this.action == MotionEvent.ACTION_DOWN;
    }

    public boolean f() {
        return this.action == MotionEvent.ACTION_UP;
    }

    public boolean g() {
        return this.action == MotionEvent.ACTION_MOVE;
    }

    public boolean h() {
        return this.action == MotionEvent.ACTION_CANCEL;
    }

    public boolean i() {
        return this.action == MotionEvent.ACTION_OUTSIDE;
    }
}

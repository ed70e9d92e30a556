// Stand-in for the engine's ScaleModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

/**
 * AndEngine's ScaleModifier constructors all take the duration as an argument; this stub's
 * four-value and eased forms fix it instead.
 */
public class o extends d {
    /** The four-value form lasts 0.15 s. */
    private static final float DURATION = 0.15f;
    /** The eased form scales from 0 to 1 over a second. */
    private static final float EASED_DURATION = 1f;

    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public o(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public o(float duration, float from, float to, h.a_2 listener) {
        super(duration, listener, null);
        this.fromX = from;
        this.toX = to;
        this.fromY = from;
        this.toY = to;
    }

    public o(float fromScaleX, float toScaleX, float fromScaleY, float toScaleY) {
        super(DURATION, null, null);
        this.fromX = fromScaleX;
        this.toX = toScaleX;
        this.fromY = fromScaleY;
        this.toY = toScaleY;
    }

    public o(org.andengine.g.g.a.f ease) {
        super(EASED_DURATION, null, ease);
        this.fromX = 0f;
        this.toX = 1f;
        this.fromY = 0f;
        this.toY = 1f;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.e(this.fromX + (this.toX - this.fromX) * progress);
        item.f(this.fromY + (this.toY - this.fromY) * progress);
    }
}

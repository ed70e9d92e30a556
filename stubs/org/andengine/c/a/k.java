// Stand-in for the engine's MoveXModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class k extends d {
    /** The eased forms (the page slides) last half a second. */
    private static final float DURATION = 0.5f;

    private final float from;
    private final float to;

    public k(float duration, float fromX, float toX, h.a_2 listener) {
        super(duration, listener, null);
        this.from = fromX;
        this.to = toX;
    }

    public k(float fromX, float toX, org.andengine.g.g.a.f ease) {
        this(fromX, toX, null, ease);
    }

    public k(float fromX, float toX, h.a_2 listener, org.andengine.g.g.a.f ease) {
        super(DURATION, listener, ease);
        this.from = fromX;
        this.to = toX;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.b(this.from + (this.to - this.from) * progress);
    }
}

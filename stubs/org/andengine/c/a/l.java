// Stand-in for the engine's MoveYModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class l extends d {
    private final float from;
    private final float to;

    public l(float duration, float fromY, float toY) {
        this(duration, fromY, toY, null);
    }

    public l(float duration, float fromY, float toY, h.a_2 listener) {
        super(duration, listener, null);
        this.from = fromY;
        this.to = toY;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.c(this.from + (this.to - this.from) * progress);
    }
}

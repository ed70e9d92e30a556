// Stand-in for the engine's AlphaModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class a_2 extends d {
    private final float from;
    private final float to;

    public a_2(float duration, float fromAlpha, float toAlpha) {
        super(duration, null, null);
        this.from = fromAlpha;
        this.to = toAlpha;
    }

    /** This form fades out, from 1 to 0. */
    public a_2(float duration, h.a_2 listener) {
        super(duration, listener, null);
        this.from = 1f;
        this.to = 0f;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.h(this.from + (this.to - this.from) * progress);
    }
}

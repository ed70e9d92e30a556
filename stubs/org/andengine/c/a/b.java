// Stand-in for the engine's ColorModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class b extends d {
    /** A colour change lasts a tenth of a second. */
    private static final float DURATION = 0.1f;

    private final org.andengine.g.a.c.a_2 from;
    private final org.andengine.g.a.c.a_2 to;

    public b(org.andengine.g.a.c.a_2 from, org.andengine.g.a.c.a_2 to) {
        super(DURATION, null, null);
        this.from = from;
        this.to = to;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.a(this.from.getRed() + (this.to.getRed() - this.from.getRed()) * progress,
                this.from.getGreen() + (this.to.getGreen() - this.from.getGreen()) * progress,
                this.from.getBlue() + (this.to.getBlue() - this.from.getBlue()) * progress);
    }
}

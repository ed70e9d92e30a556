// Stand-in for the engine's RotationByModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class n extends d {
    private final float delta;
    private float start;

    public n(float duration, float deltaDegrees) {
        super(duration, null, null);
        this.delta = deltaDegrees;
    }

    @Override
    protected void onStart(org.andengine.c.b_2 item) {
        this.start = item.G();
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        item.d(this.start + this.delta * progress);
    }
}

// Stand-in for the engine's DelayModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public class c extends d {
    public c(float duration) {
        super(duration, null, null);
    }

    public c(float duration, h.a_2 listener) {
        super(duration, listener, null);
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
    }
}

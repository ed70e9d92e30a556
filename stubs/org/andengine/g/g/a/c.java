// Stand-in for one of the engine's ease functions (obfuscated name), written from the project's callers.
// A back-out ease: it overshoots a little before settling.
package org.andengine.g.g.a;

public class c implements f {
    /** The shared instance; callers create it on first use. */
    public static c a;

    @Override
    public float a(float elapsed, float duration) {
        float t = elapsed / duration - 1f;
        float s = 1.70158f;
        return t * t * ((s + 1f) * t + s) + 1f;
    }
}

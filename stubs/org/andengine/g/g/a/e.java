// Stand-in for one of the engine's ease functions (obfuscated name), written from the project's callers.
// A sine in-out ease.
package org.andengine.g.g.a;

public class e implements f {
    private static e instance;

    public static e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    @Override
    public float a(float elapsed, float duration) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * elapsed / duration));
    }
}

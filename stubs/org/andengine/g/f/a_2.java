// Stand-in for the engine's MathUtils (obfuscated name), written from the project's callers.
package org.andengine.g.f;

public final class a_2 {
    private a_2() {
    }

    /** Degrees to radians. */
    public static float b(float degrees) {
        return degrees * (float) Math.PI / 180f;
    }
}

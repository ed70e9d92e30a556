// Stand-in for the engine's IEaseFunction (obfuscated name), written from the project's callers.
package org.andengine.g.g.a;

public interface f {
    /** Eased progress (0 at the start, 1 at the end) after elapsed of duration seconds. */
    float a(float elapsed, float duration);
}

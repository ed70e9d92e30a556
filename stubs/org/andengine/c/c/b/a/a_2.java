// Stand-in for the engine's MenuSceneAnimator (obfuscated name), written from the project's callers.
// The project places the items itself right after building the animations, so it lays out nothing.
package org.andengine.c.c.b.a;

/**
 * Lays out nothing, unlike the engine's animator, which positions the items.
 */
public class a_2 {
    /** buildAnimations. */
    public void a(org.andengine.c.c.b.a_2 menuScene) {
    }
}

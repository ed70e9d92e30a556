// Stand-in for the engine's IEntityModifier (obfuscated name), written from the project's callers.
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    /** Advances the modifier on item by up to secondsElapsed; returns the seconds it used. */
    float onUpdate(float secondsElapsed, org.andengine.c.b_2 item);

    /** IEntityModifierListener (the started call lost its modifier parameter). */
    interface a_2 {
        void a(Object item);

        void a(org.andengine.g.g.g modifier, Object item);
    }
}

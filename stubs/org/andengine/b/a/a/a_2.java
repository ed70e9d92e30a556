// Stand-in for the engine's HUD (obfuscated name), written from the project's callers: a camera scene over the game scene.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.a_2 {
    public a_2() {
        super();
        aK = false;
    }
}

// Stand-in for the engine's Sound (obfuscated name), written from the project's callers: it keeps its state, plays no audio.
package org.andengine.a.c;

public class a_2 extends org.andengine.a.a {
    a_2() {
    }
}

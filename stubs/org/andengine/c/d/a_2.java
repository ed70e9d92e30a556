// Stand-in for the engine's IShape (obfuscated name), written from the project's callers.
package org.andengine.c.d;

public interface a_2 extends org.andengine.c.b_2 {
}

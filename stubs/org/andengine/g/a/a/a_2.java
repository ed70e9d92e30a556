// Stand-in for the engine's HorizontalAlign (obfuscated name), written from the project's callers.
package org.andengine.g.a.a;

public enum a_2 {
    LEFT, CENTER, RIGHT
}

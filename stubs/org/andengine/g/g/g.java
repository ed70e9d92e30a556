// Stand-in for the engine's IModifier (obfuscated name), written from the project's callers.
package org.andengine.g.g;

public interface g {
    boolean isFinished();

    void reset();
}

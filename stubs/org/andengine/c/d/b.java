// Stand-in for the engine's Shape (obfuscated name), written from the project's callers.
// An entity with a size.
package org.andengine.c.d;

public abstract class b extends org.andengine.c.a_2 implements a_2 {
    public b(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the engine's Rectangle (obfuscated name), written from the project's callers.
package org.andengine.c.b;

public class b extends org.andengine.c.d.b {
    public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
        // Ignores the buffer manager, which the engine's Rectangle draws through.
        super(x, y, width, height);
    }
}

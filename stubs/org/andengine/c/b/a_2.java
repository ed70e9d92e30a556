// Stand-in for the engine's Line (obfuscated name), written from the project's callers.
// Its position is the first end point; nothing reads the second, since nothing draws the line.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.b {
    public a_2(float x1, float y1, float x2, float y2, float lineWidth,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        // Ignores lineWidth; AndEngine's Line keeps it.
        super(x1, y1, 0f, 0f);
    }

    /** setPosition(x1, y1, x2, y2). */
    public void a(float x1, float y1, float x2, float y2) {
        b(x1, y1);
    }
}

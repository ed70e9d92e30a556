// Stand-in for the engine's Line (obfuscated name), written from the project's callers.
// Its position is the first end point, and it spans to the second.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.b {
    private float x2;
    private float y2;

    public a_2(float x1, float y1, float x2, float y2, float lineWidth,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x1, y1, 0f, 0f);
        this.x2 = x2;
        this.y2 = y2;
    }

    /** setPosition(x1, y1, x2, y2). */
    public void a(float x1, float y1, float x2, float y2) {
        b(x1, y1);
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getX2() {
        return this.x2;
    }

    public float getY2() {
        return this.y2;
    }
}

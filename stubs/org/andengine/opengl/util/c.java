// Stand-in for the engine's GLState (obfuscated name), written from the project's callers: no OpenGL, only the model-view translation.
package org.andengine.opengl.util;

public class c {
    /** The model-view matrix stack. */
    public final b v = new b();

    /** enableDither: nothing is rendered, so there is nothing to dither. */
    public void c() {
    }

    /** translateModelViewGLMatrixf(dx, dy, 0) */
    public void a(float dx, float dy) {
        v.translateX += dx;
        v.translateY += dy;
    }
}

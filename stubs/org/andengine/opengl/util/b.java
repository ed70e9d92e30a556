// Stand-in for the engine's GLMatrixStack (obfuscated name, never named by the project): a stack of 2D translations.
package org.andengine.opengl.util;

import java.util.ArrayDeque;

public class b {
    private final ArrayDeque<float[]> saved = new ArrayDeque<>();
    float translateX, translateY;

    /** glPushMatrix */
    public void b() {
        saved.push(new float[] {translateX, translateY});
    }

    /** glPopMatrix */
    public void c() {
        // An empty stack throws NoSuchElementException, not AndEngine's
        // GLMatrixStackUnderflowException.
        float[] top = saved.pop();
        translateX = top[0];
        translateY = top[1];
    }
}

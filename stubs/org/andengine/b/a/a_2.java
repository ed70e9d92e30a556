// Stand-in for the engine's BoundCamera (obfuscated name), written from the project's callers: the centre stays inside the bounds.
package org.andengine.b.a;

public class a_2 extends b {
    private float boundsXMin, boundsXMax, boundsYMax;

    public a_2(float x, float y, float width, float height) {
        super(x, y, width, height);
        boundsXMin = x;
        boundsXMax = x + width;
        boundsYMax = y + height;
    }

    /** setBounds(xMin, 0, xMax, yMax) */
    public void a(float xMin, float xMax, float yMax) {
        boundsXMin = xMin;
        boundsXMax = xMax;
        boundsYMax = yMax;
    }

    /** getBoundsXMin */
    public float b() {
        return boundsXMin;
    }

    /** getBoundsXMax */
    public float c() {
        return boundsXMax;
    }

    /** getBoundsYMax */
    public float d() {
        return boundsYMax;
    }

    /** setCenter, kept so that the view lies inside [xMin, xMax] x [0, yMax] (centred when the bounds are smaller). */
    @Override
    public void a(float centerX, float centerY) {
        // Always clamps, whereas AndEngine's BoundCamera clamps only while its bounds are enabled.
        super.a(clamp(centerX, boundsXMin, boundsXMax, i() / 2), clamp(centerY, 0, boundsYMax, j() / 2));
    }

    private static float clamp(float center, float min, float max, float half) {
        if (max - min < 2 * half) {
            return (min + max) / 2;
        }
        return Math.max(min + half, Math.min(max - half, center));
    }
}

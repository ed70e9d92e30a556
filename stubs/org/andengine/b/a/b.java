// Stand-in for the engine's Camera (obfuscated name), written from the project's callers: view rectangle, HUD and chase entity.
package org.andengine.b.a;

public class b implements org.andengine.b.b.c {
    /** The HUD shown over the scene (setHUD writes it). */
    public org.andengine.b.a.a.a_2 o;
    /** The entity the camera centres on at every update, or null. */
    public org.andengine.c.b_2 p;
    private float xMin, xMax, yMin, yMax;

    public b(float x, float y, float width, float height) {
        xMin = x;
        xMax = x + width;
        yMin = y;
        yMax = y + height;
    }

    /** getCenterX */
    public float m() {
        return (xMin + xMax) / 2;
    }

    /** getCenterY */
    public float n() {
        return (yMin + yMax) / 2;
    }

    /** getWidth */
    public float i() {
        return xMax - xMin;
    }

    /** getHeight */
    public float j() {
        return yMax - yMin;
    }

    public float getWidth() {
        return i();
    }

    public float getHeight() {
        return j();
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** setCenter */
    public void a(float centerX, float centerY) {
        float halfWidth = i() / 2, halfHeight = j() / 2;
        xMin = centerX - halfWidth;
        xMax = centerX + halfWidth;
        yMin = centerY - halfHeight;
        yMax = centerY + halfHeight;
    }

    /** setHUD: the HUD then takes its touches relative to this camera. */
    public void a(org.andengine.b.a.a.a_2 hud) {
        o = hud;
        if (hud != null) {
            hud.setCamera(this);
        }
    }

    /** onUpdate: centre on the chase entity (scene coordinates of its centre), if any. */
    @Override
    public void a_(float secondsElapsed) {
        // Never updates the HUD, unlike AndEngine's Camera. Without a chase entity it re-sets its
        // own centre, which a bound camera then clamps.
        if (p == null) {
            a(m(), n());
            return;
        }
        org.andengine.c.b_2 parent = p.getParent();
        if (parent == null) {
            a(p.z(), p.A());
        } else {
            float[] center = parent.convertLocalToSceneCoordinates(p.z(), p.A());
            a(center[0], center[1]);
        }
    }

    /** reset: a camera keeps its place. */
    @Override
    public void g_() {
    }
}

// Stand-in for the engine's Entity (obfuscated name), written from the project's callers.
// Positions are centres, relative to the parent's bottom-left corner; y grows up; rotation is in
// degrees, clockwise.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
    private float x;
    private float y;
    protected float width;
    protected float height;
    private float rotation;
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float red = 1f;
    private float green = 1f;
    private float blue = 1f;
    private float alpha = 1f;
    private boolean visible = true;
    private boolean ignoreUpdate;
    private boolean cullingEnabled;
    private b_2 parent;
    private final ArrayList<b_2> children = new ArrayList<b_2>();
    private final ArrayList<org.andengine.c.a.h> modifiers = new ArrayList<org.andengine.c.a.h>();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();

    public a_2() {
    }

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setCullingEnabled(true): from now on a(camera) tells whether the entity is off-screen. */
    @Override
    public void v() {
        this.cullingEnabled = true;
    }

    @Override
    public float z() {
        return this.x;
    }

    @Override
    public float A() {
        return this.y;
    }

    @Override
    public float B() {
        return this.width;
    }

    @Override
    public float C() {
        return this.width * this.scaleX;
    }

    @Override
    public float D() {
        return this.height;
    }

    @Override
    public float E() {
        return this.height * this.scaleY;
    }

    @Override
    public float G() {
        return this.rotation;
    }

    /** A setter that takes no value; nothing to set. */
    @Override
    public void H() {
    }

    @Override
    public float I() {
        return this.scaleY;
    }

    /** A setter that takes no value; nothing to set. */
    @Override
    public void J() {
    }

    @Override
    public org.andengine.g.a.c.a_2 L() {
        // This returns a new colour object on each call, so changing it leaves the entity as it
        // was; AndEngine's getColor returns the entity's own Color instance.
        return new org.andengine.g.a.c.a_2(this.red, this.green, this.blue, this.alpha);
    }

    @Override
    public int M() {
        return this.children.size();
    }

    @Override
    public void N() {
        if (this.parent != null) {
            this.parent.d(this);
        }
    }

    @Override
    public void O() {
        for (b_2 child : new ArrayList<b_2>(this.children)) {
            child.setParent(null);
        }
        this.children.clear();
    }

    @Override
    public void Q() {
        this.updateHandlers.clear();
    }

    @Override
    public void R() {
        this.modifiers.clear();
    }

    @Override
    public void V() {
    }

    @Override
    public void b(float x) {
        this.x = x;
    }

    @Override
    public void c(float y) {
        this.y = y;
    }

    @Override
    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void d(float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void e(float scaleX) {
        this.scaleX = scaleX;
    }

    @Override
    public void f(float scaleY) {
        this.scaleY = scaleY;
    }

    @Override
    public void g(float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    @Override
    public void h(float alpha) {
        this.alpha = alpha;
    }

    @Override
    public void b(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void c(boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    @Override
    public void a(org.andengine.g.a.c.a_2 color) {
        this.red = color.getRed();
        this.green = color.getGreen();
        this.blue = color.getBlue();
        this.alpha = color.getAlpha();
    }

    @Override
    public void a(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public void c(b_2 child) {
        // The stub has no parent check: AndEngine's attachChild throws an IllegalStateException
        // when the child already has a parent, while this stub appends it again and takes it over.
        this.children.add(child);
        child.setParent(this);
    }

    @Override
    public b_2 c(int index) {
        return this.children.get(index);
    }

    @Override
    public boolean d(b_2 child) {
        boolean removed = this.children.remove(child);
        if (removed) {
            child.setParent(null);
        }
        return removed;
    }

    @Override
    public b_2 getParent() {
        return this.parent;
    }

    @Override
    public void setParent(b_2 parent) {
        this.parent = parent;
    }

    @Override
    public void a(org.andengine.c.a.h modifier) {
        this.modifiers.add(modifier);
    }

    @Override
    public void a(org.andengine.b.b.c handler) {
        this.updateHandlers.add(handler);
    }

    @Override
    public void b(org.andengine.b.b.c handler) {
        this.updateHandlers.remove(handler);
    }

    // ---- update ----

    /** onUpdate: runs a(dt) unless updates are ignored. */
    @Override
    public void a_(float secondsElapsed) {
        if (!this.ignoreUpdate) {
            a(secondsElapsed);
        }
    }

    @Override
    public void g_() {
    }

    /**
     * onManagedUpdate: modifiers, update handlers, then children. Each list is walked over a copy,
     * skipping what a callback removed meanwhile, so callbacks may add, remove or clear.
     */
    protected void a(float secondsElapsed) {
        if (!this.modifiers.isEmpty()) {
            for (org.andengine.c.a.h modifier : new ArrayList<org.andengine.c.a.h>(this.modifiers)) {
                if (this.modifiers.contains(modifier)) {
                    modifier.onUpdate(secondsElapsed, this);
                    if (modifier.isFinished()) {
                        this.modifiers.remove(modifier);
                    }
                }
            }
        }
        if (!this.updateHandlers.isEmpty()) {
            for (org.andengine.b.b.c handler : new ArrayList<org.andengine.b.b.c>(this.updateHandlers)) {
                if (this.updateHandlers.contains(handler)) {
                    handler.a_(secondsElapsed);
                }
            }
        }
        if (!this.children.isEmpty()) {
            for (b_2 child : new ArrayList<b_2>(this.children)) {
                if (child.getParent() == this) {
                    child.a_(secondsElapsed);
                }
            }
        }
    }

    // ---- drawing: there is no renderer, so the hooks do nothing ----

    /** onDraw. */
    @Override
    public void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    /** preDraw. */
    protected void b(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    /** onManagedDraw. */
    public void a_(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
    }

    // ---- geometry ----

    /** Parent coordinates of a local point (local origin at the bottom-left of the box). */
    private float[] localToParent(float lx, float ly) {
        // Scale and rotation always act about the box centre here, and there is no skew; AndEngine
        // lets the rotation and scale centres and the skew be set separately.
        float qx = (lx - this.width / 2f) * this.scaleX;
        float qy = (ly - this.height / 2f) * this.scaleY;
        double rad = Math.toRadians(this.rotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        return new float[] { this.x + qx * cos + qy * sin, this.y - qx * sin + qy * cos };
    }

    /**
     * Each call returns a fresh array here, while AndEngine's version writes into a shared array
     * that the next conversion overwrites.
     */
    @Override
    public float[] convertLocalToSceneCoordinates(float x, float y) {
        float[] p = localToParent(x, y);
        return this.parent == null ? p : this.parent.convertLocalToSceneCoordinates(p[0], p[1]);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        float[] p = this.parent == null ? new float[] { sceneX, sceneY }
                : this.parent.convertSceneToLocalCoordinates(sceneX, sceneY);
        float qx = p[0] - this.x;
        float qy = p[1] - this.y;
        double rad = Math.toRadians(this.rotation);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        float rx = qx * cos - qy * sin;
        float ry = qx * sin + qy * cos;
        return new float[] { rx / this.scaleX + this.width / 2f, ry / this.scaleY + this.height / 2f };
    }

    @Override
    public float[] getSceneCorners() {
        float[] corners = new float[8];
        float[][] local = { { 0, 0 }, { this.width, 0 }, { this.width, this.height }, { 0, this.height } };
        for (int i = 0; i < 4; i++) {
            float[] p = convertLocalToSceneCoordinates(local[i][0], local[i][1]);
            corners[2 * i] = p[0];
            corners[2 * i + 1] = p[1];
        }
        return corners;
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        float[] p = convertSceneToLocalCoordinates(sceneX, sceneY);
        return p[0] >= 0 && p[0] <= this.width && p[1] >= 0 && p[1] <= this.height;
    }

    /** collidesWith: whether the two boxes overlap in scene coordinates (separating axes). */
    @Override
    public boolean a(b_2 other) {
        float[] a = getSceneCorners();
        float[] b = other.getSceneCorners();
        return !separated(a, b) && !separated(b, a);
    }

    /** Whether one of box a's edge normals separates the two boxes. */
    private static boolean separated(float[] a, float[] b) {
        for (int i = 0; i < 2; i++) {
            float nx = -(a[2 * i + 3] - a[2 * i + 1]);
            float ny = a[2 * i + 2] - a[2 * i];
            if (nx == 0 && ny == 0) {
                nx = i == 0 ? 0 : 1;
                ny = i == 0 ? 1 : 0;
            }
            float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
            for (int k = 0; k < 4; k++) {
                float pa = a[2 * k] * nx + a[2 * k + 1] * ny;
                float pb = b[2 * k] * nx + b[2 * k + 1] * ny;
                minA = Math.min(minA, pa);
                maxA = Math.max(maxA, pa);
                minB = Math.min(minB, pb);
                maxB = Math.max(maxB, pb);
            }
            if (maxA < minB || maxB < minA) {
                return true;
            }
        }
        return false;
    }

    /** isCulled: true when culling is on and the box lies wholly outside the camera's view. */
    @Override
    public boolean a(org.andengine.b.a.b camera) {
        if (!this.cullingEnabled) {
            return false;
        }
        float[] c = getSceneCorners();
        float minX = Math.min(Math.min(c[0], c[2]), Math.min(c[4], c[6]));
        float maxX = Math.max(Math.max(c[0], c[2]), Math.max(c[4], c[6]));
        float minY = Math.min(Math.min(c[1], c[3]), Math.min(c[5], c[7]));
        float maxY = Math.max(Math.max(c[1], c[3]), Math.max(c[5], c[7]));
        return maxX < camera.getXMin() || minX > camera.getXMax() || maxY < camera.getYMin() || minY > camera.getYMax();
    }

    /** onAreaTouched: a plain entity does not take touches. */
    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        return false;
    }
}

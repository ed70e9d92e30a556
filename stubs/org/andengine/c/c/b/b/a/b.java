// Stand-in for the engine's ScaleMenuItemDecorator (obfuscated name), written from the project's callers.
// Wraps a menu item, passes everything on to it, and scales it up while it is selected.
package org.andengine.c.c.b.b.a;

public class b implements org.andengine.c.c.b.b.a_2 {
    /** The scale while selected, and the scale while not. */
    private static final float SELECTED_SCALE = 1.2f;
    private static final float UNSELECTED_SCALE = 1f;

    private final org.andengine.c.c.b.b.a_2 item;

    /**
     * The selected and unselected scales are fixed at 1.2 and 1 here, while AndEngine's
     * ScaleMenuItemDecorator takes both as constructor arguments.
     */
    public b(org.andengine.c.c.b.b.a_2 item) {
        this.item = item;
    }

    @Override
    public void onSelected() {
        this.item.g(SELECTED_SCALE);
        this.item.onSelected();
    }

    @Override
    public void onUnselected() {
        this.item.g(UNSELECTED_SCALE);
        this.item.onUnselected();
    }

    @Override
    public void v() {
        this.item.v();
    }

    @Override
    public float z() {
        return this.item.z();
    }

    @Override
    public float A() {
        return this.item.A();
    }

    @Override
    public float B() {
        return this.item.B();
    }

    @Override
    public float C() {
        return this.item.C();
    }

    @Override
    public float D() {
        return this.item.D();
    }

    @Override
    public float E() {
        return this.item.E();
    }

    @Override
    public float G() {
        return this.item.G();
    }

    @Override
    public void H() {
        this.item.H();
    }

    @Override
    public float I() {
        return this.item.I();
    }

    @Override
    public void J() {
        this.item.J();
    }

    @Override
    public org.andengine.g.a.c.a_2 L() {
        return this.item.L();
    }

    @Override
    public int M() {
        return this.item.M();
    }

    @Override
    public void N() {
        if (this.item.getParent() != null) {
            this.item.getParent().d(this);
        }
    }

    @Override
    public void O() {
        this.item.O();
    }

    @Override
    public void Q() {
        this.item.Q();
    }

    @Override
    public void R() {
        this.item.R();
    }

    @Override
    public void V() {
        this.item.V();
    }

    @Override
    public void b(float x) {
        this.item.b(x);
    }

    @Override
    public void c(float y) {
        this.item.c(y);
    }

    @Override
    public void b(float x, float y) {
        this.item.b(x, y);
    }

    @Override
    public void d(float rotation) {
        this.item.d(rotation);
    }

    @Override
    public void e(float scaleX) {
        this.item.e(scaleX);
    }

    @Override
    public void f(float scaleY) {
        this.item.f(scaleY);
    }

    @Override
    public void g(float scale) {
        this.item.g(scale);
    }

    @Override
    public void h(float alpha) {
        this.item.h(alpha);
    }

    @Override
    public void b(boolean visible) {
        this.item.b(visible);
    }

    @Override
    public void c(boolean ignoreUpdate) {
        this.item.c(ignoreUpdate);
    }

    @Override
    public void a(org.andengine.g.a.c.a_2 color) {
        this.item.a(color);
    }

    @Override
    public void a(float red, float green, float blue) {
        this.item.a(red, green, blue);
    }

    @Override
    public void c(org.andengine.c.b_2 child) {
        this.item.c(child);
    }

    @Override
    public org.andengine.c.b_2 c(int index) {
        return this.item.c(index);
    }

    @Override
    public boolean d(org.andengine.c.b_2 child) {
        return this.item.d(child);
    }

    @Override
    public void a(org.andengine.c.a.h modifier) {
        this.item.a(modifier);
    }

    @Override
    public void a(org.andengine.b.b.c handler) {
        this.item.a(handler);
    }

    @Override
    public void b(org.andengine.b.b.c handler) {
        this.item.b(handler);
    }

    @Override
    public boolean a(org.andengine.c.b_2 other) {
        return this.item.a(other);
    }

    @Override
    public boolean a(org.andengine.b.a.b camera) {
        return this.item.a(camera);
    }

    @Override
    public void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera) {
        this.item.a(glState, camera);
    }

    @Override
    public boolean isVisible() {
        return this.item.isVisible();
    }

    @Override
    public float getAlpha() {
        return this.item.getAlpha();
    }

    @Override
    public org.andengine.c.b_2 getParent() {
        return this.item.getParent();
    }

    @Override
    public void setParent(org.andengine.c.b_2 parent) {
        this.item.setParent(parent);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(float x, float y) {
        return this.item.convertLocalToSceneCoordinates(x, y);
    }

    @Override
    public float[] getSceneCorners() {
        return this.item.getSceneCorners();
    }

    @Override
    public boolean contains(float sceneX, float sceneY) {
        return this.item.contains(sceneX, sceneY);
    }

    @Override
    public float[] convertSceneToLocalCoordinates(float sceneX, float sceneY) {
        return this.item.convertSceneToLocalCoordinates(sceneX, sceneY);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        return this.item.a(touchEvent, localX, localY);
    }

    @Override
    public void a_(float secondsElapsed) {
        this.item.a_(secondsElapsed);
    }

    @Override
    public void g_() {
        this.item.g_();
    }

    @Override
    public int b() {
        return this.item.b();
    }
}

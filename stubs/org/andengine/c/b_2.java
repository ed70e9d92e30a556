// Stand-in for the engine's IEntity (obfuscated name), written from the project's callers.
package org.andengine.c;

public interface b_2 extends org.andengine.c.c.d, org.andengine.b.b.c {
    void v();

    float z();

    float A();

    float B();

    float C();

    float D();

    float E();

    float G();

    void H();

    float I();

    void J();

    org.andengine.g.a.c.a_2 L();

    int M();

    void N();

    void O();

    void Q();

    void R();

    void V();

    void b(float x);

    void c(float y);

    void b(float x, float y);

    void d(float rotation);

    void e(float scaleX);

    void f(float scaleY);

    void g(float scale);

    void h(float alpha);

    void b(boolean visible);

    void c(boolean ignoreUpdate);

    void a(org.andengine.g.a.c.a_2 color);

    void a(float red, float green, float blue);

    void c(b_2 child);

    b_2 c(int index);

    boolean d(b_2 child);

    void a(org.andengine.c.a.h modifier);

    void a(org.andengine.b.b.c handler);

    void b(org.andengine.b.b.c handler);

    boolean a(b_2 other);

    boolean a(org.andengine.b.a.b camera);

    void a(org.andengine.opengl.util.c glState, org.andengine.b.a.b camera);

    boolean isVisible();

    float getAlpha();

    b_2 getParent();

    void setParent(b_2 parent);

    float[] convertLocalToSceneCoordinates(float x, float y);

    /** The four corners of the entity's box in scene coordinates, as x0, y0, ... x3, y3. */
    float[] getSceneCorners();
}

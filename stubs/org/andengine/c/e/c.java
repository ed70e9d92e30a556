// Stand-in for the engine's ButtonSprite (obfuscated name), written from the project's callers.
// Shows tile 1 while pressed and tile 0 otherwise.
package org.andengine.c.e;

public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c tiledTextureRegion,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        // There is no click callback; the engine's ButtonSprite calls its click listener on
        // release.
        if (touchEvent.e()) {
            this.aM = ac() > 1 ? 1 : 0;
        } else if (touchEvent.f() || touchEvent.h() || touchEvent.i()) {
            this.aM = 0;
        }
        return true;
    }
}

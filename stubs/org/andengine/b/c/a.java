// Stand-in for the engine's EngineOptions (readable members, made by the game activity for the engine): the camera the engine shows.
package org.andengine.b.c;

public class a {
    private final org.andengine.b.a.b camera;

    /** Full screen or not makes no difference here: nothing is shown on a screen. */
    public a(boolean fullscreen, org.andengine.b.a.b camera) {
        this.camera = camera;
    }

    public org.andengine.b.a.b getCamera() {
        return camera;
    }
}

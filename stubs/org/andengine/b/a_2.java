// Stand-in for the engine's Engine (obfuscated name), written from the project's callers: the update tick, scene, camera, HUD and touch.
package org.andengine.b;

import java.util.ArrayList;

public class a_2 {
    /** The texture manager the atlases are created with. */
    public final org.andengine.opengl.c.e i = new org.andengine.opengl.c.e();
    private final org.andengine.b.c.a engineOptions;
    private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
    private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
    private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
    private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> runnables = new ArrayList<>();
    private org.andengine.c.c.e scene;

    public a_2(org.andengine.b.c.a engineOptions) {
        this.engineOptions = engineOptions;
    }

    /** setScene */
    public void a(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    public org.andengine.c.c.e getScene() {
        return scene;
    }

    public org.andengine.b.a.b getCamera() {
        return engineOptions.getCamera();
    }

    /** runOnUpdateThread: runs at the start of the next tick. */
    public void a(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    /** registerUpdateHandler */
    public void a(org.andengine.b.b.c handler) {
        updateHandlers.add(handler);
    }

    /** unregisterUpdateHandler; safe from inside the handler's own callback. */
    public void b(org.andengine.b.b.c handler) {
        updateHandlers.remove(handler);
    }

    /** getSoundManager */
    public org.andengine.a.c.c c() {
        return soundManager;
    }

    /** getMusicManager */
    public org.andengine.a.b.c d() {
        return musicManager;
    }

    public org.andengine.opengl.d.e getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    /** One tick: queued runnables, engine update handlers, camera, scene, then the HUD. */
    public void onUpdate(float secondsElapsed) {
        Runnable[] queued;
        synchronized (runnables) {
            queued = runnables.toArray(new Runnable[0]);
            runnables.clear();
        }
        for (Runnable runnable : queued) {
            runnable.run();
        }
        for (org.andengine.b.b.c handler : updateHandlers.toArray(new org.andengine.b.b.c[0])) {
            if (updateHandlers.contains(handler)) {
                handler.a_(secondsElapsed);
            }
        }
        org.andengine.b.a.b camera = getCamera();
        camera.a_(secondsElapsed);
        if (scene != null) {
            scene.a_(secondsElapsed);
        }
        if (camera.o != null) {
            camera.o.a_(secondsElapsed);
        }
    }

    /** A touch in scene coordinates: the HUD (set with camera.a(hud)) gets it first; if it does not take it, the scene does. */
    public boolean onTouch(org.andengine.e.b.a_2 event) {
        org.andengine.b.a.b camera = getCamera();
        if (camera.o != null && camera.o.a(event)) {
            return true;
        }
        return scene != null && scene.a(event);
    }
}

// Stand-in for the engine's CameraScene (obfuscated name), written from the project's callers.
// A scene fixed to the camera, whose touches arrive relative to the camera's bottom-left corner.
package org.andengine.c.c;

public class a_2 extends e {
    private org.andengine.b.a.b camera;

    public a_2() {
    }

    public a_2(org.andengine.b.a.b camera) {
        this.camera = camera;
    }

    public org.andengine.b.a.b getCamera() {
        return this.camera;
    }

    public void setCamera(org.andengine.b.a.b camera) {
        this.camera = camera;
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent) {
        // Without a camera the touch goes on unchanged; the engine's CameraScene returns false.
        if (this.camera == null) {
            return super.a(touchEvent);
        }
        float dx = this.camera.getXMin();
        float dy = this.camera.getYMin();
        touchEvent.offset(-dx, -dy);
        try {
            return super.a(touchEvent);
        } finally {
            touchEvent.offset(dx, dy);
        }
    }
}

// Stand-in for the engine's Scene (obfuscated name), written from the project's callers.
// The root of an entity tree, with an optional child scene laid over it and the touch areas it
// dispatches to.
package org.andengine.c.c;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
    /** Whether the scene draws a background of its own. */
    public boolean aK = true;
    /** Whether the area that took ACTION_DOWN also gets the MOVE and UP that follow. */
    public boolean aL;

    private final ArrayList<d> touchAreas = new ArrayList<d>();
    private d boundArea;
    private e childScene;
    private boolean childModalUpdate;
    private boolean childModalTouch;
    private e parentScene;

    public e() {
    }

    /** registerTouchArea. */
    public void a(d area) {
        this.touchAreas.add(area);
    }

    /** clearTouchAreas. */
    public void p() {
        this.touchAreas.clear();
        this.boundArea = null;
    }

    /** setChildScene, not modal: the scene underneath keeps updating and can take touches. */
    public void a(e child) {
        a(child, false, false, false);
    }

    /**
     * modalDraw is ignored here; the engine's Scene stops drawing itself under a draw-modal child.
     */
    public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        if (this.childScene != null) {
            this.childScene.parentScene = null;
        }
        child.parentScene = this;
        this.childScene = child;
        this.childModalUpdate = modalUpdate;
        this.childModalTouch = modalTouch;
    }

    /** clearChildScene. */
    public void o() {
        if (this.childScene != null) {
            this.childScene.parentScene = null;
            this.childScene = null;
        }
    }

    /** back: drops its own child scene and leaves the scene it is a child of. */
    public void q() {
        o();
        if (this.parentScene != null) {
            this.parentScene.o();
        }
    }

    public e getChildScene() {
        return this.childScene;
    }

    @Override
    protected void a(float secondsElapsed) {
        if (this.childScene == null || !this.childModalUpdate) {
            super.a(secondsElapsed);
        }
        if (this.childScene != null) {
            this.childScene.a_(secondsElapsed);
        }
    }

    /**
     * onSceneTouchEvent: the child scene first; then, unless the child is touch-modal, the bound area
     * or the touch areas from the last registered to the first, stopping at the first that takes it.
     */
    public boolean a(org.andengine.e.b.a_2 touchEvent) {
        e child = this.childScene;
        if (child != null) {
            if (child.a(touchEvent)) {
                return true;
            }
            if (this.childModalTouch) {
                return false;
            }
        }
        float x = touchEvent.a();
        float y = touchEvent.getY();
        if (this.aL && this.boundArea != null && !touchEvent.e()) {
            d area = this.boundArea;
            if (!touchEvent.g()) {
                this.boundArea = null;
            }
            if (this.touchAreas.contains(area)) {
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                return onAreaTouched(area, touchEvent, local[0], local[1]);
            }
        }
        d[] areas = this.touchAreas.toArray(new d[0]);
        for (int i = areas.length - 1; i >= 0; i--) {
            d area = areas[i];
            if (this.touchAreas.contains(area) && area.contains(x, y)) {
                float[] local = area.convertSceneToLocalCoordinates(x, y);
                if (onAreaTouched(area, touchEvent, local[0], local[1])) {
                    if (this.aL && touchEvent.e()) {
                        this.boundArea = area;
                    }
                    return true;
                }
            }
        }
        // The engine's Scene would now ask its scene touch listener; this one has none and returns
        // false.
        return false;
    }

    /** Hands a touch to an area that it hit. */
    protected boolean onAreaTouched(d area, org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        return area.a(touchEvent, localX, localY);
    }
}

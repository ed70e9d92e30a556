// Stand-in for the engine's ITouchArea (obfuscated name), written from the project's callers.
package org.andengine.c.c;

public interface d {
    /** Whether the scene point (x, y) lies on this area. */
    boolean contains(float sceneX, float sceneY);

    float[] convertSceneToLocalCoordinates(float sceneX, float sceneY);

    /** onAreaTouched: the event, and where it hit in the area's own coordinates. */
    boolean a(org.andengine.e.b.a_2 touchEvent, float localX, float localY);
}

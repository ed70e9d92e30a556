// Stand-in for the engine's PhysicsConnector (obfuscated name), written from the project's callers: copies a body onto its entity.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.andengine.b.b.c {
    private final org.andengine.c.b_2 entity;
    private final Body body;
    private final boolean updatePosition;
    private final boolean updateRotation;

    public b(org.andengine.c.b_2 entity, Body body) {
        this(entity, body, true, true);
    }

    public b(org.andengine.c.b_2 entity, Body body, boolean updatePosition, boolean updateRotation) {
        this.entity = entity;
        this.body = body;
        this.updatePosition = updatePosition;
        this.updateRotation = updateRotation;
    }

    /** onUpdate: body position x32 to the entity's centre, and the body angle to its rotation when asked. */
    @Override
    public void a_(float secondsElapsed) {
        if (updatePosition) {
            Vector2 position = body.getPosition();
            entity.b(position.x * d.PIXEL_TO_METER_RATIO, position.y * d.PIXEL_TO_METER_RATIO);
        }
        if (updateRotation) {
            entity.d(-MathUtils.radiansToDegrees * body.getAngle());
        }
    }

    /** reset: a connector holds no state of its own. */
    @Override
    public void g_() {
    }
}

// Stand-in for the engine's PhysicsFactory (obfuscated name), written from the project's callers: bodies in metres, 32 px each.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

public final class d {
    public static final float PIXEL_TO_METER_RATIO = 32f;

    private d() {
    }

    /** createFixtureDef (group index 0) */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short categoryBits, short maskBits) {
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.density = density;
        fixtureDef.restitution = elasticity;
        fixtureDef.friction = friction;
        fixtureDef.isSensor = sensor;
        fixtureDef.filter.categoryBits = categoryBits;
        fixtureDef.filter.maskBits = maskBits;
        return fixtureDef;
    }

    /** createBoxBody around the entity, with its scaled size */
    public static Body a(e physicsWorld, org.andengine.c.b_2 entity, BodyType type, FixtureDef fixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(entity.C() / 2 / PIXEL_TO_METER_RATIO, entity.E() / 2 / PIXEL_TO_METER_RATIO);
        return create(physicsWorld, entity, type, fixtureDef, shape);
    }

    /** createCircleBody around the entity, radius half its scaled width */
    public static Body b(e physicsWorld, org.andengine.c.b_2 entity, BodyType type, FixtureDef fixtureDef) {
        CircleShape shape = new CircleShape();
        shape.setRadius(entity.C() / 2 / PIXEL_TO_METER_RATIO);
        return create(physicsWorld, entity, type, fixtureDef, shape);
    }

    /** createPolygonBody at the entity's centre; the vertices are in metres, relative to that centre */
    public static Body a(e physicsWorld, org.andengine.c.b_2 entity, Vector2[] vertices, BodyType type, FixtureDef fixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.set(vertices);
        return create(physicsWorld, entity, type, fixtureDef, shape);
    }

    /** createBoxBody centred at (x, y), in pixels */
    public static Body a(e physicsWorld, float centerX, float centerY, float width, float height, BodyType type, FixtureDef fixtureDef) {
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width / 2 / PIXEL_TO_METER_RATIO, height / 2 / PIXEL_TO_METER_RATIO);
        return create(physicsWorld, centerX, centerY, 0, type, fixtureDef, shape);
    }

    /** createCircleBody centred at (x, y), in pixels */
    public static Body a(e physicsWorld, float centerX, float centerY, float radius, BodyType type, FixtureDef fixtureDef) {
        CircleShape shape = new CircleShape();
        shape.setRadius(radius / PIXEL_TO_METER_RATIO);
        return create(physicsWorld, centerX, centerY, 0, type, fixtureDef, shape);
    }

    /** createLineBody: a static edge from (x1, y1) to (x2, y2), in pixels */
    public static Body a(e physicsWorld, float x1, float y1, float x2, float y2, FixtureDef fixtureDef) {
        EdgeShape shape = new EdgeShape();
        shape.set(x1 / PIXEL_TO_METER_RATIO, y1 / PIXEL_TO_METER_RATIO, x2 / PIXEL_TO_METER_RATIO, y2 / PIXEL_TO_METER_RATIO);
        return create(physicsWorld, 0, 0, 0, BodyType.StaticBody, fixtureDef, shape);
    }

    /** The body sits at the entity's centre in scene coordinates, turned as the entity is. */
    private static Body create(e physicsWorld, org.andengine.c.b_2 entity, BodyType type, FixtureDef fixtureDef, Shape shape) {
        org.andengine.c.b_2 parent = entity.getParent();
        float[] center = parent == null ? new float[] {entity.z(), entity.A()}
                : parent.convertLocalToSceneCoordinates(entity.z(), entity.A());
        return create(physicsWorld, center[0], center[1], -MathUtils.degreesToRadians * entity.G(), type, fixtureDef, shape);
    }

    /** The fixture gets a copy of the FixtureDef with the shape, which is disposed once the fixture holds it. */
    private static Body create(e physicsWorld, float centerX, float centerY, float angle, BodyType type, FixtureDef fixtureDef, Shape shape) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = type;
        bodyDef.position.set(centerX / PIXEL_TO_METER_RATIO, centerY / PIXEL_TO_METER_RATIO);
        bodyDef.angle = angle;
        Body body = physicsWorld.world.createBody(bodyDef);
        // The caller's FixtureDef is copied, so it never gets the shape, unlike the engine's
        // factory, which writes the shape into it.
        FixtureDef copy = new FixtureDef();
        copy.shape = shape;
        copy.density = fixtureDef.density;
        copy.friction = fixtureDef.friction;
        copy.restitution = fixtureDef.restitution;
        copy.isSensor = fixtureDef.isSensor;
        copy.filter.categoryBits = fixtureDef.filter.categoryBits;
        copy.filter.maskBits = fixtureDef.filter.maskBits;
        copy.filter.groupIndex = fixtureDef.filter.groupIndex;
        body.createFixture(copy);
        shape.dispose();
        return body;
    }
}

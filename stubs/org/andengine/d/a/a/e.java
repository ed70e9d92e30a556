// Stand-in for the engine's PhysicsWorld (obfuscated name), written from the project's callers: a real Box2D World and its connectors.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.Iterator;

public class e implements org.andengine.b.b.c {
    private static final int VELOCITY_ITERATIONS = 8;
    private static final int POSITION_ITERATIONS = 3;

    final World world;
    private final ArrayList<b> connectors = new ArrayList<>();
    /** Bodies destroyed while the world was stepping (from a contact callback); destroyed after the step. */
    private final ArrayList<Body> pendingDestroy = new ArrayList<>();

    public e(Vector2 gravity, boolean allowSleep) {
        world = new World(gravity, allowSleep);
    }

    public void setContactListener(ContactListener listener) {
        world.setContactListener(listener);
    }

    /** registerPhysicsConnector */
    public void a(b connector) {
        connectors.add(connector);
    }

    /** getBodies: an iterator over a copy, so bodies can be destroyed while iterating. */
    public Iterator<Body> e() {
        com.badlogic.gdx.utils.Array<Body> bodies = new com.badlogic.gdx.utils.Array<>();
        world.getBodies(bodies);
        ArrayList<Body> copy = new ArrayList<>(bodies.size);
        for (Body body : bodies) {
            copy.add(body);
        }
        return copy.iterator();
    }

    /** destroyBody (queued until the step ends when called during it) */
    public void a(Body body) {
        // While the world is stepping the body is queued, unlike AndEngine, whose destroyBody
        // always passes straight to Box2D.
        if (world.isLocked()) {
            pendingDestroy.add(body);
        } else {
            world.destroyBody(body);
        }
    }

    /** clearPhysicsConnectors */
    public void b() {
        connectors.clear();
    }

    /** clearForces */
    public void c() {
        world.clearForces();
    }

    /** dispose */
    public void d() {
        world.dispose();
    }

    /** onUpdate: step the world, then let every connector copy its body onto its entity. */
    @Override
    public void a_(float secondsElapsed) {
        world.step(secondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
        for (Body body : pendingDestroy) {
            world.destroyBody(body);
        }
        pendingDestroy.clear();
        for (b connector : connectors.toArray(new b[0])) {
            connector.a_(secondsElapsed);
        }
    }

    /** reset: bodies still queued for destruction are forgotten. */
    @Override
    public void g_() {
        pendingDestroy.clear();
    }
}

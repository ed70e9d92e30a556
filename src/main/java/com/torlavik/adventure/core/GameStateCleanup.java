/*
 * Runnable that empties a Box2D physics world: it walks the world's body iterator and passes each
 * body to a(), each in its own try so one failure does not stop the walk, then calls c(), b(),
 * g_() and d() on the world and requests garbage collection.
 */
package com.torlavik.adventure.core;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.d.a.a.e;

public final class GameStateCleanup implements Runnable {
    final e world;
    final GameState gameState;

    public GameStateCleanup(GameState _gameState, e _world) {
        this.gameState = _gameState;
        this.world = _world;
    }

    @Override
    public final void run() {

        // Destroy every body in the physics world
        Iterator<Body> allBodies = this.world.e();
        while (allBodies.hasNext()) {
            Body nextBody = allBodies.next();
            try {
                this.world.a(nextBody);
            } catch (Exception e) {
            }
        }
        this.world.c();
        this.world.b();
        this.world.g_();
        this.world.d();

        System.gc();


    }

}

/*
 * Enemy that, once activated by distance, waits a random delay below 0.5 and then starts a timer
 * of 1.5 created with true. In its callback, if the player is more than 86 away horizontally, a
 * path runs from baseY to baseY + 105 over 1, waits 2 and returns over 1, and the timer's a field
 * is set to 6.0. Each frame the body keeps its x and takes y from A() / 32. die() runs the base
 * death and then playSound(), which counts down, deactivates the body and starts a 0.2 modifier
 * from 1.0 to 0.0.
 */
package com.torlavik.adventure.enemy;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;

public abstract class TriggeredEnemy extends BaseEnemy {

    private org.andengine.c.a.p path = null;
    private org.andengine.b.b.b.b timer = null;
    private float baseY;
    /**
     * Scene passed in by the caller, read for the player's position in the timer callback.
     */
    LevelScene game2;

    public TriggeredEnemy(final float x, final float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbo,
            org.andengine.d.a.a.e world, BodyDef.BodyType type, FixtureDef fd, org.andengine.b.a.a_2 clock,
            LevelScene scene) {
        super(x, y, region, vbo, 1, world, type, fd, clock);

        g(0.9f);

        // baseY is the base of the 105-unit path in prepare().
        baseY = y;
        game2 = scene;
    }

    @Override
    public final void createBody(org.andengine.d.a.a.e arg0, FixtureDef fd) {
        // Size argument is 0.3 × B(), e.g. 19.2 for B() = 64.
        body = org.andengine.d.a.a.d.a(arg0, z(),
                A(), B() * 3 / 10, BodyDef.BodyType.StaticBody, fd);
        arg0.a(new org.andengine.d.a.a.b(this, body, false, false));
    }

    @Override
    public final void prepare() {
        a(150L);
        a(new org.andengine.b.b.b.b(GameState.getInstance().random.nextFloat() / 2.0f,
                new org.andengine.b.b.b.a_2() {
                    @Override
                    public final void a(org.andengine.b.b.b.b arg0) {
                        TriggeredEnemy.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2() {
                            @Override
                            public final void a(org.andengine.b.b.b.b repeatTimer) {

                                // A nearby player blocks the path: the enemy at 150 with the
                                // player at 100 gives 50, so nothing starts and the timer field is
                                // left unchanged.
                                if (Math.abs(game2.player
                                        .z()
                                        - z()) > 86) {
                                    R();
                                    // The path totals 1 + 2 + 1 = 4 and returns exactly to baseY,
                                    // whatever A() is at that moment.
                                    path = new org.andengine.c.a.p(new org.andengine.c.a.l(1.0f,
                                            baseY, baseY + 105), new org.andengine.c.a.c(
                                            2.0f), new org.andengine.c.a.l(1.0f,
                                            baseY + 105, baseY));
                                    TriggeredEnemy.this.a(path);
                                    repeatTimer.a = 6.0f;
                                }
                            }
                        }));
                    }
                }));
    }

    @Override
    protected final void a(float arg0) {
        super.a(arg0);
        if (!dead)
            body.setTransform(new com.badlogic.gdx.math.Vector2(body.getPosition().x,
                    A() / 32), 0);
    }

    @Override
    public final void playSound() {
        super.playSound();
        countDown();
        d(0);
        body.setActive(false);
        R();
        Q();
        a(new org.andengine.c.a.a_2(0.2f, 1.0f, 0.0f));
    }

    @Override
    public final void die(int direction) {
        // When enabled, the base death sets spawnDelay to 0 first, so countDown() in playSound()
        // no longer increments killCount; hitSound also plays here if state is 0.
        super.die(direction);
        playSound();
    }
}

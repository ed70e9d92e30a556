/*
 * Sprite that, the first time z() minus clock.m() drops below 704, calls H() and shifts its x over
 * 0.2 with a modifier. With randomDirection the shift is 12 to 19 units toward a random side,
 * otherwise always +11. onTick() runs on every frame.
 */
package com.torlavik.adventure.enemy;

import java.util.Random;

public abstract class LaunchingEnemy extends org.andengine.c.e.e {

    private boolean hasLaunched = false;
    private org.andengine.b.a.a_2 clock;
    boolean randomDirection;

    public LaunchingEnemy(float x, float y, org.andengine.opengl.c.c.b textureRegion,
            org.andengine.opengl.d.e vbo, org.andengine.b.a.a_2 clock, boolean randomDirection) {
        super(x, y, textureRegion, vbo);
        v();
        this.randomDirection = randomDirection;
        this.clock = clock;
        c(y - D() / 2);
    }

    public abstract void onTick();

    @Override
    protected final void a(float arg0) {
        int mult = 1;
        super.a(arg0);

        // hasLaunched keeps the shift to a single run, no matter how long the sprite stays in
        // range.
        if (!hasLaunched && z() - clock.m() < 704) {
            hasLaunched = true;
            H();
            Random r = new Random();
            new StringBuilder().append(r.nextInt(2));
            if (randomDirection && r.nextInt(2) == 1)
                mult = -1;

            if (randomDirection) {
                float startingX = G();
                // nextInt(8) gives 0..7, so the offset is 12..19: G() = 100, nextInt 3 and mult -1
                // give 85.
                float endingX = startingX + mult * (r.nextInt(8) + 12);
                org.andengine.c.a.n xmove = new org.andengine.c.a.n(0.2f,
                        endingX);
                a(new org.andengine.c.a.i(xmove));
            } else {
                float startingX = G();
                float endingX = startingX + mult * (11);
                org.andengine.c.a.n xmove = new org.andengine.c.a.n(0.2f,
                        endingX);
                a(new org.andengine.c.a.i(xmove));
            }
        }
        onTick();
    }
}

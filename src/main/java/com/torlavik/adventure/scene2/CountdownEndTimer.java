/*
 * Handler for the end of a countdown. It gives topBar an l from A() to A() + D() and bottomBar one
 * from A() to A() - D(), each over 1.0f. When the bottom bar's listener gets its two-argument
 * callback, it calls l() and e() on music if present, then baseScene.o(). It then sets
 * settings.started, clears firstRun and passes 0 to camera.o.c.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.core.GameState;

import org.andengine.c.a.l;

final class CountdownEndTimer implements org.andengine.b.b.b.a_2
{
    final CountdownScene scene;
    
    CountdownEndTimer(final CountdownScene scene) {
        this.scene = scene;
    }
    
    @Override
    public void a(final org.andengine.b.b.b.b p0) {
        this.scene.topBar.a(new l(1.0f, this.scene.topBar.A(), this.scene.topBar.A() + this.scene.topBar.D()));
        this.scene.bottomBar.a(new l(1.0f, this.scene.bottomBar.A(), this.scene.bottomBar.A() - this.scene.bottomBar.D(), new org.andengine.c.a.h.a_2() {
            @Override
            public void a(final Object o) {
            }
            
            @Override
            public void a(final org.andengine.g.g.g g, final Object o) {
                // music may be null, but baseScene is used without a check, so it must be set
                // before this runs.
                if (CountdownEndTimer.this.scene.music != null) {
                    CountdownEndTimer.this.scene.music.l();
                    CountdownEndTimer.this.scene.music.e();
                }
                CountdownEndTimer.this.scene.baseScene.o();
                GameState.getInstance().settings.started = true;
                GameState.getInstance().firstRun = false;
                GameState.getInstance().camera.o.c(0.0f);
            }
        }));
    }
}

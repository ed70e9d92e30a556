/*
 * Shows the logo centred at 600, 352. A timer of 0.2f then gives the logo an o modifier built on a
 * shared c instance. destroyScene releases the logo first and then the scene.
 */
package com.torlavik.adventure.scene2;

import android.view.KeyEvent;

import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.SceneManager;

import org.andengine.c.a.o;

public final class SplashScene extends BaseScene
{
    private org.andengine.c.e.e logo;

    @Override
    public void createScene()
    {
        this.logo = new org.andengine.c.e.e(600.0f, 352.0f, gameState.logoRegion, bufferObjectManager)
        {

            @Override
            protected void b(final org.andengine.opengl.util.c pRenderer, final org.andengine.b.a.b pEngine)
            {
                super.b(pRenderer, pEngine);
                pRenderer.c();

            }
        };
        this.logo.g(0);
        a(new org.andengine.b.b.b.b(0.2f, new org.andengine.b.b.b.a_2()
        {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler)
            {
                // c.a is created on first use and reused afterwards, so later splash scenes share
                // one instance.
                if (org.andengine.g.g.a.c.a == null)
                {
                    org.andengine.g.g.a.c.a = new org.andengine.g.g.a.c();
                }
                logo.a(new o(org.andengine.g.g.a.c.a));
            }

        }));
        c(this.logo);
    }

    @Override
    public int getSceneType()
    {
        return SceneManager.SceneId.SPLASH;
    }

    @Override
    public void destroyScene()
    {
        // N and V run on the logo before they run on the scene itself.
        this.logo.N();
        this.logo.V();
        N();
        V();
    }

    @Override
    public void onBackKeyPressed()
    {
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
    {
        return false;
    }
}

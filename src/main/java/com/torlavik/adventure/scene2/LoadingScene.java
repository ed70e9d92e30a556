package com.torlavik.adventure.scene2;

import android.view.KeyEvent;

import com.torlavik.adventure.R;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.SceneManager;

import org.andengine.c.f.b_2;

public final class LoadingScene extends BaseScene
{
    org.andengine.c.e.e progressBar;

    @Override
    public void createScene()
    {
        // Starts at x 600 + 1875 = 2475, the same value the lowest level range sets below.
        progressBar = new org.andengine.c.e.e(600.0f + 1875.0f, 352.0f, 5000.0f, 720.0f, gameState.storeBackgroundRegion, bufferObjectManager)
        {
            @Override
            protected void b(final org.andengine.opengl.util.c pRenderer, final org.andengine.b.a.b pEngine)
            {
                super.b(pRenderer, pEngine);
                pRenderer.c();
            }
        };
        c(progressBar);
        b_2 t = new b_2(600.0f, 352.0f, gameState.loadingFont, activity.getString(R.string.loading), bufferObjectManager);
        c(t);
    }

    @Override
    public int getSceneType()
    {
        return SceneManager.SceneId.LOADING;
    }

    // Shifts the bar according to the selected level.
    public void updateProgressBar()
    {
        int level = gameState.selectedLevel;
        // The ranges do not overlap, so exactly one branch runs; negative levels fall into the
        // first. Each range is 1250 lower: 2475, 1225, -25, -1275. For example, level 30 gives
        // 1875 - 650 = 1225.
        if (level <= 20)
            progressBar.b(1875.0f + 600.0f);
        if (level > 20 && level <= 40)
            progressBar.b(1875.0f - 650.0f);
        if (level > 40 && level <= 60)
            progressBar.b(1875.0f - 1900.0f);
        if (level > 60)
            progressBar.b(-1275.0f);

    }

    @Override
    public void destroyScene()
    {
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

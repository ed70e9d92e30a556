package com.torlavik.adventure;

import android.view.KeyEvent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.tapjoy.TJPlacement;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.scene2.LoadingScene;
import com.torlavik.adventure.scene2.MenuScene;
import com.torlavik.adventure.scene2.SplashScene;

import util.IabHelper;

/**
 * The game's activity. It sets up the 1200x704 camera and the shared GameState, shows the splash
 * and then the main menu, and hands keys to the scene on show. There is no ad network here, so the
 * ad members show nothing; isPremium still decides whether an ad is asked for.
 */
public class GameActivity extends org.andengine.f.a.a
{
    /**
     * AdManager.showAd takes the premium flag from its caller instead of reading isPremium, then
     * forwards to this activity's showAd.
     */
    public final AdManager adManager = new AdManager();
    /**
     * Only a purchase would set it, and billing answers unpaid.
     */
    public boolean isPremium = false;
    public TJPlacement purchasePlacement = new TJPlacement();
    public com.facebook.b.f callbackManager = new com.facebook.b.f();
    /**
     * Built while the activity object is being constructed, before any lifecycle callback has run.
     */
    public IabHelper billingHelper = new IabHelper(this);
    public IabHelper.OnIabPurchaseFinishedListener purchaseListener;
    private org.andengine.b.a.a_2 camera;

    @Override
    public org.andengine.b.c.a onCreateEngineOptions()
    {
        // The same 704 height is used by BlockSprite.isSupportedBy and PipeExitArrival, so a
        // change here must be made there too.
        this.camera = new org.andengine.b.a.a_2(0, 0, 1200, 704);
        return new org.andengine.b.c.a(true, this.camera);
    }

    @Override
    protected void onCreateResources()
    {
        // SceneManager reads GameState.engineRef when it is first touched, so this runs first.
        GameState.initContext(getEngine(), this, this.camera, getVertexBufferObjectManager());
        GameState.getInstance().googleApiClient = new GoogleApiClient(this);
        GameState.getInstance().googleApiClient.connect();
        SceneManager.getInstance().loadSplashResources();
    }

    @Override
    protected org.andengine.c.c.e onCreateScene()
    {
        final SplashScene splashScene = new SplashScene();
        SceneManager.getInstance().setScene(splashScene);
        // After two seconds of splash the menu is loaded and shown.
        getEngine().a(new org.andengine.b.b.b.b(2.0f, new org.andengine.b.b.b.a_2()
        {
            @Override
            public void a(final org.andengine.b.b.b.b pTimerHandler)
            {
                getEngine().b(pTimerHandler);
                final SceneManager sceneManager = SceneManager.getInstance();
                sceneManager.loadMenuResources();
                // Menu resources are loaded before these scenes are built, because the BaseScene
                // constructor already calls createScene.
                sceneManager.loadingScene = new LoadingScene();
                sceneManager.mainMenuScene = new MenuScene();
                sceneManager.setScene(sceneManager.mainMenuScene);
                // The splash is destroyed only after the menu has been set as the scene.
                splashScene.destroyScene();
            }
        }));
        return splashScene;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        final BaseScene scene = SceneManager.getInstance().currentScene;
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // An open store closes itself; otherwise the scene on show decides.
            if (GameState.getInstance().storeOpen)
                GameState.getInstance().storeScene.close();
            else
                scene.onBackKeyPressed();
            // The back key is always consumed here and never passed to super.
            return true;
        }
        // The scene gets the key first. super sees it only when the scene returns false, which is
        // the BaseScene default.
        return scene.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    public void showAd()
    {
    }

    public void showAdIfNotPremium()
    {
        if (!this.isPremium)
        {
            showAd();
        }
    }

    public void destroyAdView()
    {
    }

    /**
     * Shows (true, on the menu) or hides (false) the banner, of which there is none here.
     */
    public void a(final boolean visible)
    {
    }

    /**
     * Tapjoy's balance is always zero here, so there are no coins to move.
     */
    public void syncTapjoyCurrency()
    {
    }

    public final class AdManager
    {
        public void showAd(final boolean premium)
        {
            if (!premium)
            {
                GameActivity.this.showAd();
            }
        }
    }
}

/*
 * Builds the main menu screen and handles what is picked in it. createScene lays out the
 * background, three selectable items and ten randomly animated decorations. It then reads and
 * seeds the sound preferences and applies them, optionally shows a congratulation dialog, calls
 * e() on the menu music when needed, prepares the countdown scene and bumps two launch counters in
 * shared preferences. Picks come back through a(overlay), which compares the item id with the
 * ITEM_* constants and then moves to level select, opens settings or a store page, or exits the
 * process.
 */
package com.torlavik.adventure.scene2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import com.torlavik.adventure.GameActivity;
import com.torlavik.adventure.base.ActivityHelper;
import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.scene.SoundOptionsScene;

import java.util.Random;

import org.andengine.c.a.n;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

public final class MenuScene extends BaseScene implements org.andengine.c.c.b.a_2.a_3
{
    private SharedPreferences soundPrefs;
    private org.andengine.c.c.b.a_2 menu;
    private SharedPreferences facebookPrefs;
    private org.andengine.a.b.a_2 menuMusic;
    /**
     * The ITEM_* values are final ints set from literals, which makes them constant variables and
     * lets them serve as case labels in the switch of a(overlay). Each item built in createScene
     * gets one of them as its id.
     */
    private final int ITEM_CONTINUE = 0;
    private final int ITEM_NONE = 1;
    private final int ITEM_EXIT = 2;
    private final int ITEM_SETTINGS = 3;
    private final int ITEM_RATE = 4;
    private final int ITEM_SHARE = 5;
    private final int ITEM_MORE_APPS = 6;
    private boolean ready = true;
    p modifier = null;

    @Override
    public void createScene()
    {
        aL = true;
        org.andengine.c.e.e background = new org.andengine.c.e.e(600.0f, 352.0f, 1200.0f, 704.0f,
                gameState.menuBackgroundRegion, bufferObjectManager)
        {
            @Override
            protected void b(final org.andengine.opengl.util.c pRenderer, final org.andengine.b.a.b pEngine)
            {
                super.b(pRenderer, pEngine);
                pRenderer.c();
            }
        };
        c(background);
        this.menu = new org.andengine.c.c.b.a_2(camera);
        org.andengine.c.c.b.b.b gameMenu_continue = new org.andengine.c.c.b.b.b(ITEM_CONTINUE, gameState.continueRegion, bufferObjectManager);
        org.andengine.c.c.b.b.a_2 continueItem = new org.andengine.c.c.b.b.a.b(gameMenu_continue);
        org.andengine.c.c.b.b.b gameMenu_settings = new org.andengine.c.c.b.b.b(ITEM_SETTINGS, gameState.settingsRegion, bufferObjectManager);
        org.andengine.c.c.b.b.a_2 settingsItem = new org.andengine.c.c.b.b.a.b(gameMenu_settings);
        org.andengine.c.c.b.b.b gameMenu_exit = new org.andengine.c.c.b.b.b(ITEM_EXIT, gameState.exitRegion, bufferObjectManager);
        org.andengine.c.c.b.b.a_2 exitItem = new org.andengine.c.c.b.b.a.b(gameMenu_exit);
        this.menu.a(continueItem);
        this.menu.a(settingsItem);
        this.menu.a(exitItem);
        menu.d.a(menu);
        menu.aK = false;
        continueItem.b(600.0f, 130.0f);
        settingsItem.b(880.0f, 130.0f);
        exitItem.b(320.0f, 130.0f);
        // Stores this scene, which implements a_3 and its a(overlay) method, in menu.c.
        menu.c = this;
        // The two arrays are read as pairs by index f, so they must keep the same length as each
        // other and as the loop bound of 10.
        int buttonsx[] = {410, 314, 450, 530, 670, 750, 890, 640, 320, 790};
        int buttonsy[] = {530, 370, 430, 370, 460, 370, 470, 360, 460, 450};
        for (int f = 0; f < 10; f++)
        {
            org.andengine.c.e.a_2 s = new org.andengine.c.e.a_2(buttonsx[f], buttonsy[f], gameState.decorationRegion, bufferObjectManager);
            s.g(0);
            c(s);
            // Each decoration draws its own random values. ty is 1 or 2, so scal lies in [1, 4);
            // for example ty 2 and nextFloat 0.5 give 2 * 1.5 = 3.0. tyy is also 1 or 2, so scall
            // lies in [1, 3).
            Random ran = new Random();
            int ty = ran.nextInt(2) + 1;
            float scal = ty * (ran.nextFloat() + 1);
            p seqty = new p(new org.andengine.c.a.h[]{
                    new org.andengine.c.a.c(scal),
                    new o(0.6f, 0f, .350f),
                    new o(.6f, .35f, 0.0f, new org.andengine.c.a.h.a_2()
                    {
                        @Override
                        public void a(final Object pReason)
                        {
                        }

                        @Override
                        public void a(final org.andengine.g.g.g pItem, final Object pReason)
                        {
                        }
                    })
            });
            // The sequence and n are each wrapped in their own i and given to the same decoration,
            // so every decoration carries two separate modifiers.
            org.andengine.c.a.i pLoopSequence = new org.andengine.c.a.i(seqty);
            int tyy = ran.nextInt(2) + 1;
            float scall = 1 * (ran.nextFloat() + tyy);
            n m = new n(0.06f, scall);
            org.andengine.c.a.i pLoopModifier = new org.andengine.c.a.i(m);
            s.a(pLoopModifier);
            s.a(pLoopSequence);
        }
        a(this.menu);
        this.camera.p = null;
        GameActivity gameActivity1 = GameState.getInstance().activity; // Recall preferences.
        soundPrefs = gameActivity1.getSharedPreferences("sound", GameActivity.MODE_PRIVATE);
        // firstStart counts how many times the menu has been built. It starts from 0 when the key
        // is absent, so the first build stores 1.
        int firstStart = soundPrefs.getInt("firstStart", 0);
        firstStart = firstStart + 1;
        soundPrefs.edit().putInt("firstStart", firstStart).commit();
        // The default -100 marks a missing key. When no value is stored, or a negative one is,
        // music is seeded with 0.2 and effects with 1.0. The reads below then find a stored key,
        // so their 1.0 default applies only if nothing was written.
        float music = soundPrefs.getFloat("sound_music", -100);
        if (music < 0)
            soundPrefs.edit().putFloat("sound_music", .2f).commit();
        float sound = soundPrefs.getFloat("sound_effects", -100);
        if (sound < 0)
            soundPrefs.edit().putFloat("sound_effects", 1.0f).commit();
        // The stored levels are passed on every time the menu is built, not only on the first
        // start.
        GameState.getInstance().engineRef.d().a(soundPrefs.getFloat("sound_music", 1.0f));
        GameState.getInstance().engineRef.c().a(soundPrefs.getFloat("sound_effects", 1.0f));
        // The dialog is built inside runOnUiThread because Android dialogs must be created on the
        // UI thread. showCongrats is not cleared here.
        if (gameState.showCongrats)
            gameState.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(gameState.activity);
                    builder.setTitle("Congrats!");
                    builder.setMessage(gameState.congratsMessage);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            dialogInterface.cancel();
                        }
                    });
                    builder.show();
                }
            });

        final GameActivity activity = gameState.activity;
        ActivityHelper helper = new ActivityHelper(activity);
        menuMusic = GameState.getInstance().menuMusic;
        // Skipped entirely when no menu music is loaded.
        if (menuMusic != null)
        {
            // e() runs only when k() returns false, so building the menu again skips it while k()
            // holds.
            if (!menuMusic.k())
            {
                menuMusic.e();
            }
        }
        final Activity activity1 = this.activity;
        facebookPrefs = activity1.getSharedPreferences("facebook", GameActivity.MODE_PRIVATE);
        // Each menu build replaces the CountdownScene stored on GameState with a new one.
        GameState.getInstance().countdownScene = new CountdownScene(gameState, bufferObjectManager);
        // timesPlayedGP lives in its own "play_games" file. Like firstStart, it starts at 0 when
        // absent, and commit() writes it before returning.
        SharedPreferences preferences = GameState.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
        int timesPlayedGP = preferences.getInt("timesPlayedGP", 0);
        timesPlayedGP = timesPlayedGP + 1; // Increment count by 1.
        preferences.edit().putInt("timesPlayedGP", timesPlayedGP).commit();
    }

    @Override
    public int getSceneType()
    {
        return SceneManager.SceneId.MENU;
    }

    @Override
    public void destroyScene()
    {

    }

    @Override
    public void onBackKeyPressed()
    {
        // The ad view is torn down before System.exit(0), which ends the process without running
        // further scene callbacks.
        gameState.activity.destroyAdView();
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
    {
        return false;
    }

    @Override
    public boolean a(final org.andengine.c.c.b.b.a_2 overlay)
    {
        // The click sound is optional, and nothing plays when it is null.
        if (gameState.clickSound != null)
        {
            gameState.clickSound.e();
        }
        SoundOptionsScene settings;
        switch (overlay.b())
        {
            // The game textures are unloaded before level select starts loading.
            case ITEM_CONTINUE:
                GameState.getInstance().unloadGameTextures();
                SceneManager.getInstance().loadLevelSelect(gameEngine);
                return true;
            case ITEM_EXIT:
                // System.exit does not return, so the return after it is not reached.
                System.exit(0);
                return true;
            case ITEM_MORE_APPS:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://search?q=pub:Sample+Games")));
                return true;
            case ITEM_RATE:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + activity.getPackageName())));
                return true;
            case ITEM_NONE:
                return true;

            // A new SoundOptionsScene is created on every pick, given this scene and the menu, and
            // then passed to a.
            case ITEM_SETTINGS:
                settings = new SoundOptionsScene(bufferObjectManager, this, menu);
                a(settings);
                return true;
            // Ids without a case, such as ITEM_SHARE, return false, while every handled id returns
            // true.
            default:
                return false;
        }

    }
}

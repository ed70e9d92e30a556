package com.torlavik.adventure.base;

import android.view.KeyEvent;

import com.torlavik.adventure.GameActivity;
import com.torlavik.adventure.core.GameState;

/**
 * Base of the full-screen scenes. The fields are copied from GameState when the scene is made, so
 * GameState.initContext must have run first. The constructor then builds the scene through
 * createScene, before a subclass's own field initialisers run.
 */
public abstract class BaseScene extends org.andengine.c.c.e
{
    public GameState gameState;
    public org.andengine.opengl.d.e bufferObjectManager;
    public GameActivity activity;
    public org.andengine.b.a.a_2 camera;
    public org.andengine.b.a_2 gameEngine;

    public BaseScene()
    {
        this.gameState = GameState.getInstance();
        this.bufferObjectManager = gameState.bufferObjectManager;
        this.activity = gameState.activity;
        this.camera = gameState.camera;
        this.gameEngine = gameState.engineRef;
        // The fields above are already set when createScene runs, so subclasses may use them
        // there. Their own fields still hold defaults.
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract int getSceneType();

    public abstract void destroyScene();

    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
    {
        // Returning false sends every non-back key on to the activity's super.onKeyDown.
        return false;
    }
}

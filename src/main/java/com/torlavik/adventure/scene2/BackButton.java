/*
 * Fixed-position back button for the level-select scene. When the touch event's f() check holds,
 * it unloads the menu textures, disposes the level-select scene and loads the menu scene through
 * SceneManager; when e() holds instead, it only plays the click sound if one is loaded.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;

final class BackButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    BackButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c pTR, org.andengine.opengl.d.e spriteVertexBufferObject) {
        super(120.0f, 120.0f, pTR, spriteVertexBufferObject);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        if (pSceneTouchEvent.f()) {
            GameState.getInstance().unloadMenuTextures();
            // The shared reference is cleared before disposal so GameState stops pointing at a
            // scene that is being torn down.
            this.levelSelectScene.gameState.levelSelectScene = null;
            this.levelSelectScene.gameState.disposeScene(this.levelSelectScene);
            SceneManager.getInstance().loadMenuScene(this.levelSelectScene.gameEngine);
        } else if (pSceneTouchEvent.e() && this.levelSelectScene.gameState.clickSound != null) {
            this.levelSelectScene.gameState.clickSound.e();
        }
        return true;
    }
}

/*
 * Button at 1080, 120 on the level-select scene. When the event's f() check holds, it passes the
 * scene's a(..., false, true, true) a new StoreScene built from the scene's camera, game state,
 * buffer manager, engine and currentPage; when e() holds, it plays the click sound if one is
 * loaded.
 */
package com.torlavik.adventure.scene2;

final class StartLevelButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    StartLevelButton(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.c levelButtonTexture, org.andengine.opengl.d.e spriteVertexBufferObject) {
        super(1080.0f, 120.0f, levelButtonTexture, spriteVertexBufferObject);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.f()) {
            this.levelSelectScene.a(new StoreScene(this.levelSelectScene.camera, this.levelSelectScene.gameState, this.levelSelectScene.bufferObjectManager, this.levelSelectScene, this.levelSelectScene.gameEngine, false, this.levelSelectScene.currentPage, null, false), false, true, true);
        } else if (touchEvent.e() && this.levelSelectScene.gameState.clickSound != null) {
            this.levelSelectScene.gameState.clickSound.e();
        }
        return true;
    }
}

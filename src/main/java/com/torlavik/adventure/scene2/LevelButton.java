/*
 * A level slot on the level-select grid. A case-0 action plays the click sound and marks the
 * button pressed. A later case-1 action on the same button calls f() on the menu music, disposes
 * the level-select scene, records the level number in gameState and loads that level through
 * SceneManager.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.core.SceneManager;

final class LevelButton extends org.andengine.c.e.c {
    final int page;
    final int column;
    final int row;
    final LevelSelectScene levelSelectScene;
    boolean pressedDown;

    LevelButton(LevelSelectScene levelSelectScene, float x, float y, org.andengine.opengl.c.c.c pTR, org.andengine.opengl.d.e spriteVertexBufferObject, int page, int column, int row) {
        super(x, y, pTR, spriteVertexBufferObject);
        this.levelSelectScene = levelSelectScene;
        this.pressedDown = false;
        this.page = page;
        this.column = column;
        this.row = row;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
        super.a(touchEvent, touchX, touchY);
        boolean handled = true;
        switch (touchEvent.d()) {
            case 0:
                if (this.levelSelectScene.gameState.clickSound != null) {
                    this.levelSelectScene.gameState.clickSound.e();
                }
                this.pressedDown = true;
                break;
            case 1:
                // A case-1 action starts a level only after a case-0 action on this button, since
                // only case 0 sets pressedDown.
                if (this.pressedDown) {
                    this.levelSelectScene.menuMusic.f();
                    this.levelSelectScene.gameState.levelSelectScene = null;
                    this.levelSelectScene.gameState.disposeScene(this.levelSelectScene);
                    // The level number is page * 20 + column + 1 + row * 5, giving five slots per
                    // row and twenty per page; page 1, row 2, column 3 gives 20 + 4 + 10 = 34.
                    this.levelSelectScene.gameState.selectedLevel = ((this.page * 20) + (this.column + 1)) + (this.row * 5);
                    SceneManager.getInstance().loadLevel(this.levelSelectScene.gameEngine, (this.page * 20) + (this.column + 1) + (this.row * 5));
                    break;
                }
                break;
            // Other actions return false; cases 0 and 1 return true.
            default:
                handled = false;
                break;
        }
        return handled;
    }
}

/*
 * Arrow at y 370 that moves the level-select view to the next page. It raises currentPage, clears
 * canScroll and starts two k modifiers that move levelLayer by 1200 and the background by 1250
 * toward smaller z(), matching the page steps used in createScene.
 */
package com.torlavik.adventure.scene2;

import org.andengine.c.a.k;

final class NextPageButton extends org.andengine.c.e.c {
    final LevelSelectScene levelSelectScene;

    NextPageButton(LevelSelectScene levelSelectScene, float locationX, org.andengine.opengl.c.c.c arrowTexture, org.andengine.opengl.d.e spriteVertexBufferObject) {
        super(locationX, 370.0f, arrowTexture, spriteVertexBufferObject);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.f()) {
            LevelSelectScene levelSelectScene = this.levelSelectScene;
            // currentPage changes at the tap, before either slide has run.
            levelSelectScene.currentPage++;
            this.levelSelectScene.canScroll = false;
            this.levelSelectScene.levelLayer.a(new k(this.levelSelectScene.levelLayer.z(), this.levelSelectScene.levelLayer.z() - 1200.0f, org.andengine.g.g.a.e.a()));
            // Only the background modifier carries NextPageCallback, so canScroll returns to true
            // when that slide ends.
            this.levelSelectScene.background.a(new k(this.levelSelectScene.background.z(), this.levelSelectScene.background.z() - 1250.0f, new NextPageCallback(this), org.andengine.g.g.a.e.a()));
        } else if (touchEvent.e() && this.levelSelectScene.gameState.clickSound != null) {
            this.levelSelectScene.gameState.clickSound.e();
        }
        return true;
    }
}

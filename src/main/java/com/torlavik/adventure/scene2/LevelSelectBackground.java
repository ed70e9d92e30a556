/*
 * Wide background sprite for the level-select scene, built with the fixed values 2475, 352, 5000
 * and 720. Its b override runs the superclass step with the GL state and camera, then calls c() on
 * the GL state.
 */
package com.torlavik.adventure.scene2;

final class LevelSelectBackground extends org.andengine.c.e.e {
    final LevelSelectScene levelSelectScene;

    LevelSelectBackground(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.b pTTR, org.andengine.opengl.d.e pVBO) {
        super(2475.0f, 352.0f, 5000.0f, 720.0f, pTTR, pVBO);
        this.levelSelectScene = levelSelectScene;
    }

    @Override
    protected final void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
        super.b(pGLState, pCamera);
        pGLState.c();
    }
}

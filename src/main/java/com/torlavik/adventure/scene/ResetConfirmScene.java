/*
 * Confirmation overlay for wiping saved level progress. The constructor builds a dimmed
 * full-screen background and two buttons, then registers both with the given scene. Yes clears the
 * "levels" preferences, disposes the scene and loads level selection. No hands a Runnable to
 * engineRef that takes the overlay back out of the scene, moves it to the origin and resets
 * parentScene.
 */
package com.torlavik.adventure.scene;

import com.torlavik.adventure.GameActivity;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;

public final class ResetConfirmScene
  extends org.andengine.c.b.b
{
  private float halfHeight;
  private float halfWidth;
  /**
   * Passed in by the caller and only used when No dismisses the overlay.
   */
  private org.andengine.c.a_2 parentScene;
  private String currentLevel = "0";
  
  /**
   * scene receives the buttons and is the scene No removes the overlay from; parent is only
   * touched on dismissal.
   */
  public ResetConfirmScene(org.andengine.opengl.d.e vboManager, final org.andengine.c.c.e scene, org.andengine.c.a_2 parent)
  {
    super(0.0F, 0.0F, GameState.getInstance().screenWidth, GameState.getInstance().screenWidth, vboManager);
    a(org.andengine.g.a.c.a_2.i);
    float width = GameState.getInstance().screenWidth;
    float height = GameState.getInstance().screenHeight;
    this.halfWidth = (width / 2.0F);
    this.halfHeight = (height / 2.0F);
    org.andengine.c.b.b background = new org.andengine.c.b.b(B() / 2.0F, D() / 2.0F, width, height, vboManager);
    background.a(org.andengine.g.a.c.a_2.b_3);
    background.h(0.5F);
    c(background);
    this.parentScene = parent;
    final GameState gameState = GameState.getInstance();
    org.andengine.opengl.d.e buttonVbo = gameState.bufferObjectManager;
    // Placed 120 right of centre and 400 below the vertical centre; it acts on f() without any
    // earlier-press check.
    org.andengine.c.e.c yesButton = new org.andengine.c.e.c(this.halfWidth + 120.0F, this.halfHeight - 400.0F, gameState.yesTexture, buttonVbo)
    {
      boolean pressed = false;
      
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.f())
        {
          // Wipe all saved level progress and go back to the level selection
          GameActivity activity = GameState.getInstance().activity;
          // clear() removes every key in "levels", meaning all world score strings; the
          // "play_games" totals are left as they are.
          activity.getSharedPreferences("levels", 0).edit().clear().commit();
          GameState.getInstance().disposeScene(scene);
          SceneManager.getInstance().loadLevelSelect(gameState.engineRef);
        }
        else if ((touchEvent.e()) && (GameState.getInstance().clickSound != null)) {
          GameState.getInstance().clickSound.e();
        }
        return true;
      }
    };
    org.andengine.c.e.c noButton = new org.andengine.c.e.c(this.halfWidth - 120.0F, this.halfHeight - 400.0F, gameState.noTexture, buttonVbo)
    {
      @Override
      public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY)
      {
        super.a(touchEvent, touchX, touchY);
        if (touchEvent.f())
        {
          // The removal runs inside a Runnable passed to engineRef rather than directly in the
          // touch handler.
          gameState.engineRef.a(new Runnable()
          {
            @Override
            public final void run()
            {
              scene.d(ResetConfirmScene.this);
              // The buttons stay registered with the scene, so they go back out of view with it.
              ResetConfirmScene.this.b(0.0F, 0.0F);
              ResetConfirmScene.this.parentScene.c(0.0F);
            }
          });
        }
        else if ((touchEvent.e()) && (GameState.getInstance().clickSound != null)) {
          GameState.getInstance().clickSound.e();
        }
        return true;
      }
    };
    c(yesButton);
    c(noButton);
    scene.a((org.andengine.c.c.d) yesButton);
    scene.a((org.andengine.c.c.d) noButton);
  }
}

/*
 * Timer callback that counts down a level. While the level is not finished, each firing redraws
 * the time text from timeLeft and shows a one-time hurry-up warning once timeLeft is 50 or lower.
 * When timeLeft is no longer positive it ends the level through levelCompleted(true, true), and
 * every firing then decrements timeLeft.
 */
package com.torlavik.adventure.scene2;

import com.torlavik.adventure.R;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.f.b_2;

final class CountdownHandler implements org.andengine.b.b.b.a_2 {
    final LevelScene levelScene;
    /**
     * Stays true after the first warning, so the animation, text and sound are added only once per
     * handler.
     */
    boolean warned;

    CountdownHandler(LevelScene levelScene) {
        this.levelScene = levelScene;
        this.warned = false;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (!this.levelScene.finished) {
            if (this.levelScene.timeLeft > 0) {
                // Show the warning only once when the remaining time gets low
                if (this.levelScene.timeLeft <= 50 && !this.warned) {
                    this.levelScene.timeText.a(new org.andengine.c.a.i(new p(new o(0.9f, 1.0f, 1.1f), new o(0.9f, 1.1f, 1.0f))));
                    this.warned = true;
                    final b_2 text = new b_2(600.0f, 450.0f, this.levelScene.gameState.font, this.levelScene.gameState.activity.getString(R.string.hurry_up), this.levelScene.bufferObjectManager);
                    this.levelScene.hud.c(text);
                    if (this.levelScene.gameState.hurryUpSound != null) {
                        this.levelScene.gameState.hurryUpSound.e();
                    }
                    // After a 2-second modifier on the scene completes, its callback applies a
                    // further modifier to the hurry-up text.
                    this.levelScene.a(new org.andengine.c.a.c(2.0f, new org.andengine.c.a.h.a_2() {
                        @Override
                        public final void a(Object item) {
                        }

                        @Override
                        public final void a(org.andengine.g.g.g modifier, Object item) {
                            text.a(new org.andengine.c.a.a_2(5.0f, 1.0f, 0.0f));
                        }
                    }));
                }
                this.levelScene.timeText.a(this.levelScene.gameState.activity.getString(R.string.time) + "\n" + this.levelScene.timeLeft);
            } else {
                this.levelScene.levelCompleted(true, true);
            }
            // The decrement follows the display, so the text shows the value from before this
            // tick: starting from 1, the text shows 1, then the next firing finds 0 and calls
            // levelCompleted.
            this.levelScene.timeLeft = this.levelScene.timeLeft - 1;
        }
    }
}

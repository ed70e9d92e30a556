/*
 * Builds an options overlay with a back button and two draggable knobs whose position along a
 * 400-unit span centred on screenWidth / 2 maps to a 0 to 1 fraction, stored under "sound_effects"
 * and "sound_music" in the "sound" preferences. The constructor reads screen size, regions, font,
 * camera, engine and activity from the GameState singleton, so initContext and resource loading
 * must run first. While a knob is being dragged, each move passes its fraction to the engine; when
 * dragging ends the fraction is committed to preferences. The back button passes returnScene to
 * the parent inside a Runnable given to the engine.
 */
package com.torlavik.adventure.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlavik.adventure.core.GameState;

import org.andengine.c.f.b_2;

public final class SoundOptionsScene extends org.andengine.c.c.e {

    private String valueText = "0";

    private org.andengine.c.c.b.a_2 returnScene;
    private b_2 mfxLabel;
    private b_2 sfxLabel;
    private org.andengine.c.e.c musicSlider;
    private org.andengine.c.e.c sfxSlider;
    private float centerX;
    /**
     * Vertical anchor for the layout: back button at baseY - 130, music knob at +115 and label at
     * +172, effects knob at +280 and label at +336, so with 400 the knobs sit at 515 and 680.
     */
    private float baseY = 400;

    SharedPreferences prefs;

    private org.andengine.c.b.b background;

    /**
     * Field initialisers run before the constructor body, while centerX is still 0, so these start
     * at -200 and 200 until the constructor recomputes them.
     */
    int minX = (int)(centerX - 200);
    int maxX = (int)(centerX + 200);

    public SoundOptionsScene(org.andengine.opengl.d.e vboManager, final org.andengine.c.c.e parent, org.andengine.c.c.b.a_2 returnScene) {

        this.returnScene = returnScene;
        this.prefs = GameState.getInstance().activity.getSharedPreferences("sound", Context.MODE_PRIVATE);

        this.aK = false;

        this.aL = true;

        float desiredWidth = GameState.getInstance().screenWidth;
        float desiredHeight = GameState.getInstance().screenHeight;


        centerX = desiredWidth / 2f;

        background = new org.andengine.c.b.b(0, 0, desiredWidth, desiredHeight, vboManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(0.5f);
        c(background);

        // Slider tracks for sound effects and music
        org.andengine.c.e.e heightBar = new org.andengine.c.e.e(centerX, baseY + 280,  GameState.getInstance().sliderTrackRegion, vboManager);
        org.andengine.c.e.e heightHandle = new org.andengine.c.e.e(centerX, baseY + 115,  GameState.getInstance().sliderTrackRegion, vboManager);
        background.c(heightBar);
        background.c(heightHandle);

        // Back button
        final GameState state = GameState.getInstance();
        org.andengine.c.e.c backButton = new org.andengine.c.e.c(centerX, baseY - 130, state.backButtonRegion, state.bufferObjectManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    state.engineRef.a(new Runnable() {
                        @Override
                        public void run() {
                            parent.a(SoundOptionsScene.this.returnScene);
                        }
                    });
                } else if (pSceneTouchEvent.e()) {
                    // The click sound plays only when clickSound has been assigned.
                    if (GameState.getInstance().clickSound != null) {
                        GameState.getInstance().clickSound.e();
                    }
                }
                return true;
            }
        };

        // Recomputed now that centerX is known; with centerX 310 the span is 110 to 510, and both
        // knob handlers read these bounds.
        this.minX = (int)(centerX - 200);
        this.maxX = (int)(centerX + 200);


        // A stored fraction f gives sliderX = centerX - 200 + 400f; with nothing stored the
        // default 1 gives 510 when centerX is 310.
        float sliderX = ((prefs.getFloat("sound_effects", 1) * 400) + (centerX - 200));
        sfxSlider = new org.andengine.c.e.c(sliderX, 280 + (baseY),  GameState.getInstance().sliderKnobRegion, GameState.getInstance().bufferObjectManager) {
            // Per-knob flag, set when e() holds and cleared on any event where neither e() nor g()
            // holds; moves are applied only while it is set.
            boolean dragging = false;
            @Override
            public final boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
                if (event.e()) {
                    dragging = true;
                } else if (event.g()) {
                    if (dragging) {
                        float currentX = z();
                        // The move applies only when z() lies within minX..maxX; event.a() minus a
                        // fixed 300 is then clamped to that range and passed to b(). With centerX
                        // 310: a() of 750 gives 450, kept; a() of 900 gives 600, clamped to 510.
                        if (currentX >= SoundOptionsScene.this.minX && currentX <= SoundOptionsScene.this.maxX) {
                            if (event.a() - 300 < SoundOptionsScene.this.minX) {
                                b((float) SoundOptionsScene.this.minX);
                            } else {
                                if (event.a() - 300 > SoundOptionsScene.this.maxX) {
                                    b((float) SoundOptionsScene.this.maxX);
                                } else {
                                    b(event.a() - 300f);
                                }
                            }
                            // Maps z() back to a fraction: 450 with minX 110 gives 340 / 400 =
                            // 0.85.
                            float percentage = (z() - SoundOptionsScene.this.minX) / 400f;
                            GameState.getInstance().engineRef.c().a(percentage);
                        }
                    }
                } else {
                    // Any other event ends the drag and commits the current fraction synchronously
                    // with commit(), even if the knob was never moved.
                    dragging = false;
                    float percentage = (z() - SoundOptionsScene.this.minX) / 400f;
                    prefs.edit().putFloat("sound_effects", percentage).commit();
                }
                return super.a(event, localX, localY);
            }
        };


        sliderX = ((prefs.getFloat("sound_music", 1) * 400) + (centerX - 200));
        musicSlider = new org.andengine.c.e.c(sliderX, 115 + (baseY),  GameState.getInstance().sliderKnobRegion, GameState.getInstance().bufferObjectManager) {
            boolean dragging = false;
            @Override
            public final boolean a(org.andengine.e.b.a_2 event, float localX, float localY) {
                if (event.e()) {
                    dragging = true;
                } else if (event.g()) {
                    if (dragging) {
                        float currentX = z();
                        if (currentX >= SoundOptionsScene.this.minX && currentX <= SoundOptionsScene.this.maxX) {
                            if (event.a() - 300 < SoundOptionsScene.this.minX) {
                                b((float) SoundOptionsScene.this.minX);
                            } else {
                                if (event.a() - 300 > SoundOptionsScene.this.maxX) {
                                    b((float) SoundOptionsScene.this.maxX);
                                } else {
                                    b(event.a() - 300f);
                                }
                            }
                            float percentage = (z() - SoundOptionsScene.this.minX) / 400f;
                            // Identical to the effects knob except that the fraction goes to
                            // engineRef.d() and is saved under "sound_music".
                            GameState.getInstance().engineRef.d().a(percentage);
                        }
                    }
                } else {
                    dragging = false;
                    float percentage = (z() - SoundOptionsScene.this.minX) / 400f;
                    prefs.edit().putFloat("sound_music", percentage).commit();
                }
                return super.a(event, localX, localY);
            }
        };
        background.c(sfxSlider);
        background.c(musicSlider);

        this.a((org.andengine.c.c.d) sfxSlider);
        this.a((org.andengine.c.c.d) musicSlider);

        this.background.c(backButton);
        this.a((org.andengine.c.c.d) backButton);
        org.andengine.b.a.b camera = GameState.getInstance().camera;

        this.returnScene = returnScene;
        // Places both knobs again after construction; the music default here is 0.3 instead of the
        // 1 used above, so with nothing stored the music knob ends at 310 - 200 + 120 = 230 when
        // centerX is 310.
        musicSlider.b(this.centerX - 200 + prefs.getFloat("sound_music", (float) 0.3) * 400);
        sfxSlider.b(this.centerX - 200 + prefs.getFloat("sound_effects", 1) * 400);

        parent.aL = true;

        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;


        // Both labels sit at centerX - 160, 40 units inside the start of the span, and 56 or 57
        // units past their knob's vertical position.
        mfxLabel = new b_2(centerX - 160, baseY + 172, GameState.getInstance().fontMain, "MFX", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().bufferObjectManager);
        mfxLabel.g(0.55f);
        background.c(mfxLabel);

        sfxLabel = new b_2(centerX - 160, baseY + 336, GameState.getInstance().fontMain, "SFX", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().bufferObjectManager);
        sfxLabel.g(0.55f);
        background.c(sfxLabel);

        b(camera.m(), camera.n() + 20f);
    }
}

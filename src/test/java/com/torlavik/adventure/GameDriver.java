package com.torlavik.adventure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.torlavik.adventure.base.BaseScene;
import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.core.SceneManager;
import com.torlavik.adventure.scene2.LevelScene;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Starts GameActivity in Robolectric and acts on it as a player does: touches on its view, keys and the clock. */
public class GameDriver {
    /** The on-screen controls: the pad's left and right halves, its height, and the buttons along the bottom. */
    static final float LEFT_X = 86, RIGHT_X = 214, PAD_Y = 90, DOWN_X = 810, SHOT_X = 960, JUMP_X = 1110, BUTTON_Y = 80;

    public final GameActivity activity;

    public GameDriver() {
        // On Android each start is a new process, but the tests share one: the game's two
        // singletons start over. The scene manager takes the engine when it is made, so it is
        // renewed once the activity has made its engine.
        renew(GameState.getInstance(), new GameState());
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        renew(SceneManager.getInstance(), new SceneManager());
        SceneManager.getInstance().setScene((BaseScene) scene());
    }

    /**
     * Copies every instance field of the new object into the existing one, so code already holding
     * the singleton sees the reset state. Static fields are skipped so the instance itself stays,
     * and only fields declared in its own class are copied.
     */
    private static void renew(Object singleton, Object fresh) {
        try {
            for (Field field : singleton.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(singleton, field.get(fresh));
                }
            }
        } catch (IllegalAccessException e) {
            // Turns the checked reflection failure into a test failure.
            throw new AssertionError(e);
        }
    }

    /** Lets the game clock run. */
    public GameDriver hold(float seconds) {
        // Advances Robolectric's main looper and runs the tasks due in that time. Seconds are
        // rounded to whole milliseconds: 0.05 is 50 ms and 0.0004 is 0, no time at all.
        ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
        return this;
    }

    /** Loads a level as the game does, with the saved power level, and waits out the countdown. */
    public LevelScene play(int index, int power) {
        // Waits before loading so earlier scenes have done their work.
        hold(3);
        // The power level is stored before loadLevel, which reads it for the player.
        activity.getSharedPreferences("levels", 0).edit().putInt("playerState", power).commit();
        SceneManager.getInstance().loadLevel(activity.l_2, index);
        hold(1);
        LevelScene level = (LevelScene) scene();
        // One second in, the countdown is still running; 3.5 s more ends it.
        assertFalse(level.started);
        hold(3.5f);
        assertTrue(level.started);
        return level;
    }

    /** The first child of the level of the given kind. */
    static <T> T find(LevelScene level, Class<T> kind) {
        // Only the level's direct children are searched. The first match in child order wins, and
        // null means none.
        for (int i = 0; i < level.M(); i++) {
            if (kind.isInstance(level.c(i))) {
                return kind.cast(level.c(i));
            }
        }
        return null;
    }

    public org.andengine.c.c.e scene() {
        return activity.l_2.getScene();
    }

    /** One touch event at screen coordinates of the 1200x704 camera view, y up. */
    public GameDriver touch(int action, float x, float y) {
        View view = activity.findViewById(android.R.id.content);
        view = ((android.view.ViewGroup) view).getChildAt(0);
        org.andengine.b.a.b camera = activity.l_2.getCamera();
        // Before layout the view can be 0 wide. The camera size is then used, so the coordinates
        // pass through unscaled.
        float width = view.getWidth() > 0 ? view.getWidth() : camera.getWidth();
        float height = view.getHeight() > 0 ? view.getHeight() : camera.getHeight();
        long now = SystemClock.uptimeMillis();
        // Screen y grows downward, so y is flipped. With a 1200x704 view, PAD_Y 90 becomes 614.
        MotionEvent event = MotionEvent.obtain(now, now, action, x * width / camera.getWidth(), height - y * height / camera.getHeight(), 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool once dispatched, and must not be used again.
        event.recycle();
        return this;
    }

    public GameDriver tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Down and up are 50 ms apart so the game sees a press, then 50 ms pass after the release.
        hold(0.05f);
        touch(MotionEvent.ACTION_UP, x, y);
        return hold(0.05f);
    }

    public GameDriver back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return hold(0.05f);
    }

    /** The shown scene, its child scenes and, in a level, its state. */
    public String show() {
        org.andengine.c.c.e scene = scene();
        StringBuilder text = new StringBuilder("scene: ").append(scene.getClass().getSimpleName());
        for (org.andengine.c.c.e child = scene.getChildScene(); child != null; child = child.getChildScene()) {
            text.append("  child: ").append(child instanceof org.andengine.c.c.b.a_2 ? "menu" : child.getClass().getSimpleName());
        }
        if (scene instanceof LevelScene) {
            LevelScene level = (LevelScene) scene;
            text.append(String.format("%nlevel %d  score %d  coins %d  time %d  power %d  player %.0f,%.0f",
                    level.levelIndex, level.score, level.coins, level.timeLeft, level.player.powerLevel,
                    level.player.z(), level.player.A()));
        }
        return text.toString();
    }
}

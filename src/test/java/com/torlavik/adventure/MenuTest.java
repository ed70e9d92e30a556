/*
 * Each test starts on the main menu, reached by a 3 s hold in the field initialiser. The tests
 * check three of its controls. Continue goes through LoadingScene to the level select. Dragging
 * the music knob saves and applies the volume. The back key ends the process with status 0.
 */
package com.torlavik.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.MotionEvent;

import com.torlavik.adventure.scene.SoundOptionsScene;
import com.torlavik.adventure.scene2.LevelSelectScene;
import com.torlavik.adventure.scene2.LoadingScene;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final GameDriver game = new GameDriver().hold(3);

    @Test
    public void continueOpensTheLevelSelect() {
        game.tap(600, 130);
        // The loading scene shows at once after the tap; 0.5 s later it has given way to the level
        // select.
        assertTrue(game.scene() instanceof LoadingScene);
        game.hold(0.5f);
        assertTrue(game.scene() instanceof LevelSelectScene);
    }

    @Test
    public void musicKnobDraggedToTheMiddleSetsAndSavesHalfVolume() {
        game.tap(880, 130);
        assertTrue(game.scene().getChildScene() instanceof SoundOptionsScene);
        // The knob sits at 0.2 of its 400-wide track, which spans x 400 to 800 on screen.
        game.touch(MotionEvent.ACTION_DOWN, 480, 387).hold(0.05f);
        // The drag moves the knob 130 to the right; the saved and the applied music volume must
        // both be 0.5 within 0.01.
        game.touch(MotionEvent.ACTION_MOVE, 610, 387).hold(0.05f);
        game.touch(MotionEvent.ACTION_UP, 610, 387).hold(0.05f);
        assertEquals(0.5f, game.activity.getSharedPreferences("sound", 0).getFloat("sound_music", -1), 0.01f);
        assertEquals(0.5f, game.activity.l_2.d().getMasterVolume(), 0.01f);
    }

    @Test
    public void backKeyExits() {
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission but turns System.exit into a SecurityException
        // carrying the status, so the test process keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.back();
            fail("the back key did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // The previous manager is put back in finally, so later tests run under it whatever
            // happened.
            System.setSecurityManager(previous);
        }
    }
}

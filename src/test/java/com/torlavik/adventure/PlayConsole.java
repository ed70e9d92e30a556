/*
 * Reads commands from standard input one line at a time and turns each into a GameDriver call: a
 * tap, a touch with a down, move or up action, a wait of some seconds, or the back key. After each
 * known command, and once at the start, it prints what game.show() returns. An unknown command
 * prints the usage line instead.
 */
package com.torlavik.adventure;

import android.view.MotionEvent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the launcher runs: one command a line on standard input, the shown scene and state printed after each. */
@RunWith(RobolectricTestRunner.class)
public class PlayConsole {
    @Test
    public void play() throws Exception {
        GameDriver game = new GameDriver();
        System.out.println(game.show());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            // Trimming first means an empty line gives the single word "", which the show case
            // takes. A command given without its numbers, or with a number that does not parse,
            // throws and ends the run.
            String[] word = line.trim().split("\\s+");
            switch (word[0]) {
                case "tap": game.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "down": game.touch(MotionEvent.ACTION_DOWN, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "move": game.touch(MotionEvent.ACTION_MOVE, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "up": game.touch(MotionEvent.ACTION_UP, Float.parseFloat(word[1]), Float.parseFloat(word[2])); break;
                case "hold": game.hold(Float.parseFloat(word[1])); break;
                case "back": game.back(); break;
                case "show": case "": break;
                // The continue skips the print below, so only the usage line is shown for an
                // unknown command.
                default: System.out.println("commands: tap X Y, down X Y, move X Y, up X Y, hold SECONDS, back, show"); continue;
            }
            System.out.println(game.show());
        }
    }
}

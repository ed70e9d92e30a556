package com.torlavik.adventure;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** Starts the game in Robolectric; PlayConsole reads the typed commands (see README). */
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(PlayConsole.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit code 0 only when every test passed, so scripts can check the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

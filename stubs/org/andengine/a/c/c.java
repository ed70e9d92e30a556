// Stand-in for the engine's SoundManager (obfuscated name), written from the project's callers: it keeps the master volume.
package org.andengine.a.c;

public class c {
    private float masterVolume = 1f;

    /** setMasterVolume */
    public void a(float volume) {
        masterVolume = volume;
    }
}

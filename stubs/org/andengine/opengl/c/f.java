// Stand-in for the engine's TextureOptions (obfuscated name), written from the project's callers: filtering presets (nothing draws here).
package org.andengine.opengl.c;

public class f {
    /** BILINEAR */
    public static final f b = new f();
    /** REPEATING_BILINEAR */
    public static final f d = new f();
    /** DEFAULT */
    public static final f i = new f();

    private f() {
    }
}

// Stand-in for the engine's ITexture (readable name, never named by the project): a texture that is loaded or unloaded.
package org.andengine.opengl.c;

public interface ITexture {
    /** load */
    void f();

    /** unload */
    void g();
}

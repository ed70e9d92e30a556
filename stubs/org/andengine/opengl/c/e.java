// Stand-in for the engine's TextureManager (obfuscated name), written from the project's callers: the owner textures are created with.
package org.andengine.opengl.c;

public class e {
}

// Stand-in for the engine's VertexBufferObjectManager (obfuscated name), written from the project's callers: handed to every entity, holds nothing.
package org.andengine.opengl.d;

public class e {
}

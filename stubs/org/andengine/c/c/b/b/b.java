// Stand-in for the engine's SpriteMenuItem (obfuscated name), written from the project's callers.
package org.andengine.c.c.b.b;

public class b extends org.andengine.c.e.e implements a_2 {
    private final int id;

    public b(int id, org.andengine.opengl.c.c.b textureRegion, org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(0f, 0f, textureRegion, vertexBufferObjectManager);
        this.id = id;
    }

    @Override
    public int b() {
        return this.id;
    }

    @Override
    public void onSelected() {
    }

    @Override
    public void onUnselected() {
    }
}

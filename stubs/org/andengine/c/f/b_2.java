// Stand-in for the engine's Text (obfuscated name), written from the project's callers.
// Keeps its text; with no renderer it has no glyph size.
package org.andengine.c.f;

public class b_2 extends org.andengine.c.d.b {
    private CharSequence text;

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0f, 0f);
        this.text = text;
    }

    public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text, c textOptions,
            org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, vertexBufferObjectManager);
    }

    /** setText. */
    public void a(CharSequence text) {
        // Takes any length; the engine's Text throws past its character capacity.
        this.text = text;
    }

    public CharSequence getText() {
        return this.text;
    }
}

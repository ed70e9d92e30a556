// Stand-in for the engine's Color (obfuscated name), written from the project's callers.
package org.andengine.g.a.c;

public class a_2 {
    public static final a_2 a = new a_2(1f, 1f, 1f);
    public static final a_2 b_3 = new a_2(0f, 0f, 0f);
    public static final a_2 h = new a_2(1f, 0.75f, 0.8f);
    public static final a_2 i = new a_2(0f, 0f, 0f, 0f);

    /**
     * Components are final in this stub, so a colour never changes once made, unlike the engine's
     * Color, which has setters.
     */
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    public a_2(float red, float green, float blue) {
        this(red, green, blue, 1f);
    }

    public a_2(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    public float getAlpha() {
        return this.alpha;
    }
}

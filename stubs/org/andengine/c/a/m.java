// Stand-in for the engine's PathModifier (obfuscated name), written from the project's callers.
// Moves the entity's centre along the path's points at an even speed.
package org.andengine.c.a;

public class m extends d {
    /** A path takes three seconds. */
    private static final float DURATION = 3f;

    private final b path;

    public m(b path, h.a_2 listener) {
        super(DURATION, listener, null);
        this.path = path;
    }

    @Override
    protected void onProgress(org.andengine.c.b_2 item, float progress) {
        int count = this.path.count;
        if (count == 0) {
            return;
        }
        float total = 0f;
        for (int i = 1; i < count; i++) {
            total += this.path.segmentLength(i);
        }
        float distance = total * progress;
        for (int i = 1; i < count; i++) {
            float length = this.path.segmentLength(i);
            if (distance <= length && length > 0f) {
                float t = distance / length;
                item.b(this.path.a[i - 1] + (this.path.a[i] - this.path.a[i - 1]) * t,
                        this.path.b[i - 1] + (this.path.b[i] - this.path.b[i - 1]) * t);
                return;
            }
            distance -= length;
        }
        item.b(this.path.a[count - 1], this.path.b[count - 1]);
    }

    /** PathModifier.Path: the points, x in a and y in b. */
    public static class b {
        public final float[] a;
        public final float[] b;
        private int count;

        public b(int capacity) {
            this.a = new float[capacity];
            this.b = new float[capacity];
        }

        /** to(x, y): appends a point. */
        public b a(float x, float y) {
            this.a[this.count] = x;
            this.b[this.count] = y;
            this.count++;
            return this;
        }

        private float segmentLength(int i) {
            float dx = this.a[i] - this.a[i - 1];
            float dy = this.b[i] - this.b[i - 1];
            return (float) Math.sqrt(dx * dx + dy * dy);
        }
    }
}

// Stand-in for the engine's SequenceEntityModifier (obfuscated name), written from the project's callers.
// Runs its modifiers one after another.
package org.andengine.c.a;

public class p implements h {
    private final h[] modifiers;
    private int index;
    private boolean finished;

    /**
     * The stub does no check for an empty array, whereas AndEngine's SequenceModifier rejects one
     * with an IllegalArgumentException.
     */
    public p(h... modifiers) {
        this.modifiers = modifiers;
    }

    @Override
    public float onUpdate(float secondsElapsed, org.andengine.c.b_2 item) {
        float remaining = secondsElapsed;
        while (!this.finished) {
            h current = this.modifiers[this.index];
            remaining -= current.onUpdate(remaining, item);
            if (!current.isFinished()) {
                break;
            }
            this.index++;
            if (this.index >= this.modifiers.length) {
                this.finished = true;
            }
        }
        return secondsElapsed - remaining;
    }

    @Override
    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void reset() {
        this.index = 0;
        this.finished = this.modifiers.length == 0;
        for (h modifier : this.modifiers) {
            modifier.reset();
        }
    }
}

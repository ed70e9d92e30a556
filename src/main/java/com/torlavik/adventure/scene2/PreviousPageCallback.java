/*
 * Completion listener for the background slide started by PreviousPageButton; its two-argument a
 * sets canScroll back to true, and the one-argument a does nothing.
 */
package com.torlavik.adventure.scene2;

final class PreviousPageCallback implements org.andengine.c.a.h.a_2 {
    final PreviousPageButton button;

    PreviousPageCallback(PreviousPageButton button) {
        this.button = button;
    }

    @Override
    public final void a(Object object) {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object object) {
        this.button.levelSelectScene.canScroll = true;
    }
}

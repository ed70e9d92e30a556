/*
 * Counts bumps on a HitTarget. a(Object) only sets touched. a(g, Object) raises the target's aM by
 * one while it is below 2, playing the block hit sound each time. Once aM is 2 or more, it plays
 * the sound, hides the target, switches off its body and its sprite in the scene, lowers
 * hitTargetCount and refreshes the scene. touched is cleared on every path.
 */
package com.torlavik.adventure.entity;

import com.torlavik.adventure.core.GameState;
import com.torlavik.adventure.scene2.LevelScene;

public final class HitTargetBumpListener implements org.andengine.c.a.h.a_2 {
    final HitTarget target;
    final LevelScene scene;

    public HitTargetBumpListener(HitTarget hitTarget, LevelScene levelScene) {
        this.target = hitTarget;
        this.scene = levelScene;
    }

    @Override
    public final void a(Object object) {
        target.touched = true;
    }

    @Override
    public final void a(org.andengine.g.g.g f2, Object object) {

        // From an aM of 0, two bumps only count up and play the sound, and the third removes the
        // target. An aM already at 2 or above removes it on the first bump.
        if (target.aM < 2) {
            target.aM++;

            if (target.aM == 0) {
                if (GameState.getInstance().blockHitSound != null)
                    GameState.getInstance().blockHitSound.e();
            } else {
                if (GameState.getInstance().blockHitSound != null)
                    GameState.getInstance().blockHitSound.e();
            }
        } else {
            if (GameState.getInstance().blockHitSound != null)
                GameState.getInstance().blockHitSound.e();

            // The target is hidden and its body turned off before the scene is told of the
            // removal.
            target.b(false);
            target.body.setActive(false);
            scene.setSpriteActive(target, false);

            // one target fewer, never below zero
            scene.hitTargetCount--;
            if (scene.hitTargetCount < 0)
                scene.hitTargetCount = 0;
            scene.refresh();
        }
        // Also cleared after removal, so only a later a(Object) sets it again.
        target.touched = false;
    }
}

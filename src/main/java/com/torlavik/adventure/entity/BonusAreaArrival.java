/*
 * Runs 0.3 s after PipeSinkListener starts the screen transition, and finishes a drop into a pipe.
 * It turns on the alternate backdrop, saves the current music into the player's musicBeforeWarp,
 * and then picks the new track by the scene's areaType. After that it makes the body dynamic
 * again, resets the camera bounds, places the body at landX, tells the scene about the warp, and
 * clears warping and inAction. It reads all of these values from the PipeSinkListener it holds.
 */
package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torlavik.adventure.core.GameState;

import org.andengine.b.b.b.b;

final class BonusAreaArrival implements org.andengine.b.b.b.a_2 {
    final PipeSinkListener outer;

    BonusAreaArrival(PipeSinkListener sinkListener) {
        outer = sinkListener;
    }

    @Override
    public final void a(b paramb) {
        GameState.getInstance().settings.backdrop.setAlternate(true);
        // The track is saved before the switch so that PipeExitListener or WarpReturnTimer can
        // restore it when the player leaves.
        outer.player.musicBeforeWarp = GameState.getInstance().settings.currentMusic;
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.f();
        // An areaType other than 0 or 2 leaves the old track as current music, so l() and e() are
        // called on that track again.
        if (outer.scene.areaType == 0) {
            GameState.getInstance().settings.currentMusic = GameState.getInstance().mainMusic;
        } else if (outer.scene.areaType == 2) {
            GameState.getInstance().settings.currentMusic = GameState.getInstance().alternateMusic;
        }
        if (GameState.getInstance().settings.currentMusic != null)
            GameState.getInstance().settings.currentMusic.l();
        if ((!outer.player.dead) && (GameState.getInstance().settings.currentMusic != null))
            GameState.getInstance().settings.currentMusic.e();
        outer.player.body.setType(BodyDef.BodyType.DynamicBody);
        // The left bound is areaMinX + 64; the right bound is areaMaxX.
        outer.player.camera.a(outer.areaMinX + 64.0F, outer.areaMaxX, outer.player.camera.d());
        // x is landX at the 1/32 body scale used by every setTransform here. y is fixed at
        // 23.4375, which is 750 / 32.
        outer.player.body.setTransform(outer.landX / 32.0F, 23.4375F, 0.0F);
        outer.scene.onPlayerWarped();
        outer.player.warping = false;
        if (outer.player.swimming) {
            outer.player.setRunState();
        } else {
            // Marks a player who is not swimming grounded so later frame updates use the ground branch.
            outer.player.footContacts = 1;
            outer.player.setRunState();
        }
        outer.player.inAction = false;
    }
}

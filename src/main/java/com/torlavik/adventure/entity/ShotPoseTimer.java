/*
 * Runs 0.2 s after playShotPose and sets aM again. With horizontal speed it calls updateAnimation
 * if vertical speed is zero, or setRunState if it is not. Without horizontal speed it puts
 * previousFrame back only when that value is not 10 or 21 and the body moves vertically; otherwise
 * it writes 11 at level 2 or 0.
 */
package com.torlavik.adventure.entity;

import org.andengine.b.b.b.b;

public final class ShotPoseTimer implements org.andengine.b.b.b.a_2 {
  final int previousFrame;
  final PlayerActor player;

  public ShotPoseTimer(PlayerActor playerActor, int previousFrame) {
    player = playerActor;
    this.previousFrame = previousFrame;
  }

  @Override
  public final void a(b paramb) {
    if (player.body.getLinearVelocity().x != 0.0F) {
      if (player.body.getLinearVelocity().y == 0.0F) {
        player.updateAnimation();
      } else {
        player.setRunState();
      }
    } else if ((previousFrame != 21) && (previousFrame != 10)) {
      if (player.body.getLinearVelocity().y == 0.0F) {
        if (player.powerLevel == 2) {
          player.aM = 11;
        } else {
          player.aM = 0;
        }
      } else {
        player.aM = previousFrame;
      }
    } else if (player.powerLevel == 2) {
      player.aM = 11;
    } else {
      player.aM = 0;
    }
  }
}

package com.torlavik.adventure.entity;

import org.andengine.b.b.b.b;

/**
 * Picks a frame once the timer fires. Movement and vertical speed are compared to exactly 0.
 */
public final class PlayerActor$4 implements org.andengine.b.b.b.a_2 {
  final int animation;
  final PlayerActor player;

  public PlayerActor$4(PlayerActor playerActor, int paramInt) {
    player = playerActor;
    animation = paramInt;
  }

  @Override
  public final void a(b paramb) {
    if (player.body.getLinearVelocity().x != 0.0F) {
      if (player.body.getLinearVelocity().y == 0.0F) {
        player.updateAnimation();
      } else {
        player.setRunState();
      }
    } else if ((animation != 21) && (animation != 10)) {
      if (player.body.getLinearVelocity().y == 0.0F) {
        if (player.powerLevel == 2) {
          player.aM = 11;
        } else {
          player.aM = 0;
        }
      } else {
        player.aM = animation;
      }
    } else if (player.powerLevel == 2) {
      player.aM = 11;
    } else {
      player.aM = 0;
    }
  }
}

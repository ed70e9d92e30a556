/*
 * Callback that makes the platform fall: it runs dropFromPlatform, then switches the body to
 * DynamicBody so Box2D simulates it under gravity.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;

//timer callback that lets the falling platform drop
final class FallingPlatformDrop implements org.andengine.b.b.b.a_2 {
    final FallingPlatform platform;

    FallingPlatformDrop(FallingPlatform platform) {
        super();
        this.platform = platform;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        this.platform.dropFromPlatform();
        this.platform.body.setType(BodyDef.BodyType.DynamicBody);
    }
}

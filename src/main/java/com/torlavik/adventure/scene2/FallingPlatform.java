/*
 * Physics platform that watches the player on each update. While the player stands on it, it adds
 * a FallingPlatformDrop built with 0.05F. When that callback fires, the platform calls
 * dropFromPlatform and its body becomes dynamic.
 */
package com.torlavik.adventure.scene2;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.torlavik.adventure.entity.PhysicsSprite;
import com.torlavik.adventure.entity.PlayerActor;

final class FallingPlatform extends PhysicsSprite {
    final LevelScene levelScene;

    FallingPlatform(LevelScene levelScene, float x, float y, org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e bufferObjectManager, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 listener, PlayerActor player, int index) {
        super(x, y, texture, bufferObjectManager, physicsWorld, bodyType, fixtureDef, listener, 2, player, 0.0F, index);
        this.levelScene = levelScene;
    }

    /**
     * Arms the drop timer only while the player touches this platform, is alive and has
     * getLinearVelocity().y <= 0.
     */
    @Override
    public final void update() {
        // The second test passes when player A() - player D()/2 + this D()/2 + 5 > this A(). For
        // example, with player D()=64, platform D()=32 and platform A()=300, the player's A() must
        // exceed 311.
        if (this.levelScene.player.a(this) && this.levelScene.player.A() - this.levelScene.player.D() / 2.0F + this.D() / 2.0F + 5.0F > this.A() && this.levelScene.player.body.getLinearVelocity().y <= 0.0F && !this.levelScene.player.dead) {
            // This b is created again on every update that passes the test, not only on the first.
            this.a(  new org.andengine.b.b.b.b(0.05F, new FallingPlatformDrop(this)));
        }

    }
}

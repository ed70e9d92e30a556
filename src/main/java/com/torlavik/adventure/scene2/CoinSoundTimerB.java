package com.torlavik.adventure.scene2;

/**
 * Timer callback for CollectibleContact; it plays the coin sound only when that asset is non-null.
 */
final class CoinSoundTimerB implements org.andengine.b.b.b.a_2 {
    final CollectibleContact itemBlock;

    CoinSoundTimerB(CollectibleContact itemBlock) {
        super();
        this.itemBlock = itemBlock;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.itemBlock.levelScene.gameState.coinSound != null) {
            this.itemBlock.levelScene.gameState.coinSound.e();
        }

    }
}

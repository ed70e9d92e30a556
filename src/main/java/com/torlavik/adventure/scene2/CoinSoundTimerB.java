package com.torlavik.adventure.scene2;

/**
 * Timer callback for ItemBlockB; it plays the coin sound only when that asset is non-null.
 */
final class CoinSoundTimerB implements org.andengine.b.b.b.a_2 {
    final ItemBlockB itemBlock;

    CoinSoundTimerB(ItemBlockB itemBlock) {
        super();
        this.itemBlock = itemBlock;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.itemBlock.levelScene.assets.coinSound != null) {
            this.itemBlock.levelScene.assets.coinSound.e();
        }

    }
}

package com.torlavik.adventure.scene2;

//plays the coin sound shortly after an inactive coin block gives its last coin
final class CoinSoundTimerAlt implements org.andengine.b.b.b.a_2 {
    final ItemBlock itemBlock;

    CoinSoundTimerAlt(ItemBlock itemBlock) {
        super();
        this.itemBlock = itemBlock;
    }

    /**
     * Runs 0.1 s after the final coin of an inactive block is paid; it is skipped when the coin
     * sound asset is null.
     */
    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.itemBlock.levelScene.gameState.coinSound != null) {
            this.itemBlock.levelScene.gameState.coinSound.e();
        }

    }
}

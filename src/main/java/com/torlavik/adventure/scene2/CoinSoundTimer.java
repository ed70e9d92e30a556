package com.torlavik.adventure.scene2;

//plays the coin sound shortly after a coin block is hit
final class CoinSoundTimer implements org.andengine.b.b.b.a_2 {
    final ItemBlock itemBlock;

    CoinSoundTimer(ItemBlock itemBlock) {
        super();
        this.itemBlock = itemBlock;
    }

    /**
     * ItemBlock fires this 0.1 s after the block hit; the coin sound is skipped when that asset is
     * null.
     */
    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        if (this.itemBlock.levelScene.gameState.coinSound != null) {
            this.itemBlock.levelScene.gameState.coinSound.e();
        }

    }
}

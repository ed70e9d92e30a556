package com.torlavik.adventure.scene2;

//deactivates a coin block when its timer runs out
final class ItemBlockReset implements org.andengine.b.b.b.a_2 {
    final ItemBlock itemBlock;

    ItemBlockReset(ItemBlock itemBlock) {
        super();
        this.itemBlock = itemBlock;
    }

    /**
     * Runs 3 s after a coin hit; later hits then take ItemBlock's inactive branch, which pays one
     * last coin.
     */
    @Override
    public final void a(org.andengine.b.b.b.b timer) {
        ItemBlock.deactivate(this.itemBlock);
    }
}

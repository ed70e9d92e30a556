package com.torlavik.adventure.entity;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Block with a static "ground" body that bumps when hit from below. blockType picks the look:
 * its tiles are blockType * 3 onwards.
 */
public abstract class BlockSprite extends BlockCell {

    public int blockType = 0;
    /**
     * Tile shown once a bump lands.
     */
    public int frameIndex;

    public BlockSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
                       org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e pPhysicsWorld, FixtureDef fixtureDef) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager, pPhysicsWorld, fixtureDef);
        // frameIndex starts at the tile shown at construction, so a bump with no later change
        // keeps that tile.
        frameIndex = aM;
    }

    /**
     * True when a block fills a grid cell right below this one, rows counted from the map top in
     * 32-unit cells.
     */
    public boolean isSupportedBy(BlockCell[][] grid) {
        // For A() 400, D() 32, B() 64 and z() 160: row = (704 - 416) / 32 + 1 = 10, and the
        // columns checked are 4 and 5.
        int row = (int) ((704f - (A() + D() / 2f)) / 32f) + (int) (D() / 32f);
        int col = (int) ((z() - B() / 2f) / 32f);
        // A row outside the grid gives false. Columns outside it are skipped by the loop bounds.
        if (row < 0 || row >= grid.length)
            return false;
        for (int c = col; c < col + (int) (B() / 32f) && c < grid[row].length; c++) {
            if (c >= 0 && grid[row][c] != null)
                return true;
        }
        return false;
    }

    /**
     * Moves the block up 8 and back over 0.1 s, then shows frameIndex. A broken block is not
     * bumped.
     */
    public void bump(boolean broken) {
        if (broken)
            return;
        // Both legs use A() as read at this call, so the block returns to the height it had when
        // the bump started.
        a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.05f, A(), A() + 8f),
                new org.andengine.c.a.l(0.05f, A() + 8f, A(), new org.andengine.c.a.h.a_2() {
                    @Override
                    public void a(Object pItem) {
                    }

                    @Override
                    public void a(org.andengine.g.g.g pModifier, Object pItem) {
                        // The new tile appears only at the end of the downward leg.
                        aM = frameIndex;
                    }
                })));
    }

    @Override
    protected final void a(final float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        update();
    }

    public abstract void update();
}

package com.torlavik.adventure.scene2;

/**
 * Switch table for the side LevelScene.resolveSide reports, indexed by side - 1: 1 when the player
 * is left of the enemy, 2 when right of it, 3 when above it.
 */
final class ItemTypeMap {

    private static final int[] MAP = {1, 2, 3};

    static int[] map() {
        return MAP;
    }
}

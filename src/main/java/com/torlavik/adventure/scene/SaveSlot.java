/*
 * Serializable pair of a text label and a BaseEnemy reference; the no-argument constructor leaves
 * both null.
 */
package com.torlavik.adventure.scene;

import com.torlavik.adventure.enemy.BaseEnemy;

import java.io.Serializable;

public final class SaveSlot implements Serializable {
    String label;
    public BaseEnemy data;

    public SaveSlot(){}
    public SaveSlot(String _label, BaseEnemy _data) {
        label = _label;
        data = _data;
    }

}

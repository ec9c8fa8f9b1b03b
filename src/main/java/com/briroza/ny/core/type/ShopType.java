/*
 * Numbers the shop type of a goods item, 0 and 1.
 */
package com.briroza.ny.core.type;

/**
 * Shop of a goods item: Taobao or Tmall.
 */
public enum ShopType {
    TB(0), TM(1);

    private final int value;

    ShopType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the same number as getValue.
     */
    public int getType() {
        return value;
    }
}

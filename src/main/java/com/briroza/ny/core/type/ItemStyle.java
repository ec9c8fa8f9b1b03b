/*
 * Links each goods cell type to the view name it is registered under; getValue gives that name.
 */
package com.briroza.ny.core.type;

/**
 * Template cell types of the goods items; each value is the name its view is registered under.
 */
public enum ItemStyle {
    /**
     * These strings must equal the registered view names, or cells of that type find no view.
     */
    ROB_ITEM("RobGoodsItemView"),
    ROB2_ITEM("RobGoodsItem2View"),
    ROB3_ITEM("RobGoodsItem3View"),
    GOODS_ITEM_STYLE("GoodsItemViewSecondStyle"),
    GOODS_ITEM_HOR_STYLE("GoodsItemViewHorizontalStyle"),
    VIDEO_LIST("VideoListView"),
    GOODS_ITEM("GoodsItemView");

    private final String value;

    ItemStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

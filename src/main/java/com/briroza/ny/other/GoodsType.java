/*
 * Fixed set of ten goods categories. Each holds an id, a category code string, a Chinese display
 * label and an icon resource, plus a selected flag that can be changed.
 */
package com.briroza.ny.other;

import java.util.Arrays;
import java.util.List;

public enum GoodsType {
    WOMEN(0, "13367", "女装", R.mipmap.ic_type_nz),
    SHOES(1, "13370", "鞋包配饰", R.mipmap.ic_type_xb),
    MATERNITY(2, "13374", "母婴", R.mipmap.ic_type_my),
    BEAUTY(3, "13371", "美妆个护", R.mipmap.ic_type_mz),
    FOOD(4, "13375", "食品", R.mipmap.ic_type_sp),
    MENSWEAR(5, "13372", "男装", R.mipmap.ic_type_man),
    OUTDOOR(6, "13376", "运动户外", R.mipmap.ic_type_hw),
    HOME(7, "13368", "家居家装", R.mipmap.ic_type_jd),
    DIGITAL(8, "13369", "数码家电", R.mipmap.ic_type_sm),
    UNDERWEAR(9, "13373", "内衣", R.mipmap.ic_type_ny),
    ;

    /**
     * Enum constants are single shared instances, so this flag is shared too: setting it through
     * one reference changes it for every reader of that constant.
     */
    private boolean selected = false;
    private int id;
    private int iconRes;
    private String code;
    private String label;

    public static List<GoodsType> getAll() {
        // Arrays.asList wraps the fresh array from values(), so the list is fixed-size: set works,
        // but add or remove throws.
        return Arrays.asList(GoodsType.values());
    }

    GoodsType(int id, String code, String label, int iconRes) {
        this.id = id;
        this.code = code;
        this.label = label;
        this.iconRes = iconRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }
}

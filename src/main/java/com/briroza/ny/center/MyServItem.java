/*
 * Fixed set of service entries, each carrying an id, a title and an icon resource, plus a mutable
 * showDot flag that the adapter reads when binding.
 */
package com.briroza.ny.center;

import java.util.Arrays;
import java.util.List;

public enum MyServItem {

    BROWSE_HISTORY(0, "浏览记录", R.mipmap.ic_szuji),
    COLLECT(1, "收藏", R.mipmap.ic_scollect),
    MESSAGE(2, "消息", R.mipmap.ic_smessage),
    PRIVACY(3, "隐私政策", R.mipmap.ic_sargument),
    ABOUT_US(4, "关于我们", R.mipmap.ic_sabout),
    NEWBIE_SCHOOL(5, "新手学堂", R.mipmap.ic_vschool),
    SHARE(6, "软件分享", R.mipmap.ic_vshare),
    SETTINGS(7, "设置", R.mipmap.ic_ssetting);

    private int typeId;
    private String title;
    private int iconRes;
    /**
     * Enum constants are single shared instances, so setShowDot changes the flag for every list
     * and adapter that uses that entry.
     */
    private boolean showDot = false;

    MyServItem(int typeId, String title, int iconRes) {
        this.typeId = typeId;
        this.title = title;
        this.iconRes = iconRes;
    }

    public static List<MyServItem> getAll() {
        // The list follows declaration order and has a fixed size, so add or remove throws.
        return Arrays.asList(MyServItem.values());
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public int getIconRes() {
        return iconRes;
    }

}

/*
 * Plain holder for one bottom tab's icons, colors, title resource and layout style, filled in by
 * the constructor. Every field is public and may be changed after construction.
 */
package com.app.module.tab;

/**
 * 底部 tab 的数据（BottomTabLayout 的每一项）
 */
public class TabData {
    /** 选中时的图标 */
    public int selectedIcon;
    /** 未选中时的图标 */
    public int unselectedIcon;
    /** 选中时的文字和图标颜色 */
    public int selectedColor;
    /** 未选中时的文字和图标颜色 */
    public int unselectedColor;
    /** 标题的字符串资源 */
    public int title;
    /** 样式 0-2，对应三种 tab 布局 */
    public int style;
    /**
     * The constructor does not set this, so each new item starts unselected (false) until a caller
     * sets it.
     */
    public boolean selected;

    public TabData(int selectedIcon, int unselectedIcon, int selectedColor, int unselectedColor, int title, int style) {
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.title = title;
        this.style = style;
    }
}

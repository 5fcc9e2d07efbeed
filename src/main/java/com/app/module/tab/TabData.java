package com.app.module.tab;

/**
 * 底部 tab 的数据（BottomTabLayout 的每一项）
 */
public class TabData {
    /** 选中时的图标 */
    public int textColor;
    /** 未选中时的图标 */
    public int marginTop;
    /** 选中时的文字和图标颜色 */
    public int circleRadius;
    /** 未选中时的文字和图标颜色 */
    public int textSize;
    /** 标题的字符串资源 */
    public int scaleValue;
    /** 样式 0-2，对应三种 tab 布局 */
    public int lineColor;
    public boolean selected;

    public TabData(int selectedIcon, int unselectedIcon, int selectedColor, int unselectedColor, int title, int style) {
        textColor = selectedIcon;
        marginTop = unselectedIcon;
        circleRadius = selectedColor;
        textSize = unselectedColor;
        scaleValue = title;
        lineColor = style;
    }
}

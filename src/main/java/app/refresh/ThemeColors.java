package app.refresh;

/**
 * 下拉刷新头使用的主题色(颜色值, 与 colors.xml 的 colorAccent 相同)
 */
public final class ThemeColors {
    public static final int colorAccent = 0xFFFF4081;
}

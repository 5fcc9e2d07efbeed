/*
 * Shared mutable accent color int; reads before assignment get 0.
 */
package app.theme;

/**
 * 主题色，主界面首次启动时从资源读入
 */
public class ThemeColor {
    public static int accentColor;
}

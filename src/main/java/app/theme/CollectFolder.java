package app.theme;

/**
 * 主题色，主界面首次启动时从资源读入
 */
public class CollectFolder {
    public static int accentColor;
}

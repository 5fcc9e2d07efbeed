/*
 * Receives the permissions the user must grant from the settings screen.
 */
package app.permission;

/**
 * 需要去设置页授权时回调(权限被拒绝且不再询问)
 */
public interface RequestListener {
    void onGoSetting(String[] permissions);
}

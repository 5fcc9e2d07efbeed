package app.base.app.resources;

import com.norvanor.tools.pan.R;

/**
 * 样式资源 id (StyleRes 及 StyleIds 的调用方都指向这里)
 */
public final class StyleRes {
    public static final int CustomDialog = R.style.CustomDialog;
    public static final int GuideDialogTheme = R.style.GuideDialogTheme;
}

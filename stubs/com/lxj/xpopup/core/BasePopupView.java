// Stand-in for the XPopup library (com.lxj.xpopup, not on Maven Central): a popup is a view shown in its
// own Dialog window. Subclasses give getImplLayoutId() and/or build views in onCreate(), which runs once
// before the first show.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupStatus;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public PopupStatus popupStatus = PopupStatus.Dismiss;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog dialog;
    public boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** the layout inflated into the popup; 0 when the popup builds its views in code */
    public int getImplLayoutId() {
        return 0;
    }

    /** runs once, after the layout is inflated */
    public void onCreate() {
    }

    /** the activity the popup was created with, or null */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** where the window sits on the screen */
    public int getPopupGravity() {
        return Gravity.CENTER;
    }

    /** the window's width: WRAP_CONTENT, or MATCH_PARENT for bottom popups */
    public int getPopupWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** lets attach popups move their window next to the anchor */
    public void placeWindow(Window window) {
    }

    public BasePopupView show() {
        if (popupStatus == PopupStatus.Show) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                inflate(getContext(), getImplLayoutId(), this);
            }
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        if (dialog == null) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.isDismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(popupInfo.isDismissOnTouchOutside);
            final Dialog shown = dialog;
            dialog.setOnDismissListener(d -> onDismissed(shown));
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getPopupGravity());
            window.setLayout(getPopupWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!popupInfo.hasShadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            placeWindow(window);
        }
        popupStatus = PopupStatus.Show;
        dialog.show();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null && popupStatus == PopupStatus.Show) {
            popupStatus = PopupStatus.Dismissing;
            dialog.dismiss();
        }
    }

    /** dismisses after delay ms, then runs after (may be null) */
    public void delayDismissWith(long delay, Runnable after) {
        handler.postDelayed(() -> {
            dismiss();
            if (after != null) {
                after.run();
            }
        }, delay);
    }

    public void onDismissed(Dialog closed) {
        popupStatus = PopupStatus.Dismiss;
        if (popupInfo.isDestroyOnDismiss && dialog == closed) {
            dialog = null;
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }
}

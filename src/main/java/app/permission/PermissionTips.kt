/*
 * Shows, and later removes, an overlay inside an activity's content root that explains why a
 * runtime permission is needed. showPermissionTips maps the first requested permission to a title
 * and body string pair and, if that permission is not yet granted, posts the adding of an inflated
 * tip layout. dismissPermissionTip posts its removal. If the given activity's window alpha is
 * exactly zero, both fall back to findVisibleActivity for the container. The tip view gets the id
 * that removal later searches for, so add must run before remove can find anything.
 */
@file:JvmName("PermissionTips")

package app.permission

import app.util.ActivityTracker
import app.util.AppUtils
import app.util.StatusBarUtil
import android.Manifest
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * 在界面显示权限提示
 */
fun showPermissionTips(activity: Activity, permissions: Array<String>) {
    // Only the first entry picks the tip, and an empty array throws ArrayIndexOutOfBoundsException
    // here.
    val permission = permissions[0]
    if (!PermissionHelper.instance.hasPermission(activity, permission)) {
        var tips = ""
        var content = ""
        // A permission with no branch leaves both strings empty, so the empty check below returns
        // without showing anything.
        when (permission) {
            Manifest.permission.READ_PHONE_STATE -> {
                tips = activity.resources.getString(R.string.permission_tips_title_phone)
                content = activity.resources.getString(R.string.permission_tips_content_phone)
            }
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                tips = activity.resources.getString(R.string.permission_tips_title_location)
                content = activity.resources.getString(R.string.permission_tips_content_location)
            }
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                tips = activity.resources.getString(R.string.permission_tips_title_storage)
                content = activity.resources.getString(R.string.permission_tips_content_storage)
            }
            Manifest.permission.READ_CONTACTS -> {
                tips = activity.resources.getString(R.string.permission_tips_title_contacts)
                content = activity.resources.getString(R.string.permission_tips_content_contacts)
            }
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR -> {
                tips = activity.resources.getString(R.string.permission_tips_title_calendar)
                content = activity.resources.getString(R.string.permission_tips_content_calendar)
            }
            Manifest.permission.RECORD_AUDIO -> {
                tips = activity.resources.getString(R.string.permission_set_voice_microphone)
                content = activity.resources.getString(R.string.permission_set_voice_microphone_content_open)
            }
            Manifest.permission.CAMERA -> {
                tips = activity.resources.getString(R.string.permission_tips_title_camera)
                content = activity.resources.getString(R.string.permission_tips_content_camera)
            }
            "com.android.permission.GET_INSTALLED_APPS" -> {
                tips = activity.resources.getString(R.string.permission_tips_title_applist)
                content = activity.resources.getString(R.string.permission_tips_content_applist)
            }
        }

        if (TextUtils.isEmpty(tips) || TextUtils.isEmpty(content)) return
        if (activity.isFinishing || activity.isDestroyed) return

        // This is null when the window is absent. Only exactly 0.0f counts as transparent, so an
        // alpha of 0.01f still uses the given activity.
        val alpha = activity.window?.attributes?.alpha

        // A fully transparent activity cannot show the tip, so use the topmost visible one instead
        val aliveActivity = if (alpha != null && alpha == 0.0f) {
            findVisibleActivity()
        } else {
            activity
        }

        if (aliveActivity == null) return
        val container = aliveActivity.window.decorView.findViewById<ViewGroup>(
            android.R.id.content
        ) ?: return

        // Inflation uses the original activity as context even when the container comes from the
        // fallback activity.
        container.post {
            container?.let { addPermissionTipView(it, activity, tips, content) }
        }
    }
}

fun dismissPermissionTip(curAct: Activity?) {
    // A null, finishing or destroyed activity leaves any shown tip in place.
    if (!curAct.isActivityAlive()) return

    val alpha = curAct?.window?.attributes?.alpha

    val aliveActivity = if (alpha != null && alpha == 0.0f) {
        findVisibleActivity() ?: return
    } else {
        curAct ?: return
    }
    val container = aliveActivity.window.decorView.findViewById<ViewGroup>(
        android.R.id.content
    ) ?: return

    container.post {
        container?.let { removePermissionTipView(it) }
    }
}

private fun addPermissionTipView(container: ViewGroup, context: Context, titleTips: String, content: String) {
    // Returns early when a view with this id is already in the container, so repeated calls do not
    // stack tips.
    if (container.findViewById<View>(R.id.rl_permission_tip_overall) != null)
        return
    try {
        val statusView = View.inflate(context, R.layout.permission_tips_layout, null)
        // The root gets this id so that removePermissionTipView can find it.
        statusView.id = R.id.permission_tip_container

        val height2 = StatusBarUtil.getStatusBarHeight(context)
        val llHint = statusView.findViewById<View>(R.id.ll_hint_container)
        // If ll_hint_container is missing or its params are not RelativeLayout params, the
        // exception is caught below and no tip is added.
        val lp = (llHint?.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")) as RelativeLayout.LayoutParams
        // The offset clears the status bar. For example, a 72px bar plus dpToPx(10f) giving 30px
        // at density 3 yields a 102px top margin.
        lp.topMargin = height2 + AppUtils.dpToPx(10f)
        llHint.layoutParams = lp

        val tvTitle = statusView.findViewById<TextView>(R.id.tv_title)
        val tvContent = statusView.findViewById<TextView>(R.id.tv_content)
        tvTitle?.text = titleTips
        tvContent?.text = content

        // The -1 values are MATCH_PARENT, so the overlay spans the whole content area.
        container.addView(statusView, FrameLayout.LayoutParams(-1, -1))
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

private fun removePermissionTipView(container: ViewGroup) {
    // Does nothing when no tip is shown, and only the first view with this id is removed.
    val statusView = container.findViewById<View>(R.id.permission_tip_container) ?: return
    try {
        container.removeView(statusView)
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

fun Activity?.isActivityAlive(): Boolean {
    return if (this == null) false
    else !isFinishing && !isDestroyed
}

fun findVisibleActivity(): Activity? {
    // toList copies the tracked collection, so the loop works on a snapshot.
    val activities = ActivityTracker.startedActivities.toList()
    if (activities != null && activities.isNotEmpty()) {
        var i = activities.size
        // The pre-decrement starts at size minus one. For size 3 it checks indexes 2, 1 and 0,
        // then ends with null if no window alpha is above zero.
        while (--i >= 0) {
            val activity = activities[i]
            if (activity.window.attributes.alpha > 0) {
                return activity
            }
        }
    }
    return null
}

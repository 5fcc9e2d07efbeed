/*
 * Runs Android runtime permission requests through one shared helper and reports each outcome to a
 * requester. A request wraps the caller's requester in an ActivityCallback and registers it in
 * both a strong and a weak list. Results for unknown or already held permissions are delivered at
 * once. The remaining permissions are marked pending and sent to the system with request code 1.
 * onRequestPermissionsResult either shows a go-to-settings dialog or calls notifyCallbacks, which
 * passes every result to every registered requester, unregisters those that report they are done,
 * and clears the answered permissions from the pending set. The request, result and registration
 * methods synchronize on the helper.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.MiuiUtil;
import app.framework.lib.core.collection.utils.CollectionUtils;

/**
 * 权限申请流程
 * 检查是否API23以下，是就按照23以下的方式检查权限，检查结果回调
 * 如果是23以上的版本：
 * 检查所申请的权限是否都是系统所知权限，不是就按照权限未找到处理结果回调
 * 再次检测是否都有权限，已有的按照权限已获取结果回调
 * 收集未获取的权限，加入等待队列后请求系统弹出权限申请
 * <p>
 * 系统弹窗回调
 * 1.权限已获取：触发回调  2.勾选了don't ask again: 弹窗引导到设置界面拿权限
 */
public class PermissionHelper {

    /**
     * Holds weak references to the registered requesters, in registration order. notifyCallbacks
     * walks this list to deliver results and removes an entry once its requester reports it is
     * done or has been collected.
     */
    public final List<WeakReference<PermissionRequester>> weakCallbacks = new ArrayList<>(1);
    /**
     * Holds strong references that keep requesters alive while they are registered.
     * notifyCallbacks drops an entry here once no weak reference still points at it.
     */
    public final List<PermissionRequester> callbacks = new ArrayList<>(1);
    /**
     * Holds permissions already sent to the system and not yet answered.
     * collectRequestablePermissions skips them, so a second request for the same permission waits
     * on the first answer instead of asking again.
     */
    public final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * Holds every permission name the running platform declares, plus one extra name. A name
     * outside this set is reported as NOT_FOUND when requested and counts as held in
     * hasPermission.
     */
    public final Set<String> knownPermissions = new HashSet<>();
    public static PermissionHelper instance;

    /**
     * Maps a permission to the string resource that explains it. Only permissions with an entry
     * can trigger the go-to-settings dialog, and buildTipMessage needs an entry for each
     * permission it receives.
     */
    public static Map<String, Integer> permissionDescriptions = new HashMap<>();

    static {
        permissionDescriptions.put(Manifest.permission.RECORD_AUDIO, StringResourceIds.permissions_descript_record_audio);
        // The two storage permissions share one resource, as do the two location permissions, so
        // buildTipMessage shows that text only once.
        permissionDescriptions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, StringResourceIds.permissions_descript_external_storage);
        permissionDescriptions.put(Manifest.permission.READ_EXTERNAL_STORAGE, StringResourceIds.permissions_descript_external_storage);
        permissionDescriptions.put(Manifest.permission.READ_PHONE_STATE, StringResourceIds.permissions_descript_read_phone_state);
        permissionDescriptions.put(Manifest.permission.CAMERA, StringResourceIds.permissions_descript_camera);
        permissionDescriptions.put(Manifest.permission.ACCESS_COARSE_LOCATION, StringResourceIds.permissions_descript_location);
        permissionDescriptions.put(Manifest.permission.ACCESS_FINE_LOCATION, StringResourceIds.permissions_descript_location);
        permissionDescriptions.put(Manifest.permission.READ_CONTACTS, StringResourceIds.permissions_descript_contacts);
        permissionDescriptions.put("com.android.permission.GET_INSTALLED_APPS", StringResourceIds.permissions_descript_applist);
    }

    /**
     * Reads every public field of Manifest.permission by reflection, so the set follows the
     * permission list of the platform the app is running on.
     */
    public PermissionHelper() {
        // Cache all system permissions
        for (Field field : Manifest.permission.class.getFields()) {
            String permission = null;
            try {
                // Every field read is a static constant, so the argument is ignored. An access
                // failure, or an instance field a test host adds to the class, adds null to the set.
                permission = (String) field.get("");
            } catch (IllegalAccessException | IllegalArgumentException ignore) {
            }
            knownPermissions.add(permission);
        }
        // This name is not a Manifest.permission constant, so it is added by hand so that it is
        // treated as known and can be requested.
        knownPermissions.add("com.android.permission.GET_INSTALLED_APPS");
        knownPermissions.toString();
    }

    /**
     * Creates the helper lazily and returns the same instance on every later call. Only the first
     * call pays for the reflective scan in the constructor.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    public synchronized void requestContextPermissions(@Nullable Context context, @NonNull String[] permissions, @Nullable PermissionRequester requester) {

        // A context that is not an Activity, including null, returns without ever calling the
        // requester.
        if (!(context instanceof Activity)) {
            return;
        }

        requestActivityPermissions((Activity) context, permissions, requester);
    }

    public synchronized void requestFragmentPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, @Nullable PermissionRequester requester) {
        // A fragment that is not attached to an activity gives null here, and
        // requestActivityPermissions then returns without doing anything.
        requestActivityPermissions(fragment.getActivity(), permissions, requester);
    }

    public void requestActivityPermissions(@Nullable Activity activity, @NonNull String[] permissions, @Nullable PermissionRequester requester) {
        synchronized (this) {
            if (activity == null) {
                return;
            }

            // ActivityCallback dismisses this tip when the wrapped requester is told the outcome.
            PermissionTips.showPermissionTips(activity, permissions);

            // The wrapper is created even when requester is null, so there is always a callback to
            // register and to dismiss the tip.
            PermissionRequester existingRequester = new ActivityCallback(requester, activity);
            try {
                // The wrapper is registered before any result is delivered, so it already knows
                // which permissions it asked for when the first result arrives.
                addCallback(permissions, existingRequester);

                // Before API 23 each permission is checked directly and no system request is made.
                if (Build.VERSION.SDK_INT < 23) {
                    for (String permission : permissions) {
                        try {
                            boolean handled;
                            if (!knownPermissions.contains(permission)) {
                                handled = existingRequester.onPermissionResult(permission, PermissionState.NOT_FOUND);
                            } else {
                                int res = PermissionChecker.checkSelfPermission(activity, permission);
                                handled = res != PackageManager.PERMISSION_GRANTED ? existingRequester.onPermissionResult(permission, PermissionState.DENIED) : existingRequester.onPermissionResult(permission, PermissionState.GRANTED);
                            }
                            // A requester that returns true has finished, so the remaining
                            // permissions are not reported to it.
                            if (handled) {
                                break;
                            }
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    // Below API 23 nothing is left pending, so the callback is unregistered right
                    // away.
                    removeCallback(existingRequester);
                    return;
                }

                // Unknown and already held permissions are reported to the wrapper inside this
                // call. Only permissions that are missing and not already pending are returned.
                List<String> requestable = collectRequestablePermissions(activity, permissions, existingRequester);

                // Nothing is left to request when every permission is unknown, already held or
                // already pending. Results for unknown or held ones were delivered during
                // collection, so the callback is dropped unless one of them is still pending.
                if (requestable.isEmpty()) {
                    if (existingRequester.pendingPermissions.isEmpty()) {
                        removeCallback(existingRequester);
                    }
                    return;
                }

                String[] array = requestable.toArray(new String[requestable.size()]);

                // These are marked pending before the system is asked, so an overlapping request
                // skips them until notifyCallbacks clears them.
                pendingPermissions.addAll(requestable);

                if (Build.VERSION.SDK_INT >= 23) {
                    // An activity that validates request codes gets to check the code before the
                    // request is sent, as ActivityCompat does.
                    if (activity instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
                        ((ActivityCompat.RequestPermissionsRequestCodeValidator) activity).validateRequestPermissionsRequestCode(PERMISSION_REQUEST_CODE);
                    }
                    // The system delivers the answer to the activity's permission result callback
                    // with this request code.
                    activity.requestPermissions(array, PERMISSION_REQUEST_CODE);
                } else {
                    if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                        new Handler(Looper.getMainLooper()).post(new PermissionRequestTask(array, activity, PERMISSION_REQUEST_CODE));
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Collects the denied permissions that can only be granted from settings and have a
     * description. Example: RECORD_AUDIO denied with no rationale goes into the tip, while CAMERA
     * denied with a rationale does not and is reported as DENIED directly.
     */
    public synchronized void onRequestPermissionsResult(@NonNull Activity activity, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            List<String> toShowTipsPermission = new ArrayList<>(3);

            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                if (
                        // 未授权
                        grantResults[i] == PackageManager.PERMISSION_DENIED

                                // 处于小米权限管理组中
                                ||
                                MiuiUtil.isMiui()
                                        && !PermissionOpsChecker.isOpsGranted(activity, permission)) {

                    // After a denial, a false rationale means the system will not ask again.
                    // Before API M no rationale exists, so every denied permission with a
                    // description qualifies.
                    if (
                        // API23 以下版本，或不需要 rational
                            (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                                    || !activity.shouldShowRequestPermissionRationale(permission))

                            //且在提示列表
                            && permissionDescriptions.containsKey(permission)) {

                        toShowTipsPermission.add(permission);
                    }
                }
            }

            if (!toShowTipsPermission.isEmpty()) {
                String tipsMsg = buildTipMessage(activity, toShowTipsPermission);
                // An empty message, which comes from a failed template lookup or format, falls
                // through to plain notification.
                if (!TextUtils.isEmpty(tipsMsg)) {
                    String[] toRequestAgain = toShowTipsPermission.toArray(new String[toShowTipsPermission.size()]);
                    if (activity != null && permissions.length > 0) {
                        try {
                            // On this path the method notifies no one itself. Both listeners
                            // receive the helper and the original results. If showing the dialog
                            // throws, the results are delivered directly.
                            showPermissionTipDialog(activity, tipsMsg, new GoSettingCallback(this, activity, permissions, grantResults, toRequestAgain), new CancelCallback(this, activity, permissions, grantResults));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            notifyCallbacks(permissions, grantResults, null);
                        }
                    }
                    return;
                }
            }
            // This is reached when no permission needs the settings tip or when the tip message
            // came out empty.
            notifyCallbacks(permissions, grantResults, null);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void showPermissionTipDialog(Context context, String message, OnConfirmListener goSettingListener, OnCancelListener cancelListener) {
        // Sets up a dialog that closes on back press, is destroyed on dismiss, has no blurred
        // background and cannot be dragged.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.isDismissOnBackPressed = true;
        popupInfo.hasBlurBg = false;
        popupInfo.isDestroyOnDismiss = true;
        popupInfo.autoDismiss = true;
        popupInfo.enableDrag = false;
        CharSequence cancelText = context.getText(StringResourceIds.permissions_request_cancel);
        CharSequence goSettingText = context.getText(StringResourceIds.permissions_request_go_setting);
        // Confirm popup with the tip message, a cancel button and a go-to-settings button
        ConfirmPopupView popupView = new ConfirmPopupView(context, 0);
        popupView.title = "";
        popupView.content = message;
        popupView.hint = null;
        popupView.cancelText = cancelText;
        // The confirm button carries the go-to-settings text and listener, and the cancel button
        // the cancel listener.
        popupView.confirmText = goSettingText;
        popupView.cancelListener = cancelListener;
        popupView.confirmListener = goSettingListener;
        popupView.isHideCancel = false;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    /**
     * A null requester registers nothing. The same requester added twice appears twice in each
     * list.
     */
    public final synchronized void addCallback(@NonNull String[] permissions, @Nullable PermissionRequester requester) {
        if (requester == null) {
            return;
        }
        requester.addPermissions(permissions);
        callbacks.add(requester);
        // The strong entry keeps the requester alive until it is unregistered. The weak entry is
        // the one results are delivered through.
        weakCallbacks.add(new WeakReference<>(requester));
    }

    /**
     * Counts unknown permission names as held. On MIUI the AppOps grant must also hold. Example:
     * an unknown name on a non-MIUI device gives true, while a granted CAMERA refused by AppOps on
     * MIUI gives false.
     */
    public synchronized boolean hasPermission(@Nullable Context context, @NonNull String permission) {
        if (context == null) {
            return false;
        }

        boolean hasAppDefPermission = PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED || !knownPermissions.contains(permission);
        if (MiuiUtil.isMiui()) {
            return PermissionOpsChecker.isOpsGranted(context, permission) && hasAppDefPermission;
        }
        return hasAppDefPermission;
    }

    /**
     * Returns true only if every permission is held, and true for an empty array. &= does not
     * short-circuit, so every permission is checked.
     */
    public  synchronized boolean hasPermissions(@Nullable Context context, @NonNull String[] permissions) {
        if (context == null) {
            return false;
        }
        boolean hasPermission = true;
        for (String permission : permissions) {
            hasPermission &= hasPermission(context, permission);
        }
        return hasPermission;
    }

    /**
     * Joins the distinct descriptions with "、" and fills the permission_tip template with them.
     * Example: WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and CAMERA give the storage text,
     * "、", then the camera text.
     */
    public final String buildTipMessage(Context context, List<String> toShowTipsPermission) {
        if (CollectionUtils.isEmpty(toShowTipsPermission)) {
            return "";
        }

        StringBuilder tipsBuilder = new StringBuilder();
        Set<String> sameTexts = new HashSet<>();
        for (String permission : toShowTipsPermission) {
            // Each permission needs an entry in permissionDescriptions. onRequestPermissionsResult
            // only passes permissions that pass containsKey.
            String permissionStr = context.getString(permissionDescriptions.get(permission));
            if (!sameTexts.contains(permissionStr)) {
                sameTexts.add(permissionStr);
                tipsBuilder.append(permissionStr);
                tipsBuilder.append("、");
            }
        }
        // Removes the trailing separator. When nothing was appended the builder is empty and
        // nothing is removed.
        int index = tipsBuilder.length() - 1;
        if (index >= 0) {
            tipsBuilder.deleteCharAt(index);
        }
        try {
            return String.format(context.getResources().getString(StringResourceIds.permission_tip), tipsBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string tells the caller to skip the dialog.
        return "";
    }

    @NonNull
    public final List<String> collectRequestablePermissions(@NonNull Activity activity, @NonNull String[] permissions, @Nullable PermissionRequester requester) {
        List<String> toApply = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (!knownPermissions.contains(permission)) {
                if (requester != null) {
                    requester.onPermissionResult(permission, PermissionState.NOT_FOUND);
                }
            } else if (!hasPermission(activity, permission)) {
                if (!pendingPermissions.contains(permission)) {
                    toApply.add(permission);
                }
            } else {
                if (requester != null) {
                    requester.onPermissionResult(permission, PermissionState.GRANTED);
                }
            }
        }
        return toApply;
    }

    /**
     * Reports every result to every registered requester, not just the one that asked, in
     * registration order. When rationalePermissions is non-empty, a RequestListener gets
     * onGoSetting instead and stays registered.
     */
    public final void notifyCallbacks(@NonNull String[] permissions, @NonNull int[] grantResults, String[] rationalePermissions) {
        try {
            int resultsLen = permissions.length;
            // Uses the shorter length so mismatched arrays cannot overrun. Example: three names
            // and two results report only the first two.
            if (grantResults.length < resultsLen) {
                resultsLen = grantResults.length;
            }
            Iterator<WeakReference<PermissionRequester>> reqRefITr = weakCallbacks.iterator();
            while (reqRefITr.hasNext()) {
                PermissionRequester requester = reqRefITr.next().get();
                if (rationalePermissions != null && rationalePermissions.length > 0 && requester instanceof RequestListener) {
                    ((RequestListener) requester).onGoSetting(rationalePermissions);
                } else {
                    for (int i = 0; i < resultsLen; i++) {
                        // A collected requester skips delivery and is removed on the first result.
                        // With zero results the loop never runs, so nothing is removed.
                        if (requester != null) {
                            String permission = permissions[i];
                            // A requester returning true is done and gets removed
                            boolean handled = grantResults[i] == PackageManager.PERMISSION_GRANTED ? requester.onPermissionResult(permission, PermissionState.GRANTED) : requester.onPermissionResult(permission, PermissionState.DENIED);
                            if (!handled) {
                                continue;
                            }
                        }
                        // Reached when the requester was collected or returned true. The break
                        // stops further results to a requester that has finished.
                        reqRefITr.remove();
                        break;
                    }
                }
            }

            // Strong references are dropped only for requesters that have left the weak list.
            // Requesters still waiting keep their strong reference.
            Iterator<PermissionRequester> callbackITr = callbacks.iterator();
            while (callbackITr.hasNext()) {
                // Drop strong references to requesters no longer waiting
                PermissionRequester callback = callbackITr.next();
                boolean waiting = false;
                for (WeakReference<PermissionRequester> ref : weakCallbacks) {
                    waiting |= ref.get() == callback;
                }
                if (!waiting) {
                    callbackITr.remove();
                }
            }
            // Only answered permissions leave the pending set, so other permissions pending from
            // overlapping requests stay blocked.
            for (int i = 0; i < resultsLen; i++) {
                pendingPermissions.remove(permissions[i]);
            }
            // An empty result comes from an interrupted request, so the whole set is cleared.
            if (permissions.length == 0) {
                pendingPermissions.clear();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every weak entry for the requester and any entry whose requester was collected.
     * Passing null purges only the collected entries.
     */
    public final synchronized void removeCallback(@Nullable PermissionRequester requester) {
        Iterator<WeakReference<PermissionRequester>> reqRefITr = weakCallbacks.iterator();
        while (reqRefITr.hasNext()) {
            WeakReference<PermissionRequester> ref = reqRefITr.next();
            if (ref.get() == requester || ref.get() == null) {
                reqRefITr.remove();
            }
        }
        Iterator<PermissionRequester> callbackITr = callbacks.iterator();
        while (callbackITr.hasNext()) {
            if (callbackITr.next() == requester) {
                callbackITr.remove();
            }
        }
    }

    /**
     * Wraps the caller's requester for one request, dismisses the tip shown for the activity, and
     * tolerates a null requester.
     */
    public static class ActivityCallback extends PermissionRequester {
        public PermissionRequester callback;
        public Activity activity;

        public ActivityCallback(PermissionRequester callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onDenied(String permission) {
            // The tip is dismissed before forwarding, so it is gone whichever outcome arrives.
            PermissionTips.dismissPermissionTip(activity);
            if (callback != null) {
                callback.onDenied(permission);
            }
        }

        @Override
        public void onGranted() {
            PermissionTips.dismissPermissionTip(activity);
            if (callback != null) {
                callback.onGranted();
            }
        }
    }
}

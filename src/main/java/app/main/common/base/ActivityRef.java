/*
 * Holds its page only through a WeakReference, so the helper does not keep the Activity alive;
 * getActivity returns null once it is collected.
 */
package app.main.common.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 页面的辅助对象(BaseActivity.createHelper 创建), 只弱引用它的页面
 */
public class ActivityRef<T extends Activity> {
    public final WeakReference<T> activityRef;

    public ActivityRef(T target) {
        this.activityRef = new WeakReference<>(target);
    }

    public T getActivity() {
        return activityRef.get();
    }
}

/*
 * Records activity lifecycle events so other code can ask for the current activity stack and be
 * told when the app moves between foreground and background. Calling register installs the nested
 * callbacks; until then nothing is recorded. The callbacks update the shared static lists and weak
 * sets under the class lock, which the static methods also hold. Foreground is signalled on the
 * first resume while the background flag is set, and background is signalled when the last started
 * activity stops.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.core.common.util.collection.WeakSet;

import java.util.LinkedList;

public final class ActivityTracker {

    /**
     * Holds created activities in creation order; the last element is treated as the top.
     */
    public static LinkedList<Activity> activities = new LinkedList<>();
    
    /**
     * Holds the currently resumed activities, with the most recently resumed last.
     */
    public static LinkedList<Activity> resumedActivities = new LinkedList<>();
    
    /**
     * Holds activities between onStart and onStop; when it becomes empty, the app is treated as
     * being in the background.
     */
    public static final WeakSet<Activity> startedActivities = new WeakSet<>();
    
    /**
     * Listeners are held weakly, so one no longer referenced elsewhere stops receiving calls.
     */
    public static final WeakSet<AppStateListener> appStateListeners = new WeakSet<>();
    
    // True until the first activity is resumed, and again once no activity is started
    public static boolean appInBackground = true;
    
    /**
     * 登记前后台切换的监听(弱引用)
     */
    public static synchronized void track(AppStateListener listener) {
        // Unlike addAppStateListener, this skips the null check; putting a listener that is
        // already present keeps a single entry.
        appStateListeners.items.put(listener, appStateListeners.presentMarker);
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }
    
    /**
     * Drops finishing activities from the end and retries; for example, [A, B] with B finishing
     * removes B and returns A. It returns null when the list is empty.
     */
    public synchronized static Activity getTopActivity() {
        
        Activity top = activities.isEmpty() ? null : activities.getLast();
        
        if (top != null && top.isFinishing()) {
            activities.removeLast();
            return getTopActivity();
        }
        
        return top;
    }
    
    /**
     * Returns the list as an array, so callers can walk it without holding the lock.
     */
    public synchronized static Activity[] getActivities() {
        Activity[] activities = new Activity[ActivityTracker.activities.size()];
        return ActivityTracker.activities.toArray(activities);
    }
    
    /**
     * Null listeners and listeners already registered are ignored.
     */
    public synchronized static void addAppStateListener(AppStateListener listener) {
        if (listener != null && !appStateListeners.items.containsKey(listener)) {
            appStateListeners.items.put(listener, appStateListeners.presentMarker);
        }
    }
    
    public static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks { 

        @Override
        public void onActivityCreated(final Activity activity, Bundle bundle) {
            // Removing and then adding moves a re-created activity to the end instead of listing
            // it twice.
            synchronized (ActivityTracker.class) {
                activities.remove(activity);
                activities.add(activity);
            }
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (ActivityTracker.class) {
                activities.remove(activity);
            }
        }
        
        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (ActivityTracker.class) {
                resumedActivities.remove(activity);
            }
        }
        
        @Override
        public void onActivityResumed(Activity activity) {
             synchronized (ActivityTracker.class) {
                // Only the first resume after a background period notifies listeners; later
                // resumes just reorder resumedActivities.
                if (appInBackground) {
                    appInBackground = false;
                
                    if (!appStateListeners.isEmpty()) {
                        // The iterator works on a snapshot, so a listener that registers another
                        // listener during this call does not disturb the loop.
                        for (AppStateListener listener : appStateListeners) {
                            if (listener != null) {
                                listener.onAppForeground();
                            }
                        }
                    }
                }
                
                resumedActivities.remove(activity);
                resumedActivities.add(activity);
             }

        }
        
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }
        
        @Override
        public void onActivityStarted(Activity activity) {
            synchronized (ActivityTracker.class) {
                if (activity == null) {
                    startedActivities.items.size();
                } else {
                    startedActivities.items.put(activity, startedActivities.presentMarker);
                }
            }
        }
        
        @Override
        public void onActivityStopped(Activity activity) {
            synchronized (ActivityTracker.class) {
                if (activity == null) {
                    startedActivities.items.size();
                } else {
                    startedActivities.items.remove(activity);
                }
                
                // Fires once per background period: switching from A to B starts B before A stops,
                // so the set never empties and nothing is signalled.
                if (!appInBackground && startedActivities.isEmpty()) {
                    appInBackground = true;
                    
                    if (!appStateListeners.isEmpty()) {
                        for (AppStateListener listener : appStateListeners) {
                            if (listener != null) {
                                listener.onAppBackground();
                            }
                        }
                    }
                }
            }
        }
        
    }
    
    /**
     * Methods are called while the tracker's class lock is held.
     */
    public interface AppStateListener {
        
        void onAppForeground();
        
        void onAppBackground();
    }
    
}

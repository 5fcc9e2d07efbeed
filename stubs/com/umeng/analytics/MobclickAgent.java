/*
 * Stand-in for the Umeng analytics SDK's event API (com.umeng.analytics, not on Maven Central): a plain
 * recorder. Events are kept in memory in the order sent (nothing leaves the device); only the members the
 * app calls.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded event: its id and a copy of its attributes. */
    public static final class Event {
        public final String id;
        public final Map<String, Object> attributes;

        Event(String id, Map<String, Object> attributes) {
            this.id = id;
            this.attributes = attributes;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(new Event(eventId, map == null ? new HashMap<String, Object>() : new HashMap<>(map)));
    }
}

/*
 * Stand-in for DevUtils' ClickUtils (DevUtils is not served for a support-library build): only
 * what this app calls. get(tag) hands out one ClickAssist per tag (an activity, a view, a view
 * id); the assist tells whether a click comes within the time window of the previous one.
 */
package dev.utils.app;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class ClickUtils {
    /** Window of the no-argument check, in milliseconds. */
    private static final long DEFAULT_INTERVAL = 1000L;
    private static final Map<Object, ClickAssist> ASSISTS = new HashMap<>();

    private ClickUtils() {
    }

    public static ClickAssist get(Object tag) {
        ClickAssist assist = ASSISTS.get(tag);
        if (assist == null) {
            assist = new ClickAssist();
            ASSISTS.put(tag, assist);
        }
        return assist;
    }

    public static void remove(Object tag) {
        ASSISTS.remove(tag);
    }

    public static class ClickAssist {
        private final Map<Object, Long> lastClicks = new HashMap<>();
        private long lastClick;

        /** True if this click comes less than a second after the last counted one. */
        public boolean isFastDoubleClick() {
            long now = SystemClock.elapsedRealtime();
            if (lastClick != 0 && now - lastClick < DEFAULT_INTERVAL) {
                return true;
            }
            lastClick = now;
            return false;
        }

        /** True if this click on key comes within intervalTime ms of the last counted one. */
        public boolean isFastDoubleClick(Object key, long intervalTime) {
            long now = SystemClock.elapsedRealtime();
            Long last = lastClicks.get(key);
            if (last != null && now - last < intervalTime) {
                return true;
            }
            lastClicks.put(key, now);
            return false;
        }
    }
}

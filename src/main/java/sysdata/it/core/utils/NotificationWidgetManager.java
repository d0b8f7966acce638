/*
 * Keeps at most two banners, the one shown (current) and one waiting (next), and drives them
 * through their Callbacks on a Handler of the main looper. show queues a banner and dismisses the
 * current one, the banner's onDismissed promotes the next, pause starts the countdown once the
 * banner has appeared, and cancelHide and resume stop and restart it during a touch. All state
 * changes happen under one lock, and each timeout arrives as a message whose object is the record
 * it belongs to.
 */
package sysdata.it.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Queue of the in-app notification banners (TSnackbar): one is shown at a time, the next waits;
 * a shown banner is hidden when its duration ends (a negative-two duration never ends).
 */
public class NotificationWidgetManager {

    public interface Callback {
        void show();

        void dismiss(int event);
    }

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;
    private static final int DISMISS_EVENT_TIMEOUT = 2;
    private static final int DISMISS_EVENT_CONSECUTIVE = 4;

    private static NotificationWidgetManager instance;

    private final Object lock = new Object();
    /**
     * Timeout messages are handled on the main thread by handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private Record current;
    private Record next;

    public static NotificationWidgetManager getInstance() {
        if (instance == null) {
            instance = new NotificationWidgetManager();
        }
        return instance;
    }

    /** Queues a banner; a banner asked again while shown only gets its new duration. */
    public void show(int duration, Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current.duration = duration;
                handler.removeCallbacksAndMessages(current);
                scheduleTimeout(current);
                return;
            }
            // A new banner replaces any other banner still waiting, so only the latest request
            // stays queued.
            if (isNext(callback)) {
                next.duration = duration;
            } else {
                next = new Record(duration, callback);
            }
            // A current banner that is still alive is dismissed with the consecutive event, and
            // the next banner waits for onDismissed. A current banner whose callback was collected
            // is dropped, and the next one is shown at once.
            if (current != null && cancel(current, DISMISS_EVENT_CONSECUTIVE)) {
                return;
            }
            current = null;
            showNext();
        }
    }

    public void dismiss(Callback callback, int event) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                cancel(current, event);
            } else if (isNext(callback)) {
                cancel(next, event);
            }
        }
    }

    /** The banner is gone: the next one in the queue is shown. */
    public void onDismissed(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                current = null;
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    /** The banner finished appearing: its duration starts now. */
    public void pause(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback)) {
                scheduleTimeout(current);
            }
        }
    }

    /** Stops the countdown while the user touches the banner. */
    public void cancelHide(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && !current.paused) {
                current.paused = true;
                handler.removeCallbacksAndMessages(current);
            }
        }
    }

    public void resume(Callback callback) {
        synchronized (lock) {
            if (isCurrent(callback) && current.paused) {
                current.paused = false;
                scheduleTimeout(current);
            }
        }
    }

    public boolean isShowing(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback);
        }
    }

    public boolean isShowingOrPending(Callback callback) {
        synchronized (lock) {
            return isCurrent(callback) || isNext(callback);
        }
    }

    private void showNext() {
        if (next != null) {
            current = next;
            next = null;
            // A banner whose callback was already collected is discarded instead of shown.
            Callback callback = current.callback.get();
            if (callback != null) {
                callback.show();
            } else {
                current = null;
            }
        }
    }

    private boolean cancel(Record record, int event) {
        Callback callback = record.callback.get();
        if (callback != null) {
            // Removing the record's messages first stops a pending timeout from dismissing the
            // banner a second time.
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    private boolean isCurrent(Callback callback) {
        return current != null && current.callback.get() == callback;
    }

    private boolean isNext(Callback callback) {
        return next != null && next.callback.get() == callback;
    }

    private void scheduleTimeout(Record record) {
        // A positive duration is taken as milliseconds, minus one as the short 1500 ms, and any
        // other value, e.g. 0, as the long 2750 ms.
        if (record.duration == -2) {
            return;
        }
        int durationMs = record.duration > 0 ? record.duration
                : record.duration == -1 ? SHORT_DURATION_MS : LONG_DURATION_MS;
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    private boolean handleMessage(Message message) {
        if (message.what == MSG_TIMEOUT) {
            synchronized (lock) {
                Record record = (Record) message.obj;
                // A timeout for a record that is no longer current or next is stale and is
                // ignored.
                if (current == record || next == record) {
                    cancel(record, DISMISS_EVENT_TIMEOUT);
                }
            }
            return true;
        }
        return false;
    }

    private static class Record {
        /**
         * A weak reference, so a queued record does not keep the banner alive.
         */
        final WeakReference<Callback> callback;
        int duration;
        boolean paused;

        Record(int duration, Callback callback) {
            this.callback = new WeakReference<>(callback);
            this.duration = duration;
        }
    }
}

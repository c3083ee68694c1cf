/*
 * Builds a Handler on the main looper whose callback handles only messages with what equal to 0,
 * taking the shared lock while it checks the PendingTask in the message. getInstance creates one
 * shared instance on its first call and returns it after that. flushPending only enters and leaves
 * the same lock.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadHandler {
    public static MainThreadHandler instance;
    public final Object lock = new Object();

    public static final class PendingTask {}

    public MainThreadHandler() {
        new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                // Returning false lets the Handler fall back to its own handleMessage for every
                // other message code.
                if (msg.what != 0) {
                    return false;
                }
                PendingTask task = (PendingTask) msg.obj;
                synchronized (MainThreadHandler.this.lock) {
                    // A message without a task is treated as an error
                    if (task == null) {
                        throw null;
                    }
                }
                return true;
            }
        });
    }

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    public final void flushPending() {
        synchronized (lock) {
        }
    }
}

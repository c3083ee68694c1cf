package app.network.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

// Forwards error logs that carry a throwable to Crashlytics
class CrashlyticsTree : ze.a_2.b_2() {
    override fun g(priority: Int, message: String, t: Throwable?) {
        // Only error-priority logs with a throwable are recorded; other logs are dropped.
        if (priority == Log.ERROR && t != null) {
            FirebaseCrashlytics.getInstance().apply {
                this.recordException(t)
            }
        }
    }
}

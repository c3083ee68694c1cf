package app.network.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

// Forwards error logs that carry a throwable to Crashlytics
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only error-priority logs with a throwable are recorded; other logs are dropped.
        if (priority == Log.ERROR && t != null) {
            FirebaseCrashlytics.getInstance().apply {
                this.recordException(t)
            }
        }
    }
}

package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (Firebase is not served by Maven Central, and its servers
 * cannot be reached). It keeps the recorded exceptions in memory, as the real one does offline.
 */
class FirebaseCrashlytics private constructor() {

    val recorded = mutableListOf<Throwable>()

    @Synchronized
    fun recordException(throwable: Throwable) {
        recorded += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}

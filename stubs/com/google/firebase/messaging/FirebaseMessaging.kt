package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import java.io.IOException

/**
 * Stand-in for Firebase Cloud Messaging's entry point (Firebase is not served by Maven Central),
 * with the members the app calls. The FCM servers cannot be reached, so asking for the device's
 * token fails, as it does offline.
 */
class FirebaseMessaging private constructor() {

    val token: Task<String>
        get() = Task.forException(IOException("SERVICE_NOT_AVAILABLE"))

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

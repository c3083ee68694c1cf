package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Stand-in for Firebase Cloud Messaging's service (Firebase is not served by Maven Central, and its
 * servers cannot be reached): an Android service the app subclasses. FCM calls onNewToken when the
 * device gets a push token and onMessageReceived for each push; here a test or a tool calls them.
 */
open class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(message: RemoteMessage) {}
}

package com.google.firebase.messaging

/**
 * Stand-in for Firebase Cloud Messaging's push message (Firebase is not served by Maven Central):
 * the data payload and the optional notification payload.
 */
class RemoteMessage(val data: Map<String, String>, val notification: Notification? = null) {

    /** The notification payload; the app reads its fields by name (title, body, imageUrl, link). */
    class Notification(val title: String?, val body: String?, val imageUrl: String? = null, val link: String? = null)
}

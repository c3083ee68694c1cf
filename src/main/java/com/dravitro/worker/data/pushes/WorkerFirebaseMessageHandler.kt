/*
 * Turns an incoming Firebase push into a posted Android notification. handleMessage reports
 * receipt to the callback registry, converts the message to a NotificationSummary and hands it to
 * sendNotification. That method builds a PendingIntent that opens MainActivity with the deeplink
 * as its data, then buildNotification assembles the notification. With an image URL the
 * Notification arrives later through Glide's load callbacks; otherwise it is built at once. The
 * completion callback posts it under a random id, but only if the notification permission check
 * passes at that moment.
 */
package com.dravitro.worker.data.pushes

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage
import com.dravitro.worker.App
import com.dravitro.worker.R
import com.dravitro.worker.data.MessageSource
import com.dravitro.worker.ui.main.MainActivity
import java.util.concurrent.ThreadLocalRandom

class WorkerFirebaseMessageHandler(
    private val context: Context
) : FirebaseMessageHandlerContract {

    private fun buildNotification(
        summary: NotificationSummary?,
        pendingIntent: PendingIntent?,
        onComplete: (Notification) -> Unit
    ) {
        // A null summary produces no notification, and onComplete is never invoked.
        summary ?: return

        NotificationCompat.Builder(
            context, context.getString(R.string.notification_channel_id)
        ).apply {
            setAutoCancel(true)
            setSmallIcon(R.mipmap.ic_laun)
            setContentTitle(summary.title)
            setContentText(summary.body)
            setGroup("worker_group")
            setContentIntent(pendingIntent)

            // With an image, building waits for Glide, so onComplete runs later from a load
            // callback rather than on this call.
            if (summary.imageUrl != null) {
                setBigPictureStyle(summary.imageUrl, onComplete)
            } else {
                // Only bodies longer than 40 characters become expandable: a 41-character body
                // gets big text style and a 40-character body does not. Image notifications never
                // get big text style.
                if (summary.body != null && summary.body.length > 40) {
                    setBigTextStyle(summary.body)
                }

                val notification = build()
                onComplete(notification)
            }
        }
    }

    private fun NotificationCompat.Builder.setBigPictureStyle(
        url: String,
        onComplete: (Notification) -> Unit
    ) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .priority(Priority.HIGH)
            .set(TIMEOUT, 8000)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    this@setBigPictureStyle.setLargeIcon(resource)

                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture(resource)
                    // Hides the large icon while the notification is expanded
                    bigPictureStyle.bigLargeIcon(null as Bitmap?)

                    this@setBigPictureStyle.setStyle(bigPictureStyle)

                    val notification = build()
                    onComplete(notification)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // ignore
                }

                // A failed image load still posts the notification, just without a picture or
                // large icon.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val notification = build()
                    onComplete(notification)
                }
            })
    }

    private fun NotificationCompat.Builder.setBigTextStyle(body: String) {
        val bigTextStyle = NotificationCompat.BigTextStyle().also {
            it.bigText(body)
        }
        setStyle(bigTextStyle)
    }

    private fun makePendingIntent(deeplink: String?): PendingIntent? {
        val mainActivityIntent = Intent(context, MainActivity::class.java)
        val deeplinkUri = deeplink?.let(Uri::parse)

        mainActivityIntent.apply {
            data = deeplinkUri
            // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task receives this
            // intent instead of a new instance being stacked on top.
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("push_source", MessageSource.WORKER.value)
        }

        // PendingIntents match on request code and Intent filter, which includes the data URI.
        // Taps with the same deeplink therefore share one PendingIntent, and FLAG_UPDATE_CURRENT
        // refreshes its extras. FLAG_IMMUTABLE stops the receiver from altering the intent.
        return PendingIntent.getActivity(
            context,
            0,
            mainActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun sendNotification(summary: NotificationSummary?) {
        val pendingIntent = makePendingIntent(summary?.deeplink)

        buildNotification(summary, pendingIntent) { notification ->
            val notificationId = ThreadLocalRandom.current().nextInt(0, Int.MAX_VALUE)
            val appContext = App.INSTANCE!!.baseContext

            // The permission is checked at posting time, after any image load. If it is denied,
            // the built notification is simply dropped.
            if (PermissionManager.checkNotificationPermission(appContext)) {
                val notificationManager = NotificationManagerCompat.from(context)
                notificationManager.notify("worker_tag", notificationId, notification)
            }
        }
    }

    override fun handleMessage(message: RemoteMessage) {
        // Receipt is reported before parsing, so it is counted even when the message yields no
        // summary.
        WorkerFirebaseMessageCallbackRegistry.onNotificationReceived()

        sendNotification(
            message.toNotificationSummary() ?: return
        )
    }
}

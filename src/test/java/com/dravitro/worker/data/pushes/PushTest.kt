/*
 * Feeds RemoteMessages and new tokens straight into a FirebaseMessagingServiceRouter built by
 * Robolectric. The results are read from the NotificationManager shadow, the callback registry,
 * SettingsService and the backend's recorded tokens. The image test and the token test poll under
 * a 5-second deadline because the work they wait for completes asynchronously.
 */
package com.dravitro.worker.data.pushes

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.model.RequestResult
import app.model.User
import app.waiter.WaiterLoginRequest
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import com.dravitro.worker.ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import java.awt.image.BufferedImage
import java.awt.image.BufferedImage.TYPE_INT_RGB
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestBackend
import waiter.repo.WaiterRepository

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val server = TestBackend.connect()
    private val service = Robolectric.setupService(FirebaseMessagingServiceRouter::class.java)
    /**
     * A getter, so every read queries the notifications posted so far, which the polling loop
     * below depends on.
     */
    private val notifications
        get() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()
            .getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun aPushPostsANotificationForMainActivity() {
        val events = mutableListOf<WorkerNotificationEvent>()
        // Collects every event the router reports, so the test can require exactly one
        // NotificationReceived per message.
        WorkerFirebaseMessageCallbackRegistry.registerCallback { events += it }
        // The notification part wins over the data part; the data part fills in the rest.
        service.onMessageReceived(
            RemoteMessage(
                mapOf("source" to "Worker", "title" to "Заказ", "body" to "Заказ 42 ждёт выдачи", "deeplink" to "orders/1"),
                RemoteMessage.Notification(title = "Новый заказ", body = null, link = "orders/42"),
            )
        )
        // single() also asserts that the message produced exactly one notification.
        val notification = notifications.single()
        assertEquals("Новый заказ", notification.extras.getString(Notification.EXTRA_TITLE))
        // The notification part's body is null, so the body comes from the data part, while the
        // title comes from the notification part.
        assertEquals("Заказ 42 ждёт выдачи", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("worker_notifications", notification.channelId)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The content intent opens MainActivity with the notification part's link "orders/42" as
        // its data, not the data part's "orders/1".
        assertEquals(Uri.parse("orders/42"), intent.data)
        assertEquals(listOf(WorkerNotificationEvent.NotificationReceived), events)
    }

    @Test
    fun aPictureIsLoadedIntoTheNotification() {
        // An 8×8 PNG written to a temp file gives a file URI the router can load without any
        // network access.
        val picture = File.createTempFile("push", ".png").apply { ImageIO.write(BufferedImage(8, 8, TYPE_INT_RGB), "png", this) }
        service.onMessageReceived(RemoteMessage(mapOf("title" to "Акция", "imageUrl" to Uri.fromFile(picture).toString())))
        val deadline = System.currentTimeMillis() + 5000
        // Idles the main looper until the notification appears or five seconds pass; if it never
        // appears, single() below fails.
        while (notifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val extras = notifications.single().extras
        // The loaded picture switches the notification to BigPictureStyle, and a width of 8 shows
        // that the temp image is the one used.
        assertEquals("android.app.Notification\$BigPictureStyle", extras.getString(Notification.EXTRA_TEMPLATE))
        assertEquals(8, extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap::class.java)?.width)
    }

    @Test
    fun theTokenIsRegisteredForTheHostessOrKeptForTheWaitersShift() {
        // With no signed-in user, onNewToken only stores the token locally.
        SettingsService.user = null
        service.onNewToken("fcm-device-7")
        assertEquals("fcm-device-7", SettingsService.firebaseToken)
        runBlocking {
            WaiterRepository.login(WaiterLoginRequest("newbie", "newbie123"))
            // The waiter then goes on shift, with the token from onNewToken already held in
            // SettingsService.
            assertEquals(204, WaiterRepository.changePushStatus(true))
        }

        // Signs the hostess in through the real authentication call, so her id matches a user the
        // backend records tokens for.
        val hostess: User = (runBlocking { RaidenService().authenticate("hostess", "hostess123") } as RequestResult.Success).data
        SettingsService.user = hostess
        service.onNewToken("fcm-device-8")
        val deadline = System.currentTimeMillis() + 5000
        // With a user present the stored token updates asynchronously, so the test polls for it
        // before checking the backend.
        while (SettingsService.firebaseToken != "fcm-device-8" && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("fcm-device-8", server.hostessPushTokens[hostess.id])
        assertEquals("fcm-device-8", SettingsService.firebaseToken)
    }
}

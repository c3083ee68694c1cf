/*
 * Runs MainActivity end to end under Robolectric against TestBackend on a 411×1600dp screen, with
 * an empty Compose rule attached to whatever the activity composes. start prepares SettingsService
 * for the chosen role and launches through AppStart, which empties the view-model registry as a
 * process start would. The route, await, scan and answerPermission helpers read the navigation
 * view model and answer scanner and permission requests through Activity shadows. Each test drives
 * the app by clicks and intents, then checks routes, on-screen texts, toasts and started
 * activities.
 */
package com.dravitro.worker.ui.main

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.util.Base64
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.navigation2.BonusFlowRoute
import app.navigation2.NavigationIntent
import app.navigation2.ScreenRoute
import app.navigation2.TabRoute
import app.permission.UiMessage
import app.permission.UiMessage.DialogMessage
import app.ui.login.UserRole
import app.waiter2.UserWaiterLocal
import com.dravitro.worker.data.pushes.FirebaseMessagingServiceRouter
import com.dravitro.worker.data.pushes.WorkerFirebaseMessageCallbackRegistry
import com.dravitro.worker.data.pushes.WorkerNotificationEvent
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import com.google.firebase.messaging.RemoteMessage
import main.MainEffect
import main.MainIntent
import main.toMainIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import roles.RolesRepository
import support.AppStart
import support.AppStart.navigation
import support.TestBackend
import support.awaitText
import support.awaitUntil
import support.signInHostess

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MainActivityTest {
    /**
     * An empty rule sets no content itself; it finds the hierarchy MainActivity composes once
     * launched.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Null until the activity has created the navigation view model, so comparisons against it
     * simply fail before then instead of throwing.
     */
    private val route get() = navigation?.state?.value?.currentRoute

    /** Starts the app as its launcher icon does, with a server chosen and [role] signed in (if any). */
    private fun start(role: UserRole?, intent: Intent? = null, grant: Boolean = true): ActivityController<MainActivity> {
        // Connects the backend first, because signInHostess below authenticates against it.
        TestBackend.connect()
        // Marking a server as chosen lets the start skip server selection.
        SettingsService.isServerHostSelected = true
        // With grant false the notification permission stays ungranted, which the permission tests
        // need in order to see the app ask for it.
        if (grant) shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        when (role) {
            UserRole.Hostess -> signInHostess()
            UserRole.Waiter -> {
                // A waiter session is set up from a token and a saved user for restaurant 101,
                // without calling login.
                SettingsService.waiterAuthToken = "waiter-session"
                SettingsService.userWaiter = UserWaiterLocal(waiterRestaurantId = "101")
            }
            // Only the hostess user is cleared here; a test that needs the login screen must also
            // clear the waiter token, as the first test does.
            null -> SettingsService.user = null
        }
        role?.let(RolesRepository::setCurrentRole)
        return AppStart.launch(intent)
    }

    // The compose rule runs the frames (the routes' effects), the looper the view models.
    private fun await(expected: Any) = rule.awaitUntil("route $expected") { rule.waitForIdle(); route == expected }

    /** Answers the scanner that the current route started, as zxing's CaptureActivity would. */
    private fun scan(activity: Activity, contents: String?) {
        // Peeks rather than pops, so the started request is still queued when the next line takes
        // it.
        rule.awaitUntil("the scanner") { rule.waitForIdle(); shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        // The started intent must name the scanner's capture activity; any other target fails
        // here.
        assertEquals("com.journeyapps.barcodescanner.CaptureActivity", started.intent.component?.className)
        // A null contents stands for the user backing out of the scanner: RESULT_CANCELED with no
        // data.
        val result = contents?.let { Intent().putExtra("SCAN_RESULT", it) }
        // The result is delivered for the same intent the activity started, so it reaches the
        // request the route is waiting on.
        shadowOf(activity).receiveResult(started.intent, if (contents == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
    }

    @Test
    fun startsThroughTheSplashToTheLoginAndTheHostessSwitchesTabs() {
        // Cleared here because start(null) clears only the hostess user, and a leftover waiter
        // session could get past the login screen.
        SettingsService.waiterAuthToken = null
        start(null)
        rule.awaitText("Вход")
        assertEquals(ScreenRoute.Authorization, route)
        // The role is chosen first, then the two text fields are filled in order: login, then
        // password.
        rule.onNodeWithText(UserRole.Hostess.localizedName).performClick()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("hostess")
        rule.onAllNodes(hasSetTextAction())[1].performTextReplacement("hostess123")
        rule.onNodeWithText("Вход").performClick()
        // The order number on screen shows that the login succeeded and the orders tab loaded its
        // list from the backend.
        rule.awaitText("5731 0234")
        assertEquals(TabRoute.Orders(), route)
        rule.onNodeWithText("История").performClick()
        rule.awaitText("5731 0200")
        rule.onNodeWithText("Профиль").performClick()
        rule.awaitText("Выйти из аккаунта")
    }

    /** Answers the system's notification-permission request that the orders tab started. */
    private fun answerPermission(activity: Activity, granted: Boolean) {
        rule.awaitUntil("the permission request") { rule.waitForIdle(); shadowOf(activity).lastRequestedPermission != null }
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly one permission is requested, the notification one.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The result goes straight to the activity, as the system dialog would deliver it after
        // the user chooses.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(result))
    }

    @Test
    fun theNotificationRequestExplainsItselfFirstAndARefusalIsToldInAToast() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // With the rationale flag set, the app shows its explanation first, and the null check
        // below proves no request went out before "Да" was tapped.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val activity = start(UserRole.Hostess, grant = false).get()
        rule.awaitText("Предоставить доступ?")
        assertNull(shadowOf(activity).lastRequestedPermission)
        rule.onNodeWithText("Да").performClick()
        answerPermission(activity, granted = false)
        // The toast only has to start with the error prefix, so a longer message still passes.
        rule.awaitUntil("the toast") { rule.waitForIdle(); ShadowToast.getTextOfLatestToast()?.startsWith("Ошибка доступа!") == true }
    }

    @Test
    fun aBlockedNotificationPermissionLeadsToTheAppSettings() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        // Registering an activity for the app-details settings intent makes that intent resolve
        // under Robolectric.
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppInfo" }
        })
        val activity = start(UserRole.Hostess, grant = false).get()
        // With no rationale flag, a refusal leads directly to the dialog that offers the app
        // settings.
        answerPermission(activity, granted = false)
        rule.awaitText("Перейти в настройки и предоставить доступ?")
        rule.onNodeWithText("Да").performClick()
        rule.awaitUntil("the settings screen") { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // Only the action and the package URI are compared, not the whole intent.
        assertEquals(settings.action, started.action)
        assertEquals(settings.data, started.data)
    }

    @Test
    fun aScannedOrderCodeOpensThatOrder() {
        val activity = start(UserRole.Hostess).get()
        rule.awaitText("5731 0234")
        rule.onNodeWithContentDescription("QRCode").performClick()
        // An eight-digit code is taken as an order number and opens that order.
        scan(activity, "57310235")
        await(ScreenRoute.Order("57310235"))
        rule.awaitText("Номер заказа")

        navigation!!.onIntent(NavigationIntent.Back())
        await(TabRoute.Orders())
        rule.onNodeWithContentDescription("QRCode").performClick()
        // A code with a prefix is not accepted as an order number: the route stays on Orders and a
        // toast reports the failure.
        scan(activity, "QR-57310235")
        await(TabRoute.Orders())
        assertEquals("Невозможно отсканировать QR-код", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBonusTokenOpensTheTableStepAndABadOneShowsTheToast() {
        val activity = start(UserRole.Waiter).get()
        rule.awaitText("Сканировать QR-код")
        rule.onNodeWithText("Сканировать QR-код").performClick()
        // The guest's QR code holds the token in Base64, wrapped in JSON.
        scan(activity, Base64.encodeToString("{\"token\":\"Bearer table-101-5\"}".toByteArray(), Base64.NO_WRAP))
        // The decoded token, with its Bearer prefix, becomes the SelectTable route's argument.
        await(BonusFlowRoute.SelectTable("Bearer table-101-5"))
        rule.awaitText("Введите номер стола")

        // Goes back to the scan step by sending a Navigate intent instead of tapping through the
        // UI.
        navigation!!.onIntent(NavigationIntent.Navigate(BonusFlowRoute.ScanBonusQr, TabRoute.Bonuses))
        // Valid Base64 that does not decode to the expected JSON is refused, the flow returns to
        // the Bonuses tab, and the toast is shown.
        scan(activity, Base64.encodeToString("table 5".toByteArray(), Base64.NO_WRAP))
        await(TabRoute.Bonuses)
        assertEquals("Невозможно отсканировать QR-код", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPushNotificationAndADeepLinkOpenTheirOrders() {
        val opened = mutableListOf<WorkerNotificationEvent>()
        WorkerFirebaseMessageCallbackRegistry.registerCallback { opened += it }
        Robolectric.setupService(FirebaseMessagingServiceRouter::class.java)
            .onMessageReceived(RemoteMessage(mapOf("title" to "Заказ готов", "deeplink" to "orders/57310234")))
        val notification = shadowOf(ApplicationProvider.getApplicationContext<Application>()
            .getSystemService(NotificationManager::class.java)).allNotifications.single()
        // Tapped while the app is not running: it starts, passes the splash, then opens the order.
        val controller = start(UserRole.Hostess, shadowOf(notification.contentIntent).savedIntent)
        await(ScreenRoute.Order("57310234"))
        rule.awaitText("Номер заказа")
        // Opening from the notification reports NotificationOpened, which comes after the
        // NotificationReceived recorded when the message arrived.
        assertEquals(WorkerNotificationEvent.NotificationOpened, opened.last())

        // A VIEW intent delivered to the running activity opens a different order without
        // relaunching it.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("orders/57310236")))
        await(ScreenRoute.Order("57310236"))
        navigation!!.onIntent(NavigationIntent.Back())
        await(TabRoute.Orders())
    }

    @Test
    fun appWideDialogsAnswerAndClearAndCallsDial() {
        val activity = start(null).get()
        val main = activity.viewModel!!
        val answers = mutableListOf<Any>()
        // The selection callback receives the index of the tapped entry, 1 for the second number,
        // as the final assertion shows.
        main.onIntent(MainIntent.ShowMessage(DialogMessage.Selection(list = listOf("78005553535", "74951234567")) { answers += it }))
        rule.awaitText("74951234567")
        rule.onNodeWithText("74951234567").performClick()
        // CancelYes reports true when the user taps "Да".
        main.onIntent(MainIntent.ShowMessage(DialogMessage.CancelYes("Заказ выдан гостю?") { answers += it }))
        rule.awaitText("Заказ выдан гостю?")
        rule.onNodeWithText("Да").performClick()
        main.onIntent(MainIntent.ShowMessage(DialogMessage.ResultDialog.SuccessResult("Номер телефона успешно изменен.")))
        rule.awaitText("Номер телефона успешно изменен.")
        // The result dialog has no callback; dismissing it only clears the message, so answers
        // stays [1, true].
        rule.onNodeWithText("Ок").performClick()
        rule.awaitUntil("no message") { main.state.value!!.uiMessage == UiMessage.NoMessage }
        assertEquals(listOf<Any>(1, true), answers)

        // CallPhone opens the dialer with a tel: URI rather than placing the call.
        main.onIntent(MainIntent.CallPhone("74951234567"))
        rule.awaitUntil("the dialer") { shadowOf(activity).peekNextStartedActivity() != null }
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:74951234567"), dial.action to dial.data)
    }

    @Test
    fun theThemeCyclesLightDarkSystem() {
        // Starting from light (false) makes the cycle run light, dark, then system.
        SettingsService.theme = false
        val main = start(null).get().viewModel!!
        rule.awaitUntil("main state") { main.state.value != null }
        assertEquals(false, main.state.value!!.isDarkTheme)
        // What the profile's theme button sends.
        main.onIntent(MainEffect.Recreate.toMainIntent())
        // Each Recreate moves one step: from false to true, saving true and showing the dark-theme
        // toast.
        rule.awaitUntil("dark theme") { main.state.value!!.isDarkTheme }
        assertEquals(true, SettingsService.theme)
        assertEquals("Темная тема активирована", ShadowToast.getTextOfLatestToast())
        main.onIntent(MainEffect.Recreate.toMainIntent())
        // The system state is stored as null, and under this test configuration it yields
        // isDarkTheme false.
        rule.awaitUntil("system theme") { SettingsService.theme == null }
        assertEquals(false, main.state.value!!.isDarkTheme)
        assertEquals("Системная тема активирована", ShadowToast.getTextOfLatestToast())
    }
}

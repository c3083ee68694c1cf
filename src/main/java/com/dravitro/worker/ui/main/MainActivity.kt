package com.dravitro.worker.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.dialog.AlertConfirmAction
import app.dialog.AlertDismissAction
import app.dialog.ListDialog
import app.dialog.TextButton
import app.dialog.showInfoDialog
import app.navigation2.ScreenRoute
import app.navigation3.content
import app.permission.ToastDuration
import app.permission.UiMessage
import app.permission.UiMessage.DialogMessage
import app.permission.ViewAction
import app.permission.getOrCreate
import app.theme.AppTheme
import com.dravitro.worker.data.MessageSource
import com.dravitro.worker.data.pushes.WorkerFirebaseMessageCallbackRegistry
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.MainIntent
import main.MainViewUseCase
import ui.compose.usecase.ViewUseCaseHost

/**
 * The app's activity. It hosts the main view model (theme, app-wide messages, deep link, calls)
 * and under it the navigation with the screens. The permission services use the running instance,
 * the launcher of the system permission request and the callback that gets its result.
 */
class MainActivity : ComponentActivity() {

    /**
     * Set in onCreate before open() runs, so a deep link in the launching intent reaches it.
     */
    var viewModel: MainViewUseCase? = null

    /**
     * Set by whoever starts a permission request; while it is null, the request's result is
     * dropped.
     */
    var permissionCallback: ((Map<String, Boolean>) -> Unit)? = null

    /**
     * registerForActivityResult must be called before the activity is started, which is why this
     * is a property initializer and not a call in onCreate.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionCallback?.invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set on every onCreate, so after recreate() the permission services reach the new
        // instance.
        INSTANCE = this
        // Kept under the key "Main". The launching URI, or "" without one, is used only when the
        // factory runs.
        val mainViewModel = getOrCreate("Main") { MainViewUseCase(intent?.data?.toString() ?: "", SettingsService) }
        viewModel = mainViewModel
        // A recreated activity (after a theme change) was opened before.
        if (savedInstanceState == null) open(intent)
        setContent {
            ViewUseCaseHost.Content(mainViewModel, ::onEffect) { state, onIntent ->
                val systemDark = isSystemInDarkTheme()
                // Sent again whenever the system switches between light and dark.
                LaunchedEffect(systemDark) { onIntent(MainIntent.ChangeSystemTheme(systemDark)) }
                AppTheme(state.isDarkTheme) {
                    // The back stack starts at the splash screen, and the navigation gets the deep
                    // link from the state.
                    Surface(Modifier.fillMaxSize()) { content(state.deepLink, listOf(ScreenRoute.Splash), onIntent) }
                    // Answering or dismissing a message sets NoMessage, which removes it.
                    MessageContent(state.uiMessage) { onIntent(MainIntent.ShowMessage(UiMessage.NoMessage)) }
                }
            }
        }
        mainViewModel.onIntent(MainIntent.Init)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent see this one instead of the launching one.
        setIntent(intent)
        open(intent)
    }

    /** A tapped push tells the registry; a deep link goes to the view model (one it already had). */
    private fun open(intent: Intent?) {
        // Only an intent marked as coming from a worker push counts as an opened notification.
        if (intent?.getStringExtra("push_source") == MessageSource.WORKER.value) {
            WorkerFirebaseMessageCallbackRegistry.onNotificationOpened()
        }
        // An intent without data sends no deep link.
        intent?.data?.let { viewModel?.onIntent(MainIntent.StartDeepLink(it.toString())) }
    }

    private fun onEffect(effect: ViewAction) {
        // CallPhone opens the dialer with the number filled in; ACTION_DIAL needs no call
        // permission. Any other effect is ignored here.
        when (effect) {
            is MainEffect.CallPhone -> startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${effect.phone}")))
            // Sent after the theme changed: the activity starts over in the new theme.
            MainEffect.Recreate -> recreate()
            else -> Unit
        }
    }

    companion object {
        /**
         * Overwritten by each onCreate. As with any lateinit, reading it before the first onCreate
         * throws.
         */
        lateinit var INSTANCE: MainActivity
    }
}

/** The app-wide message: a toast, or a dialog until it is answered ([onDismiss] clears it). */
@Composable
private fun MessageContent(message: UiMessage, onDismiss: () -> Unit) {
    when (message) {
        is UiMessage.ToastMessage -> {
            val context = LocalContext.current
            // Keyed on the message, so a recomposition does not show the same toast again.
            LaunchedEffect(message) {
                // Any duration other than LONG is shown short.
                val length = if (message.time == ToastDuration.LONG) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                Toast.makeText(context, message.message, length).show()
            }
        }
        is DialogMessage.CancelYes -> AlertDialog(
            onDismissRequest = onDismiss,
            text = { Text(message.message) },
            confirmButton = { TextButton(text = "Да", onClick = AlertConfirmAction(onDismiss, message.listener)) },
            dismissButton = { TextButton(text = "Отмена", onClick = AlertDismissAction(onDismiss, message.listener)) },
        )
        is DialogMessage.Selection -> ListDialog(message.icon, message.title, message.list, onDismiss, message.listener)
        is DialogMessage.ResultDialog ->
            showInfoDialog(message.icon, message.title, message.message, message.buttonText, onDismiss)
    }
}

/*
 * Handles a Boolean answer by opening the system app-details settings screen for this app when the
 * answer is true, and does nothing when it is false. A package URI for the app goes into an
 * ACTION_APPLICATION_DETAILS_SETTINGS intent. The activity is started only if PackageManager
 * resolves a default handler. Otherwise a long toast is sent through the main view model's scope.
 */
package app.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import com.dravitro.worker.ui.main.MainActivity
import kotlinx.coroutines.launch
import main.MainIntent

object OpenAppSettingsListener : (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        if (ok) {
            val mainActivity = MainActivity.INSTANCE

            val uriAndroidSettings = Uri.fromParts("package", mainActivity.packageName, null)
            val openSettingsIntent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uriAndroidSettings)

            // Checking for a handler first keeps startActivity from throwing
            // ActivityNotFoundException when no app can show this screen.
            val targetActivity = mainActivity.packageManager
                .resolveActivity(openSettingsIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // No activity can show the app settings screen
            if (targetActivity == null) {
                // If the view model or its scope is null, no toast is shown.
                mainActivity.viewModel?.scope?.launch {
                    handleMissingSettings(mainActivity)
                }
                return
            }

            mainActivity.startActivity(openSettingsIntent)
        }
    }
}

/** No screen can show the app's settings: the user is told so in a long toast. */
suspend fun handleMissingSettings(activity: MainActivity) {
    activity.viewModel?.handleIntent(
        MainIntent.ShowMessage(UiMessage.ToastMessage("Не удалось открыть настройки приложения", ToastDuration.LONG))
    )
}

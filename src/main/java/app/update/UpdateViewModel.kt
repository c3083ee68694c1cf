package app.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.permission.BaseViewModel
import app.testing.SettingsRepository
import com.dravitro.worker.App

/**
 * The update prompt: "Update" opens the app's store page; "Not now" (recommended updates only)
 * records that this version's update was put off and goes back to the splash, which goes on.
 */
class UpdateViewModel(
    private val isRequired: Boolean,
    private val settings: SettingsRepository
) : BaseViewModel<UpdateAction, UpdateViewState>() {

    /**
     * canSkip is the inverse of isRequired, so a required update never offers "Not now".
     */
    override suspend fun initialize() = setState(UpdateViewState(canSkip = !isRequired))

    override suspend fun handleIntent(intent: UpdateAction) = when (intent) {
        UpdateAction.Update -> openStorePage()
        UpdateAction.NotNow -> {
            // Only a stored status is marked skipped. With none stored, the property is set to
            // null, and the splash still opens.
            settings.updateStatus = settings.updateStatus?.copy(skipped = true)
            // The back stack is replaced by the splash alone, so going back does not return to
            // this prompt.
            sendEffect(NavigationCommand.SetBackStack(listOf(ScreenRoute.Splash)))
        }
    }

    private fun openStorePage() {
        // INSTANCE is set in App.onCreate, and the !! throws if it is still null.
        val context = App.INSTANCE!!
        val open = { url: String ->
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        // Without a store app the store's web page opens instead.
        try {
            open("market://details?id=${context.packageName}")
        } catch (e: ActivityNotFoundException) {
            open("https://play.google.com/store/apps/details?id=${context.packageName}")
        }
    }
}

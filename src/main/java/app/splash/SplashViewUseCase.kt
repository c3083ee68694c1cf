package app.splash

import app.model.UpdateStatus
import app.navigation2.Destination
import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.testing.ConnectivityChecker
import app.testing.ConfigProvider
import app.testing.DeviceInfo
import app.testing.SettingsRepository
import common.ConnectivityAwaiter
import kotlinx.coroutines.flow.first

/**
 * Decides where the app starts: the update prompt when the remote version config asks for one
 * (required, or recommended and not put off for that version), the server selection on a first
 * run, the login when nobody is signed in, otherwise the role's first tab. It decides again each
 * time the splash is shown, so "Not now" on the update prompt comes back here and goes on.
 */
class SplashViewUseCase(
    private val settings: SettingsRepository,
    private val configProvider: ConfigProvider,
    private val platformInfo: DeviceInfo,
    private val connectivity: ConnectivityChecker
) : BaseViewModel<ViewIntent, SplashState>() {

    override suspend fun initialize() = setState(SplashState)

    override suspend fun refresh() {
        // Waits for a connection first, so the config fetch below is not tried offline.
        ConnectivityAwaiter.awaitConnection(connectivity)
        // No config (the fetch failed) means no update prompt.
        val config = configProvider.getConfig()
        val versionCode = platformInfo.versionCode
        // Zero means no recommended update, since versionCode < 0 never holds.
        val recommended = config?.androidRecommendedUpdateCurrentVersionCode ?: 0L
        // Holds only when this very recommended version was skipped, so a newer recommendation
        // prompts again.
        val putOff = settings.updateStatus?.let { it.skipped && it.versionCode == recommended } == true
        val next = when {
            // A forced update is checked first and can never be put off.
            config != null && versionCode < config.androidForceUpdateCurrentVersionCode -> ScreenRoute.Update(true)
            versionCode < recommended && !putOff -> {
                // Records the recommended version as shown but not skipped.
                settings.updateStatus = UpdateStatus(recommended, false)
                ScreenRoute.Update(false)
            }
            settings.isServerHostSelected != true -> ScreenRoute.SelectServer
            // Either a signed-in user or a waiter token skips the login.
            settings.user == null && settings.waiterAuthToken == null -> ScreenRoute.Authorization
            else -> Destination.Default
        }
        // Effects nobody collects are dropped, and the host may not collect yet when the decision
        // comes at once.
        actionFlow.subscriptionCount.first { it > 0 }
        sendEffect(NavigationCommand.SetBackStack(listOf(next)))
    }
}

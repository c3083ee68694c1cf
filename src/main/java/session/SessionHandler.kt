package session

import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.permission.BaseViewModel
import app.testing.SettingsRepository

/**
 * Ends the session: forgets the signed-in hostess or waiter and returns to the login screen.
 */
object SessionHandler {
    suspend fun logout(viewModel: BaseViewModel<*, *>, settings: SettingsRepository) {
        settings.user = null
        settings.userWaiter = null
        settings.waiterAuthToken = null
        // Replaces the whole back stack, so Back from the login screen cannot reach a signed-in
        // screen.
        viewModel.sendEffect(NavigationCommand.SetBackStack(listOf(ScreenRoute.Authorization)))
    }
}

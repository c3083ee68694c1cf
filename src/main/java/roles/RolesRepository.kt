/*
 * Works out the user's role and which screens it may open. getCurrentRole checks memory first,
 * then SettingsService, then falls back to Hostess, and the screen list follows from that role.
 */
package roles

import com.dravitro.worker.data.sharedPreference.services.SettingsService
import app.ui.login.UserRole
import app.navigation2.Screen

object RolesRepository : RolesApi {

    private val hostessScreens = listOf(
        Screen.ActiveOrders,
        Screen.InactiveOrders,
        Screen.Profile
    )

    private val waiterScreens = listOf(
        Screen.Bonuses,
        Screen.Products,
        Screen.Profile
    )

    /**
     * Stays null until setCurrentRole runs. Reading from settings does not fill it, so settings
     * are read on every call until then.
     */
    private var currentRole: UserRole? = null
    // default role
    private val defaultRole = UserRole.Hostess

    private val settingsService = SettingsService

    override fun setCurrentRole(role: UserRole) {
        currentRole = role
        // Saving the role lets getCurrentRole recover it once the in-memory value is empty.
        settingsService.userRole = role
    }

    override fun getCurrentRole(): UserRole {
        var role = currentRole
        if (role == null) {
            role = settingsService.userRole
            if (role == null) {
                role = defaultRole
            }
        }
        return role
    }

    override suspend fun getAvailableScreensForCurrentRole(): List<Screen> {
        // Since this when has no else branch, a new UserRole value needs its own screen list here
        // before the code will compile.
        return when (getCurrentRole()) {
            UserRole.Hostess -> hostessScreens
            UserRole.Waiter -> waiterScreens
        }
    }
}

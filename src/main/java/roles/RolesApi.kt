package roles

import app.navigation2.Screen
import app.ui.login.UserRole

/** The signed-in user's role and the bottom-bar tabs it gets. */
interface RolesApi {
    fun setCurrentRole(role: UserRole)

    fun getCurrentRole(): UserRole

    suspend fun getAvailableScreensForCurrentRole(): List<Screen>
}

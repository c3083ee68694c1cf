/*
 * Settings as read-write properties; the splash reads several of them to choose the start screen.
 */
package app.testing

import app.model.UpdateStatus
import app.model.User
import app.ui.login.UserRole
import app.waiter2.UserWaiterLocal

interface SettingsRepository {

    var systemTheme: Boolean

    /**
     * False is light, true is dark, null follows the system, as ThemeSwitch cycles it.
     */
    var theme: Boolean?

    var updateStatus: UpdateStatus?

    var user: User?

    var userRole: UserRole?

    var userWaiter: UserWaiterLocal?

    var waiterAuthToken: String?

    var isServerHostSelected: Boolean?

}

package app.domain.login

import app.permission.ViewIntent
import app.permission.UiState
import app.ui.login.UserRole

/** What the login screen asks of LoginViewUseCase. */
sealed interface LoginAction : ViewIntent {
    /**
     * Picking a role only records it; nothing is sent until LoginRequested.
     */
    data class RoleSelected(val role: UserRole) : LoginAction
    data class CredentialsChanged(val login: String, val password: String) : LoginAction
    /** Log in with the current credentials and role. */
    object LoginRequested : LoginAction
    /** Go back to the server selection. */
    object ChangeServerRequested : LoginAction
    object SendLogs : LoginAction
}

/** The login screen; errorMessage is blank when there is nothing to show. */
data class LoginViewState(
    val login: String,
    val password: String,
    val currentRole: UserRole,
    val errorMessage: String,
    val isLoading: Boolean,
    val isLoggedIn: Boolean,
    val showChangeServerButton: Boolean = true,
) : UiState {
    /**
     * role is another name for currentRole; both read the same value.
     */
    val role get() = currentRole
    /**
     * Empty login or password does not disable the button; only a request in flight (isLoading)
     * does.
     */
    val isLoginEnabled get() = !isLoading
}

/*
 * Exposes LoginScreen as a stored composable lambda, so callers can pass the screen around as a
 * value.
 */
package app.ui.login

import androidx.compose.runtime.Composable
import app.domain.login.LoginAction
import app.domain.login.LoginViewState

public object LoginComposables {
    public val loginScreenLambda: @Composable (LoginViewState, (LoginAction) -> Unit) -> Unit =
        { viewState, listener -> LoginScreen(viewState, listener) }
}

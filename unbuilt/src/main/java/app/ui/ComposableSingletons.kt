package app.ui

import androidx.compose.runtime.Composable
import app.permission.ViewAction
import app.splash.SplashState

object ComposableSingletons {

    /**
     * Both parameters are ignored; the content depends only on the static logo.
     */
    val rootContent: @Composable (SplashState, (ViewAction) -> Unit) -> Unit =
        { _: SplashState, _: (ViewAction) -> Unit ->
            LogoContent()
        }
}

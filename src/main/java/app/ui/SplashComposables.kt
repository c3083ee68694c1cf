package app.ui

import androidx.compose.runtime.Composable
import app.permission.UiEffect
import app.splash.SplashState

object SplashComposables {

    /**
     * Both parameters are ignored; the content depends only on the static logo.
     */
    val rootContent: @Composable (SplashState, (UiEffect) -> Unit) -> Unit =
        { _: SplashState, _: (UiEffect) -> Unit ->
            LogoContent()
        }
}

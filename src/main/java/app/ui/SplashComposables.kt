/*
 * Supplies the splash screen's root composable, which ignores both its state and its intent
 * listener and shows only the logo.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.permission.ViewIntent
import app.splash.SplashState

object SplashComposables {

    val rootContent: @Composable (SplashState, (ViewIntent) -> Unit) -> Unit =
        { _: SplashState, _: (ViewIntent) -> Unit ->
            LogoContent()
        }
}

package app.splash

import app.permission.UiState

/** The splash shows only the logo while it decides where the app starts. */
object SplashState : UiState

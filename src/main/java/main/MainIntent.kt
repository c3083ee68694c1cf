/*
 * Inputs the main view model accepts; each case is handled by a branch of
 * MainViewUseCase.handleIntent.
 */
package main

import app.permission.ViewIntent
import app.permission.UiMessage

sealed interface MainIntent: ViewIntent {
    data class CallPhone(val phone: String): MainIntent
    data class ChangeSystemTheme(val isSystemInDarkTheme: Boolean): MainIntent
    data class ShowMessage(val uiMessage: UiMessage): MainIntent
    data class StartDeepLink(val deeplink: String): MainIntent

    object Init: MainIntent
    object ChangeTheme: MainIntent

}

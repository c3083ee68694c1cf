package main

import app.permission.UiMessage

/**
 * A screen's effect as MainViewUseCase takes it. Recreate is what the profile sends after the theme
 * changes, so it refreshes the theme.
 */
fun MainEffect.toMainIntent(): MainIntent = when (this) {
    is MainEffect.CallPhone -> MainIntent.CallPhone(phone)
    is MainEffect.ShowMessage -> MainIntent.ShowMessage(message)
    MainEffect.Recreate -> MainIntent.ChangeTheme
    // Dismiss clears the app-wide message by sending NoMessage.
    MainEffect.Dismiss -> MainIntent.ShowMessage(UiMessage.NoMessage)
}

/*
 * Turns main-screen intents into state updates and one-off effects, keeping the theme choice in
 * the settings service. initialize builds the first state from the saved theme, falling back to
 * the stored system theme. ChangeSystemTheme and ChangeTheme write settings and then copy the
 * resulting dark flag into state. ChangeTheme also sends a recreate effect and shows a toast.
 * Messages run in a child coroutine under one replaceable Job, so only the latest message can
 * still change state.
 */
package main

import app.permission.BaseViewModel
import app.permission.UiMessage
import app.text.ThemeSwitch
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainViewUseCase(
    private val deepLink: String,
    private val settingsRepository: SettingsService
): BaseViewModel<MainIntent, MainViewState>() {

    // parent job of the currently displayed message
    private var job = Job()

    override suspend fun handleIntent(intent: MainIntent) {
        when (intent) {
            MainIntent.Init -> {
                sendEffect { MainEffect.Dismiss }
            }

            is MainIntent.CallPhone -> {
                sendEffect { MainEffect.CallPhone(intent.phone) }
            }

            MainIntent.ChangeTheme -> {
                changeTheme()
            }

            is MainIntent.ChangeSystemTheme -> {
                settingsRepository.systemTheme = intent.isSystemInDarkTheme
                // A saved theme wins over the system flag, and null means follow the system. For
                // example, a null saved theme with a dark system gives true.
                val isDarkTheme = settingsRepository.theme ?: intent.isSystemInDarkTheme
                setState {
                    copy(isDarkTheme = isDarkTheme)
                }
            }

            is MainIntent.ShowMessage -> {
                showMessage(intent.uiMessage)
            }

            is MainIntent.StartDeepLink -> {
                setState {
                    copy(deepLink = intent.deeplink)
                }
            }
        }
    }

    private suspend fun changeTheme() {
        val currentSystemTheme = settingsRepository.systemTheme
        // A null result means follow the system theme, which is how the dark flag and the toast
        // text below treat it.
        val theme = ThemeSwitch.next(settingsRepository.theme, currentSystemTheme)
        settingsRepository.theme = theme
        sendEffect { MainEffect.Recreate }
        setState {
            copy(isDarkTheme = theme ?: settingsRepository.systemTheme)
        }
        showMessage(
            UiMessage.ToastMessage(
                if (theme == false) "Светлая тема активирована"
                else if (theme == true) "Темная тема активирована" else "Системная тема активирована"
            )
        )
    }

    private fun showMessage(message: UiMessage){
        // a new message replaces the one still being shown
        job.cancel()
        // A fresh Job is needed because a cancelled Job cannot parent new coroutines.
        job = Job()
        viewModelScope.launch(job) {
            when (message) {
                is UiMessage.DialogMessage -> {
                    // A dialog stays until it is answered or dismissed, which sends NoMessage.
                    setState { copy(uiMessage = message) }
                }

                is UiMessage.ToastMessage -> {
                    setState { copy(uiMessage = message) }
                    // The toast stays for its duration and is then cleared. If a newer message
                    // cancels the job first, the clear never runs, so it cannot wipe the newer
                    // message.
                    delay(message.time.time)
                    setState { copy(uiMessage = UiMessage.NoMessage) }
                }

                is UiMessage.UiMessageBase -> {
                    setState { copy(uiMessage = message) }
                }

                is UiMessage.NoMessage -> {
                    setState { copy(uiMessage = message) }
                }
            }
        }
    }

    override suspend fun initialize() {
        val isDarkTheme = settingsRepository.theme ?: settingsRepository.systemTheme
        setState(
            MainViewState(deepLink, isDarkTheme, UiMessage.NoMessage)
        )
    }

}

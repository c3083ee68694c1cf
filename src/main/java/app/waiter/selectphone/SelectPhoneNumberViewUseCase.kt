/*
 * Runs a two-step phone verification: entering a number, then entering a 4-digit code. handle
 * routes each intent, and requestCode and codeFilled make the two repository calls. requestCode
 * only runs from SelectPhoneNumberState and moves to ConfirmCodeState on 204. codeFilled only runs
 * from ConfirmCodeState and, on 204, stores the number on the waiter and then leaves the screen.
 * Each call first clears errorMessage and then maps the HTTP status: 401 logs out, and other
 * failures write a message into the current state.
 */
package app.waiter.selectphone

import session.SessionHandler
import app.navigation2.Destination
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.permission.UiMessage
import app.request.ConfirmCodeRequest
import app.request.GetCodeRequest
import app.testing.SettingsRepository
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import waiter.repo.WaiterRepository
import waiter.repo.WaiterRepositoryContract

class SelectPhoneNumberViewUseCase(
    settingsRepository: SettingsService,
    waiterRepo: WaiterRepository,
    val isFirstSelection: Boolean
) : BaseViewModel<ViewIntent, SelectPhoneState>() {
    /**
     * The concrete services from the constructor are held under these wider types, and the
     * settings one is what SessionHandler.logout receives on a 401.
     */
    private val settingsService: SettingsRepository = settingsRepository
    private val waiterRepository: WaiterRepositoryContract = waiterRepo

    /**
     * The screen starts on number entry with an empty number and no error.
     */
    override suspend fun initialize() {
        updateState(
            SelectPhoneState.SelectPhoneNumberState(isFirstSelection, "", null)
        )
    }

    override suspend fun handle(
        intent: ViewIntent
    ) {
        // Unchecked cast: any ViewIntent that is not a SelectPhoneIntent throws ClassCastException.
        when (val intent = intent as SelectPhoneIntent) {
            SelectPhoneIntent.ResendCode -> {
                val currentState = state.value
                // From code entry, asks for a new code for the same number, as the first request
                // did: a 204 returns to code entry with an empty code, an error stays on number entry.
                if (currentState is SelectPhoneState.ConfirmCodeState) {
                    updateState(SelectPhoneState.SelectPhoneNumberState(isFirstSelection, currentState.phoneNumber, null))
                    requestCode()
                }
            }

            SelectPhoneIntent.SendPhoneNumber -> {
                requestCode()
            }

            is SelectPhoneIntent.CodeChanged -> {
                codeChanged(intent)
            }

            is SelectPhoneIntent.PhoneNumberChanged -> {
                // Non-digits are stripped before the length check, so "+998 90" becomes "99890".
                val value = intent.phoneNumber.filter { it.isDigit() }
                val currentState = state.value
                // Number edits made while on code entry are ignored.
                if (currentState is SelectPhoneState.SelectPhoneNumberState) {
                    // The digit limit depends on the new value: a "998…" number allows 12 digits,
                    // otherwise 11. Longer input is dropped and the state stays unchanged.
                    if (value.length <= if (value.startsWith("998")) 12 else 11) {
                        updateState(
                            currentState.copy(phoneNumber = value)
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps only the digits of the typed code and ignores input longer than 4 digits. Reaching
     * exactly 4 digits submits the code at once, so "12-34" becomes "1234" and calls codeFilled.
     */
    suspend fun codeChanged(intent: SelectPhoneIntent.CodeChanged) {
        val code = intent.code.filter { it.isDigit() }
        if (code.length > 4) return
        // This is null when not on code entry, and the null copy is still passed to updateState.
        var currentState = state.value as? SelectPhoneState.ConfirmCodeState
        updateState(currentState?.copy(code = code))
        if (code.length == 4) {
            codeFilled(code)
        }
    }

    /**
     * Confirms the code for the number held in ConfirmCodeState. It does nothing from any other
     * state.
     */
    suspend fun codeFilled(code: String) {
        val currentState = state.value as? SelectPhoneState.ConfirmCodeState
            ?: return
        updateState(
            currentState.copy(errorMessage = null)
        )
        val confirmCodeResult = waiterRepository.confirmCode(
            ConfirmCodeRequest(
                phone = currentState.phoneNumber,
                code = code
            )
        )
        // A null result or raw response gives a null status, which falls to the else branch with a
        // null message.
        val responseCode = confirmCodeResult?.raw()?.code
        when (responseCode) {
            204 -> {
                // The new number is set on the current waiter only if getUserWaiter returns one.
                waiterRepository.getUserWaiter()?.waiterPhone = currentState.phoneNumber
                // A first selection goes to Home with Route.Exit as its back target. Otherwise a
                // success dialog is shown and the screen pops back.
                if (isFirstSelection) {
                    sendEffect(
                        NavigationCommand.Navigate(
                            to = Destination.Home(),
                            back = Route.Exit,
                        )
                    )
                } else {
                    sendEffect(
                        MainEffect.ShowMessage(
                            UiMessage.DialogMessage.ResultDialog.SuccessResult(
                                message = "Номер телефона успешно изменен."
                            )
                        )
                    )
                    sendEffect(
                        NavigationCommand.Back()
                    )
                }
            }

            401 -> {
                SessionHandler.logout(this, settingsService)
            }

            404 -> {
                // Verification code was invalid
                val currentState = state.value as? SelectPhoneState.ConfirmCodeState
                updateState(
                    currentState?.copy(
                        errorMessage = "Неправильный код. Попробуйте снова"
                    )
                )
            }

            422 -> {
                // For 422 the HTTP status message is shown as is, even when it is null or empty.
                val error = confirmCodeResult?.raw()?.message
                val currentState = state.value as? SelectPhoneState.ConfirmCodeState
                updateState(
                    currentState?.copy(
                        errorMessage = error
                    )
                )
            }

            else -> {
                var error = confirmCodeResult?.raw()?.message
                if (error.isNullOrEmpty()) {
                    // Without a status message, the error body is shown instead
                    error = confirmCodeResult?.errorBody()?.string()
                }
                val currentState = state.value as? SelectPhoneState.ConfirmCodeState
                updateState(
                    currentState?.copy(
                        errorMessage = error
                    )
                )
            }
        }
    }

    /**
     * Requests a code for the number in SelectPhoneNumberState and does nothing from any other
     * state, which is why ResendCode switches back to number entry first.
     */
    suspend fun requestCode() {
        val currentState = state.value as? SelectPhoneState.SelectPhoneNumberState
            ?: return
        updateState(
            currentState.copy(errorMessage = null)
        )
        val getCodeResult = waiterRepository.getCode(
            GetCodeRequest(phone = currentState.phoneNumber)
        )
        val responseCode = getCodeResult?.raw()?.code
        when (responseCode) {
            // On success the flow enters code entry with an empty code and both flags false.
            204 -> {
                // Successfully sent
                updateState(
                    SelectPhoneState.ConfirmCodeState(
                        phoneNumber = currentState.phoneNumber,
                        code = "",
                        isLoading = false,
                        isRepeatSendingActive = false,
                        errorMessage = null
                    )
                )
            }

            401 -> {
                SessionHandler.logout(this, settingsService)
            }

            // requestCode has no 404 branch, so a 404 falls to the else branch.
            422 -> {
                val error = getCodeResult?.raw()?.message
                val currentState = state.value as? SelectPhoneState.SelectPhoneNumberState
                updateState(
                    currentState?.copy(
                        errorMessage = error
                    )
                )
            }

            else -> {
                var error = getCodeResult?.raw()?.message
                if (error.isNullOrEmpty()) {
                    // Without a status message, the error body is shown instead
                    error = getCodeResult?.errorBody()?.string()
                }
                val currentState = state.value as? SelectPhoneState.SelectPhoneNumberState
                updateState(
                    currentState?.copy(
                        errorMessage = error
                    )
                )
            }
        }
    }
}

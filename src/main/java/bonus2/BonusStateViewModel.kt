/*
 * Drives the bonus desk-entry screen: events edit the desk number, retry, go back or submit, and
 * submission asks the worker service for that desk's loyalty state. An available response is
 * cached, logged and followed by navigation to the bonuses route, and every other outcome replaces
 * the form with an error state. Editing and submission act only on a DefaultState, which
 * initialize puts in place.
 */
package bonus2

import app.storage.BonusStateStorage
import app.navigation2.BonusFlowRoute
import app.navigation2.NavigationCommand
import app.network.util.parseErrorBody
import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.testing.AnalyticsLogger
import app.testing.BonusStateCache
import app.testing.SettingsRepository
import app.testing.WorkerRepository
import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.WorkerService
import com.dravitro.worker.data.sharedPreference.services.SettingsService

class BonusStateViewModel(
    analyticService: AnalyticService,
    settingsRepository: SettingsService,
    workerService: WorkerService,
    private val token: String
) : BaseViewModel<ViewIntent, BonusState>() {

    private val analyticsLogger: AnalyticsLogger = analyticService
    private val bonusStateCache: BonusStateCache = BonusStateStorage
    private val workerApi: WorkerRepository = workerService
    private val settingsRepository: SettingsRepository = settingsRepository

    override suspend fun initialize() {
        updateState(
            BonusState.DefaultState(
                deskNumber = "",
                isLoading = false
            )
        )
    }

    override suspend fun handleEvent(event: ViewIntent) {
        when (event) {
            is BonusEvent.ContinueEvent -> loadBonusState()
            is BonusEvent.DeskValueChanged -> {
                // Keeps only digits, so "12a-3" becomes "123"; as? yields null when the form is
                // not showing.
                val text = event.deskNumber.filter { it.isDigit() }

                updateState(
                    (state.value as? BonusState.DefaultState)
                        ?.copy(
                            deskNumber = text
                        )
                )
            }

            is BonusEvent.RetryEvent -> {
                // From an error state this rebuilds an empty form; from the form it keeps the
                // typed number and clears loading.
                val currentState = ((state.value as? BonusState.DefaultState)
                    ?: BonusState.DefaultState(
                        deskNumber = "",
                        isLoading = false
                    )).copy(
                    isLoading = false
                )

                updateState(currentState)
            }

            is BonusEvent.BackEvent -> {
                navigate(NavigationCommand.Back())
            }
        }
    }

    private suspend fun loadBonusState() {
        // Returns with no state change unless the form is showing and a stored waiter has a
        // restaurant id.
        val state = state.value as? BonusState.DefaultState
            ?: return

        val deskNumber = state.deskNumber
        val userWaiter = settingsRepository.userWaiter
            ?: return
        val restaurantId = userWaiter.waiterRestaurantId
            ?: return

        // Loading is set only after the preconditions pass, so the early returns above never leave
        // loading on.
        updateState(state.copy(isLoading = true))

        val responseState = workerApi.getState(restaurantId, deskNumber, token)

        val bonusState = responseState?.body()

        // Success needs a response, a body and a 2xx code; a null response goes to the error
        // branch too.
        if(responseState != null && bonusState != null && responseState.isSuccessful && responseState.code() in 200..299) {

            val availableState = bonusState.loyaltyProgram?.availableState

            // A missing program, a missing availability block or a missing flag counts as an
            // error, not as available.
            if(availableState?.isAvailable == null) {
                updateState(
                    BonusState.BonusActionsUnavailable(
                        errorMessage = "Произошла неизвестная ошибка (isAvailable == null)"
                    )
                )

                return
            }


            if(availableState.isAvailable == false) {
                updateState(
                    BonusState.BonusActionsUnavailable(
                        errorMessage = (availableState.text)
                            ?: "Произошла неизвестная ошибка (!isAvailable)"
                    )
                )

                return
            }

            // Saved before the per-action checks, so a desk rejected below still has its data
            // cached.
            bonusStateCache.save(bonusState)

            val bonuses = bonusState.loyaltyProgram?.bonuses

            // Missing blocks count as unavailable, and a missing balance counts as zero.
            val isClaimBonusesAvailable = bonuses
                ?.claimBonuses?.availableState?.isAvailable ?: false
            val isSpendBonusesAvailable = bonuses
                ?.spendBonuses?.availableState?.isAvailable ?: false

            val availableBonusesToSpend = bonuses
                ?.spendBonuses?.data?.availableBonusesToSpend ?: 0

            val isAvailableBonusesToSpend = availableBonusesToSpend > 0

            analyticsLogger.pushEvent(
                AnalyticEvents.BonusesTableData(
                    deskNumber,
                    isClaimBonusesAvailable,
                    isSpendBonusesAvailable,
                    availableBonusesToSpend.toString()
                )
            )


            // True when claiming is off and either spending is off or nothing can be spent. For
            // example, claim off, spend on and 0 bonuses shows the message, while 50 bonuses, or
            // claim on, navigates.
            if((!isClaimBonusesAvailable && !isSpendBonusesAvailable)
                || (!isClaimBonusesAvailable && !isAvailableBonusesToSpend)) {

                updateState(
                    BonusState.BonusActionsUnavailable(
                        errorMessage = "Баллы начислены у другого\nгостя, а баллов для списания нет"
                    )
                )

                return
            }

            // Loading is cleared on the kept form before navigating with the token and desk
            // number.
            updateState(state.copy(isLoading = false))

            navigate(NavigationCommand.Navigate(
                BonusFlowRoute.Bonuses(token, deskNumber), null
            ))
        }else {
            // Parsed only when a response exists; analytics gets placeholder text for any missing
            // part.
            val errorResponse = responseState?.parseErrorBody()

            analyticsLogger.pushEvent(
                AnalyticEvents.BonusesTableErrorData(
                    errorCode = errorResponse?.code ?: "Cant receive code",
                    errorText = errorResponse?.message ?: "Cant receive message"
                )
            )

            // Server errors reset to ServerErrorState instead of showing a message; other failures show
            // the parsed message or the HTTP code.
            if (responseState != null && responseState.code() in 500..599) {
                updateState(BonusState.ServerErrorState)
            } else {
                // The fixed fallback embeds the status code, which prints as null when no response
                // came back.
                updateState(
                    BonusState.BonusActionsUnavailable(
                        errorResponse?.message
                            ?: "Произошла неизвестная ошибка (${responseState?.code()})"
                    )
                )
            }
        }
    }
}

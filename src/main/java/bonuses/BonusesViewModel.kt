/*
 * Builds the bonus screen from a cached loyalty-program snapshot and then runs the claim and/or
 * spend requests the user picked. refreshState turns the cached data into a Ready state, disabling
 * each option by giving it a message text. handleAction collects toggles and only contacts the
 * server on ContinueAction. submitSelectedActions calls the selected WorkerService endpoints,
 * records analytics and tracks per-action outcomes, then reduces them to one message or error
 * state.
 */
package bonuses

import app.navigation2.NavigationCommand
import app.navigation2.Destination
import app.navigation2.Route
import app.network.util.ErrorResponse
import app.network.util.parseErrorBody
import app.permission.BaseViewModel
import app.permission.ViewIntent
import app.storage.BonusStateStorage
import app.testing.BonusStateCache
import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.entities.workerapi.BonusSpendResponse
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.WorkerService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import retrofit2.Response

class BonusesViewModel(
    private val analyticService: AnalyticService,
    private val settingsRepository: SettingsService,
    private val workerService: WorkerService,
    private val token: String,
    private val deskNumber: String,
) : BaseViewModel<ViewIntent, BonusViewState>() {
    /**
     * Refers to BonusStateStorage itself rather than creating an instance, so the cached state is
     * shared with any other code that uses that object.
     */
    private val bonusStateStore: BonusStateCache = BonusStateStorage
    /**
     * Holds the latest toggle per bonus type; false entries stay in the map but are filtered out
     * on submit, and the map is not cleared afterwards.
     */
    private val selectedActions = HashMap<BonusViewAction.BonusType, Boolean>()

    /**
     * With no cached data, every lookup is null: both options get their fallback texts, the
     * balance is 0 and the percent is "".
     */
    override suspend fun refreshState() {
        val saved = bonusStateStore.get()
        saved.run {
            val bonuses = this?.loyaltyProgram?.bonuses
            val claimIsAvailable = bonuses?.claimBonuses?.availableState?.isAvailable
            val spendIsAvailable = bonuses?.spendBonuses?.availableState?.isAvailable
            val availableBonusesToSpend = bonuses?.spendBonuses?.data?.availableBonusesToSpend ?: 0
            val bonusPercent = bonuses?.claimBonuses?.data?.refundPercentage ?: ""

            // A null state text means the option is enabled; any text disables it and is shown to
            // the user.
            val claimState = if (claimIsAvailable == true) null
                else bonuses?.claimBonuses?.availableState?.text ?: UNKNOWN_ERROR_MESSAGE
            // Example: spend available but a balance of 0 falls to the second branch, so spending
            // is disabled with CANT_SPEND_MESSAGE.
            val spendState = when {
                spendIsAvailable == true && availableBonusesToSpend > 0 -> null
                spendIsAvailable == true -> CANT_SPEND_MESSAGE
                else -> bonuses?.spendBonuses?.availableState?.text ?: CANT_SPEND_UNKNOWN_ERROR_MESSAGE
            }

            emit(BonusViewState.Ready(deskNumber, bonusPercent, availableBonusesToSpend, false, false, claimState, spendState))
        }
    }

    /**
     * The cast throws ClassCastException for any intent that is not a BonusViewAction.
     */
    override suspend fun handleAction(action: ViewIntent) = when (val action = action as BonusViewAction) {
        is BonusViewAction.ActionToggled -> {
            // Only records the toggle; nothing is sent until ContinueAction.
            selectedActions[action.type] = action.selected
        }
        is BonusViewAction.ContinueAction -> {
            submitSelectedActions()
        }
        is BonusViewAction.ReturnToMainAction -> {
            navigate(NavigationCommand.Navigate(Destination.Default, Route.Exit))
        }
    }.run { /* Just for exhaustive when */ }

    private suspend fun submitSelectedActions() {
        // Without a stored waiter restaurant id, submit returns silently with no analytics and no
        // state change.
        val waiterRestId = settingsRepository.userWaiter?.waiterRestaurantId ?: return
        val preparedActions = selectedActions.filter { it.value }

        if (preparedActions.isEmpty()) return

        val claimIsSelected = preparedActions[BonusViewAction.BonusType.CLAIM] ?: false
        val spendIsSelected = preparedActions[BonusViewAction.BonusType.SPEND] ?: false
        analyticService.pushEvent(AnalyticEvents.BonusesSelectedActionsData(claimIsSelected, spendIsSelected))

        // If the current state is not Ready, the safe cast makes this emit null.
        emit((state.value as? BonusViewState.Ready)?.copy(isSubmitting = true))

        // Each flag is three-valued: null means the action was not selected, false means it
        // succeeded, true means it failed.
        var claimIsErrorHappened: Boolean?
        var spendIsErrorHappened: Boolean?
        var claimErrorMsg: String?
        var spendErrorMsg: String?
        var spendMsg: String?

        claimIsErrorHappened = null
        spendIsErrorHappened = null
        claimErrorMsg = null
        spendErrorMsg = null
        spendMsg = null

        var claimResponse: Response<*>?
        var spendResponse: Response<BonusSpendResponse>?


        for (action in preparedActions.keys) {
            when (action) {
                BonusViewAction.BonusType.CLAIM -> {
                    analyticService.pushEvent(AnalyticEvents.BonusesClaim)
                    claimResponse = workerService.claim(waiterRestId, deskNumber, token)
                    // A null response counts as a failure because its code falls back to 0, which
                    // is outside 200..299.
                    claimIsErrorHappened = !(claimResponse?.isSuccessful ?: false) || (claimResponse?.raw()?.code ?: 0) !in 200..299

                    if (claimIsErrorHappened) {
                        // Server errors skip body parsing and analytics; the state shows
                        // the server-error warning.
                        if ((claimResponse?.raw()?.code ?: 0) in 500..599) {
                            emit((state.value as? BonusViewState.Ready)?.copy(isSubmitting = false, isServerError = true))
                        } else {
                            // Non-5xx failures take the message from the parsed error body for the
                            // final error state; placeholder texts are used only for analytics.
                            val claimError: ErrorResponse? = claimResponse?.parseErrorBody()
                            claimErrorMsg = claimError?.message
                            val code = claimError?.code ?: "Cant receive code"
                            val msg = claimError?.message ?: "Cant receive message"
                            analyticService.pushEvent(AnalyticEvents.BonusesClaimErrorData(code, msg))
                        }
                    }
                }
                BonusViewAction.BonusType.SPEND -> {
                    analyticService.pushEvent(AnalyticEvents.BonusesSpend)
                    spendResponse = workerService.spend(waiterRestId, deskNumber, token)
                    // Spend also fails on an empty body, because the spent amount is read from
                    // that body.
                    spendIsErrorHappened = spendResponse?.body() == null || !(spendResponse?.isSuccessful ?: false) || (spendResponse?.raw()?.code ?: 0) !in 200..299

                    if (!spendIsErrorHappened) {
                        // A missing spentAmount becomes an empty string inside the success text.
                        spendMsg = (spendResponse?.body().run {
                            this?.spentAmount
                        }) ?: ""
                    } else {
                        if ((spendResponse?.raw()?.code ?: 0) in 500..599) {
                            emit((state.value as? BonusViewState.Ready)?.copy(isSubmitting = false, isServerError = true))
                        } else {
                            val spendError: ErrorResponse? = spendResponse?.parseErrorBody()
                            spendErrorMsg = spendError?.message
                            val code = spendError?.code ?: "Cant receive code"
                            val msg = spendError?.message ?: "Cant receive message"
                            analyticService.pushEvent(AnalyticEvents.BonusesSpendErrorData(code, msg))
                        }
                    }
                }
            }
        }

        when {
            // Branch order sets priority: with claim false and spend true, the first two branches
            // miss and the spend error is shown; a claim failure wins over any spend result.
            claimIsErrorHappened == false && spendIsErrorHappened == false -> emit(BonusViewState.ShowMessage("Поздравляем!\nЧасть заказа оплачена $spendMsg\n бонусами, а бонусы за этот\nзаказ будут начислены\nв течение 24 часов"))
            claimIsErrorHappened == true -> emit(BonusViewState.ShowError(claimErrorMsg ?: "Произошла ошибка накопления"))
            spendIsErrorHappened == true -> emit(BonusViewState.ShowError(spendErrorMsg ?: "Произошла ошибка списания"))
            // Only claim was selected and it succeeded.
            claimIsErrorHappened == false && spendIsErrorHappened == null -> emit(BonusViewState.ShowMessage("Поздравляем!\nБонусы за этот заказ будут\nначислены в течение 24 часов"))
            // Only spend was selected and it succeeded, so the text includes the spent amount.
            spendIsErrorHappened == false && claimIsErrorHappened == null -> emit(BonusViewState.ShowMessage("Поздравляем!\nЧасть заказа оплачена\n$spendMsg бонусами"))
            else -> emit(BonusViewState.ShowError("Произошла неизвестная ошибка"))
        }
    }

    /**
     * Fallback texts used by refreshState when an option is disabled and the cache gives no
     * reason.
     */
    companion object {
        const val CANT_SPEND_MESSAGE = "Недоступно. На бонусном счете пока ничего нет."
        const val CANT_SPEND_UNKNOWN_ERROR_MESSAGE = "Неизвестная ошибка списания"
        const val UNKNOWN_ERROR_MESSAGE = "Неизвестная ошибка накопления"
    }
}

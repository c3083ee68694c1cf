/*
 * SelectTableRoute gets or creates a BonusStateViewModel for the route, relays its navigation and
 * main effects to the parent as intents, and draws BonusStateScreen. The screen sends BonusEvents
 * back for typing, Continue, Back and retry, and switches on three states: number entry, an
 * unavailable-actions dialog and a server failure with a retry button.
 */
package app.ui.splash

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.dialog.ActionButton
import app.dialog.BackButton
import app.dialog.MessageDialog
import app.dialog.PasswordField
import app.dialog.ServerErrorContent
import app.icons.IconSource
import app.navigation2.BonusFlowRoute
import app.navigation2.NavigationCommand
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import app.theme.titleStyle
import bonus2.BonusEvent
import bonus2.BonusState
import bonus2.BonusStateViewModel
import com.dravitro.worker.R
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.network.services.WorkerService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import main.toMainIntent
import ui.compose.usecase.ViewUseCaseHost

/** The bonus flow's table step, opened with the token of the guest's QR code. */
@Composable
fun SelectTableRoute(
    route: BonusFlowRoute.SelectTable,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: BonusStateViewModel = getOrCreate(route.toString()) {
        // The factory gets the route's token alongside shared service objects.
        BonusStateViewModel(AnalyticService, SettingsService, WorkerService(), route.token)
    }
) {
    // Remembered per parentVIListener so the host sees a stable lambda until the parent's listener
    // changes.
    val listener: (ViewAction) -> Unit = remember(parentVIListener) {
        {
            when (it) {
                is NavigationCommand -> parentVIListener(it.toNavigationIntent())
                is MainEffect -> parentVIListener(it.toMainIntent())
            }
        }
    }
    ViewUseCaseHost.Content(viewModel, listener) { state, onIntent -> BonusStateScreen(state, onIntent) }
}

/**
 * The table number and "Continue", which checks the table's state; a refusal shows its reason and
 * a server failure a warning, both with a way back to the number.
 */
@Composable
fun BonusStateScreen(state: BonusState, listener: (BonusEvent) -> Unit) {
    // Shared by the dialog's back button and the server-error retry button, so both send the same
    // RetryEvent.
    val retry = { listener(BonusEvent.RetryEvent) }
    when (state) {
        is BonusState.DefaultState -> Column(Modifier.fillMaxSize().padding(16.dp)) {
            BackButton { listener(BonusEvent.BackEvent) }
            Text("Введите номер стола", Modifier.padding(vertical = 16.dp), style = MaterialTheme.typography.titleStyle)
            // Keyboard Done sends ContinueEvent directly, without the non-empty and not-loading
            // conditions the button below applies.
            PasswordField(
                value = state.deskNumber,
                label = "Номер стола",
                keyboardType = KeyboardType.Number,
                onDone = { listener(BonusEvent.ContinueEvent) }
            ) { listener(BonusEvent.DeskValueChanged(it)) }
            // The weighted spacer takes the leftover height, pushing the button to the bottom.
            Spacer(Modifier.weight(1f))
            // Enabled only with a number typed and no check running: an empty deskNumber or
            // isLoading true disables it.
            ActionButton(
                stringResource(R.string.continue_btn),
                isLoading = state.isLoading,
                enabled = state.deskNumber.isNotEmpty() && !state.isLoading
            ) { listener(BonusEvent.ContinueEvent) }
        }
        is BonusState.BonusActionsUnavailable ->
            MessageDialog(state.errorMessage, icon = IconSource.NOT_CONTENT, buttonText = "Назад", listener = retry)
        BonusState.ServerErrorState -> Column(Modifier.fillMaxSize().padding(16.dp)) {
            ServerErrorContent.showServerError(Modifier.fillMaxWidth())
            // Pushes the retry button to the bottom, as in the number entry.
            Spacer(Modifier.weight(1f))
            ActionButton("Повторить", onClick = retry)
        }
    }
}

/*
 * Draws the bonus flow UI for whichever state BonusViewState holds. The Ready state shows a form
 * with the table number, a claim switch, a spend switch, a Continue button and an optional server
 * error. ShowMessage and ShowError each show a MessageDialog whose only button returns to the main
 * screen. Every user choice goes back to the caller as a BonusViewAction through the single
 * listener.
 */
package bonus

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dialog.ActionButton
import app.dialog.BonusSwitches
import app.dialog.MessageDialog
import app.dialog.ServerErrorContent
import bonuses.BonusViewAction
import bonuses.BonusViewState
import com.dravitro.worker.R
import app.icons.IconSource
import app.theme.DarkTextColor
import app.theme.LightTextColor
import app.theme.bodyStyle
import app.theme.titleStyle

@Composable
fun BonusScreen(
    viewState: BonusViewState,
    listener: (BonusViewAction) -> Unit
) {
    // The when has no else branch, so any state other than these three draws nothing.
    when {
        viewState is BonusViewState.Ready -> {
            Column(modifier = Modifier.padding(16.dp).fillMaxSize()) {

                // If the state gives no accumulate text, the string resource is formatted with the
                // percent and a "%" suffix. For example, a percent of 5 fills the resource with
                // "5%".
                val accumulateText = viewState.accumulateText ?: stringResource(id = R.string.bonus_accumulate_text, "${viewState.percent}%")
                // A non-null withdrawText wins. Otherwise a withdrawAmount above zero fills the
                // withdraw resource with that amount. An amount of 0 or less shows the
                // claim-unavailable text instead.
                val withdrawText = viewState.withdrawText ?:
                    if (viewState.withdrawAmount > 0)
                        stringResource(R.string.bonus_withdraw_text, viewState.withdrawAmount)
                    else stringResource(id = R.string.bonus_actions_claim_unavailable)

                // The table number comes from the view state and is centered as the title.
                Text(text =  stringResource(R.string.bonus_table_number, viewState.tableNumber),
                    modifier = Modifier.align(Alignment.CenterHorizontally).height(48.dp).padding(top = 16.dp),
                    style = MaterialTheme.typography.titleStyle)


                // Each switch below gets a flag that is true only when the state supplied its own
                // text. Each reports its selection straight through the listener, tagged CLAIM or
                // SPEND.
                Text(
                    text = stringResource(R.string.bonus_select_action),
                    modifier = Modifier.height(48.dp).padding(top = 16.dp),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyStyle
                )

                // Claim Bonus Button
                BonusSwitches.showBonusSwitch(
                    stringResource(id = R.string.bonus_accumulate_title),
                    accumulateText,
                    viewState.accumulateText != null,
                    BonusViewAction.BonusType.CLAIM,
                    Modifier.fillMaxWidth().padding(top = 16.dp),
                    selectedAction = { listener.invoke(it) },
                )

                // Withdraw Bonus Button
                BonusSwitches.showBonusSwitch(
                    stringResource(id = R.string.bonus_withdraw_title),
                    withdrawText,
                    viewState.withdrawText != null,
                    BonusViewAction.BonusType.SPEND,
                    Modifier.fillMaxWidth().padding(top = 16.dp),
                    selectedAction = { listener.invoke(it) },
                )

                Spacer(modifier = Modifier.height(16.dp))

                // enabled and the spinner are both driven by canContinue and must stay opposite;
                // pressing sends ContinueAction, not the selected bonus type.
                ActionButton(
                    stringResource(id = R.string.continue_btn),
                    enabled = viewState.canContinue,
                    isLoading = !viewState.canContinue,
                    onClick = { listener.invoke(BonusViewAction.ContinueAction) }
                )

                // The server error is added below the Continue button, so the form stays visible
                // and usable while the warning shows.
                if (viewState.showWarning) {
                    ServerErrorContent.showServerError(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    )
                }

                // The weighted spacer takes the rest of the column's height, which keeps all
                // content above it pinned to the top.
                Spacer(modifier = Modifier.weight(1f))
            }
        }

        // Done and Error both send ReturnToMainAction from their single button, so leaving either dialog
        // goes through the same listener path.
        viewState is BonusViewState.ShowMessage -> {
            // The message text color follows the theme, with LightTextColor in light mode and
            // DarkTextColor otherwise. The dialog uses the green check icon.
            MessageDialog(
                message = viewState.message,
                style = TextStyle(
                    color = if (MaterialTheme.colors.isLight) LightTextColor else DarkTextColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                ),
                icon = IconSource.CHECK_GREEN,
                buttonText = stringResource(R.string.return_to_main),
                listener = { listener.invoke(BonusViewAction.ReturnToMainAction) }
            )
        }

        viewState is BonusViewState.ShowError -> {
            // The error dialog passes no text style, so the message uses MessageDialog's default
            // styling along with the NOT_CONTENT icon.
            MessageDialog(
                message = viewState.message,
                icon = IconSource.NOT_CONTENT,
                buttonText = stringResource(R.string.return_to_main),
                listener = { listener.invoke(BonusViewAction.ReturnToMainAction) }
            )
        }
    }
}

/*
 * Draws one rounded card row with a title, a text line and a switch, and reports each toggle as a
 * BonusViewAction.ActionToggled carrying the row's type and the new checked state. The switch
 * state is kept locally and starts unchecked, so the caller cannot set the initial value and only
 * learns of changes through selectedAction. When isHighlighted is true the text uses pinLabelStyle
 * and the switch is disabled.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import bonuses.BonusViewAction
import app.theme.captionStyle
import app.theme.getBackground
import app.theme.pinLabelStyle
import app.theme.titleStyle

internal object BonusSwitches {
    @Composable
    fun showBonusSwitch(
        title: String,
        text: String,
        isHighlighted: Boolean = false,
        type: BonusViewAction.BonusType,
        modifier: Modifier,
        selectedAction: (BonusViewAction.ActionToggled) -> Unit,
    ) {
        // Remembered state survives recomposition but is never synced from the caller, so it can
        // drift from any outside record of the bonus.
        val checked = remember { mutableStateOf(false) }
        Row(
            modifier =
                modifier
                    .background(color = MaterialTheme.colors.getBackground(), shape = RoundedCornerShape(12.dp))
                    .padding(16.dp),
        ) {
            // Weights of 12 and 1 give the text column twelve thirteenths of the row width and the
            // switch the remaining thirteenth.
            Column(
                modifier = Modifier.weight(12f),
            ) {
                Text(
                    text = title,
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.titleStyle,
                )
                Text(
                    text = text,
                    textAlign = TextAlign.Start,
                    style = if (isHighlighted) MaterialTheme.typography.pinLabelStyle else MaterialTheme.typography.captionStyle,
                )
            }
            // The local state is set before the callback runs, so the switch moves whatever the
            // caller does with the action.
            Switch(
                checked = checked.value,
                onCheckedChange = {
                    checked.value = it
                    selectedAction(BonusViewAction.ActionToggled(type, it))
                },
                modifier = Modifier.weight(1f),
                enabled = !isHighlighted,
                colors = SwitchDefaults.colors(checkedThumbColor = MaterialTheme.colors.primary, uncheckedThumbColor = Color.White),
            )
        }
    }
}

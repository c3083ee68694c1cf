/*
 * Draws a rounded card with a bold title and a switch for the waiter's on-shift status, and
 * reports each toggle as a WaiterShiftToggled event. The switch updates local state at once, so it
 * moves without waiting for the caller. That local state resets to the checked argument whenever
 * the argument changes.
 */
package app.ui.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.labelBold
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.profile.ProfileEvent
import com.dravitro.worker.R
import app.theme.DarkSurface

@Composable
fun WaiterShiftSelector(checked: Boolean, modifier: Modifier, listener: (ProfileEvent.WaiterShiftToggled) -> Unit) {
  // The switch keeps its own copy of the state, seeded from checked again whenever checked changes.
  val checkedState = remember(checked) { mutableStateOf(checked) }
  // The background is white in a light theme and DarkSurface otherwise; the Int passed to
  // RoundedCornerShape is a percent of the shorter side, not dp.
  Row(
    modifier = modifier
      .background(
        if (MaterialTheme.colors.isLight) Color.White else DarkSurface,
        RoundedCornerShape(12)
      )
      .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Weights 12 and 1 split the row, so the title gets twelve of thirteen parts and the switch
    // gets one.
    Text(
      modifier = Modifier.weight(12f, true).alignByBaseline(),
      text = stringResource(R.string.waiter_on_shift_selector_title),
      textAlign = TextAlign.Start,
      style = MaterialTheme.typography.labelBold
    )
    Switch(
      modifier = Modifier.weight(1f, true),
      checked = checkedState.value,
      colors = SwitchDefaults.colors(
        checkedThumbColor = MaterialTheme.colors.primary,
        uncheckedThumbColor = Color.White
      ),
      onCheckedChange = remember(checkedState, listener) {
        { isChecked: Boolean ->
          checkedState.value = isChecked
          listener(ProfileEvent.WaiterShiftToggled(isChecked))
        }
      }
    )
  }
}

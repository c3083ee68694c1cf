/*
 * Shows a fixed error row: an info icon followed by the bonus_actions_server_error string
 * resource, vertically centred inside a rounded card. It holds no state and takes no callbacks, so
 * the caller can only size and place it through modifier.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dravitro.worker.R
import app.icons.IconSource
import app.icons.drawIcon
import app.theme.getBackground
import app.theme.pinLabelStyle

object ServerErrorContent {
    @Composable
    fun showServerError(modifier: Modifier) {
        // The rounded 12dp background and 16dp padding match the rows from BonusSwitches.showBonusSwitch.
        Row(
            modifier =
                modifier
                    .background(color = MaterialTheme.colors.getBackground(), shape = RoundedCornerShape(12.dp))
                    .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            drawIcon(
                image = IconSource.INFO_ROUND,
            )
            // The 16dp start padding separates the text from the icon, and pinLabelStyle is the
            // same style BonusSwitches uses for highlighted text.
            Text(
                text = stringResource(R.string.bonus_actions_server_error),
                modifier = Modifier.padding(start = 16.dp),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.pinLabelStyle,
            )
        }
    }
}

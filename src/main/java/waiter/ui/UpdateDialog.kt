/*
 * Draws the full-screen update prompt: an icon, a title and a body text, then an update button
 * and, only when viewState.canSkip is true, a "not now" button. Both buttons report their clicks
 * to the listener as UpdateAction values, through small handler objects that are kept across
 * recompositions. The content sits in a column centered on the horizontal axis, with two weighted
 * spacers placing the icon and texts in the middle of the space above the buttons.
 */
package waiter.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.icons.drawIcon
import app.icons.IconSource
import app.dialog.ActionButton
import app.dialog.TextButton
import app.theme.bodyStyle
import app.theme.titleStyle
import app.update.UpdateAction
import app.update.UpdateViewState

@Composable
fun UpdateDialogContent(
    viewState: UpdateViewState,
    listener: (UpdateAction) -> Unit
) {
    Surface(Modifier.fillMaxSize()) {
        val modifier = Modifier
        // 16 is used both as the outer padding and as the gap above the title.
        val spacing = 16f
        Column(modifier.padding(spacing.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // This spacer and the one above the update button have equal weight, so they share the
            // spare height evenly and push the buttons to the bottom.
            Spacer(modifier.weight(1f))
            drawIcon(IconSource.RAIDEN_UPDATE)
            Text(
                stringResource(com.dravitro.worker.R.string.title_update_text),
                modifier.padding(top = spacing.dp),
                style = MaterialTheme.typography.titleStyle
            )
            Text(
                stringResource(com.dravitro.worker.R.string.update_text),
                modifier.padding(top = 12.dp),
                style = MaterialTheme.typography.bodyStyle
            )
            Spacer(modifier.weight(1f))
            // The click lambda is rebuilt only when the listener changes, keeping the button
            // stable across passes.
            ActionButton(
                stringResource(com.dravitro.worker.R.string.update),
                onClick = remember(listener) { UpdateClickAction(listener) }
            )
            // When canSkip is false only the update button is shown, so the prompt cannot be
            // dismissed from here.
            if (viewState.canSkip) {
                Spacer(modifier.height(8.dp))
                TextButton(
                    text = stringResource(com.dravitro.worker.R.string.not_now),
                    onClick = remember(listener) { NotNowClickAction(listener) }
                )
            }
        }
    }
}

/*
 * Shows a modal window with an icon, a title, a centered message and a full-width action row under
 * a divider. onDismiss is both the Dialog's dismiss request and the row's click action, so either
 * path reaches the same callback. Nothing here hides the dialog: it stays up for as long as the
 * caller keeps composing showInfoDialog, so onDismiss must change the caller's state.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.icons.drawIcon
import app.icons.IconSource
import app.theme.bodyReg
import app.theme.buttonBold
import app.theme.dialogBackground
import app.theme.labelBold

@Composable
public fun showInfoDialog(
  icon: IconSource,
  title: String,
  message: String,
  buttonText: String,
  onDismiss: () -> Unit
) {

  Dialog(onDismiss) {
    Column(
      modifier = Modifier
        .width(300.dp)
        .wrapContentHeight()
        .background(MaterialTheme.colors.dialogBackground, RoundedCornerShape(16.dp)),

      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The top spacer matches the 16dp bottom padding of the message, so the content is framed
      // evenly above the divider.
      Spacer(Modifier.height(16.dp))
      drawIcon(icon,Modifier.size(24.dp))
      Text(
        text = title,modifier = Modifier.padding(top = 16.dp).padding(horizontal = 16.dp),
        style = MaterialTheme.typography.labelBold
      )
      // Only the message sets textAlign to Center, so long messages wrap as centered lines; the
      // title keeps labelBold's own alignment.
      Text(
        text = message,modifier = Modifier.padding(top = 4.dp, bottom = 16.dp).padding(horizontal = 16.dp),
        style = MaterialTheme.typography.bodyReg.copy(textAlign = TextAlign.Center)
      )
      AppDivider()
      // The 44dp row fills the dialog's 300dp width, so the whole strip is tappable, not just the
      // label. remember keeps one DismissAction per onDismiss reference and builds a new one when
      // the callback changes.
      Box(
        Modifier
          .height(44.dp)
          .clickable(onClick = remember(onDismiss) { DismissAction(onDismiss) })
          .fillMaxWidth(),
        contentAlignment = Alignment.Center
      ) {
        Text(text = buttonText, style = MaterialTheme.typography.buttonBold)
      }
    }
  }
}

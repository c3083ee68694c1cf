/*
 * Draws a full-size, vertically scrollable column with an icon, a message and a pill-shaped button
 * that calls listener. It draws in place rather than in a Dialog window, so the caller decides
 * where it appears and when it goes away. By default it shows the warning icon and uses the
 * labelReg style, and the caller can override the style, the icon and the button text.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.icons.drawIcon
import app.icons.IconSource
import app.theme.buttonBackground
import app.theme.labelBold
import app.theme.labelReg

@Composable
internal fun MessageDialog(
  message: String,
  style: TextStyle = MaterialTheme.typography.labelReg,
  icon: IconSource = IconSource.WARNING,
  buttonText: String = "Обновить",
  listener: () -> Unit
) {
  Column(
    Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState()), Arrangement.SpaceEvenly, Alignment.CenterHorizontally
  ) {

    drawIcon(icon)
    // The vertical padding puts 24dp between the icon and the message and another 24dp before the
    // button.
    Text(message, style = style,  modifier = Modifier.padding(vertical = 24.dp))
    // A 24dp corner radius is half the 48dp height, so both ends are fully rounded. remember keeps
    // the same click wrapper until listener changes.
    TextButton(
      remember(listener) { { listener() } },
      Modifier
        .size(126.dp, 48.dp)
        .background(MaterialTheme.colors.buttonBackground, RoundedCornerShape(24.dp))
    ) {
      Text(
        text = buttonText,
        style = MaterialTheme.typography.labelBold
      )
    }
  }
}

/*
 * Shows an informational message as a grey rounded row with an info icon and the given text beside
 * it, both centered vertically.
 */
package app.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.icons.drawIcon
import app.icons.IconSource
import app.theme.pinLabelStyle
import app.theme.cardGrey

@Composable
fun PinLabel(text: String, modifier: Modifier) {
    // The caller's modifier is applied first, so its size or placement takes effect outside the
    // background and the 16dp inner padding.
    Row(
        modifier = modifier
            .background(MaterialTheme.colorScheme.cardGrey, RoundedCornerShape(12.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Info icon
        drawIcon(IconSource.INFO_ROUND)
        // Start padding keeps the text apart from the icon; it fills the remaining row width and
        // aligns to the start.
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.pinLabelStyle
        )
    }
}

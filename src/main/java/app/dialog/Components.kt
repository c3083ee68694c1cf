package app.dialog

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.icons.IconSource
import app.icons.drawIcon
import app.theme.actionButton
import app.theme.backgroundPrimary
import app.theme.badgeText
import app.theme.dividerColor
import app.theme.headline
import androidx.compose.material.TextButton as MaterialTextButton

/** The flat counterpart of [ActionButton], same size and label, without the filled background. */
@Composable
fun TextButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    MaterialTextButton(onClick = onClick, modifier = modifier.size(450.dp, 48.dp), enabled = enabled) {
        Text(text = text, style = MaterialTheme.typography.actionButton)
    }
}

/** The back arrow, tinted with the primary colour. */
@Composable
fun BackButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        drawIcon(IconSource.BACK, colorFilter = ColorFilter.tint(MaterialTheme.colors.primary))
    }
}

/**
 * A 64dp bar drawn over scrolling content: only the back button while the content is at its top,
 * then the title on the sheet colour once it has scrolled.
 */
@Composable
fun Toolbar(title: String, scrollState: ScrollState, onBackClick: () -> Unit) {
    val scrolled = scrollState.value > 0
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .background(if (scrolled) MaterialTheme.colors.backgroundPrimary else Color.Transparent),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BackButton(onClick = onBackClick)
        if (scrolled) Text(text = title, style = MaterialTheme.typography.headline)
    }
}

/** A rounded chip on [color]: the icon [label] and the text [value], both in the text colour. */
@Composable
fun InfoBadge(
    modifier: Modifier = Modifier,
    color: Color,
    label: IconSource,
    value: String,
    textStyle: TextStyle = MaterialTheme.typography.badgeText.copy(color = Color.White),
) {
    val contentColor = textStyle.color.takeOrElse { LocalContentColor.current }
    Row(
        modifier = modifier
            .background(color, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        drawIcon(label, Modifier.size(16.dp), ColorFilter.tint(contentColor))
        Text(text = value, modifier = Modifier.padding(start = 4.dp), style = textStyle.copy(color = contentColor))
    }
}

/** A full-width 1dp line in the theme's divider colour. */
@Composable
fun AppDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = MaterialTheme.colors.dividerColor)
}

/*
 * Shows a modal dialog with an optional icon, a title, one clickable row for each string and a
 * cancel row at the bottom. Each row hands its click to an ItemClickAction, which calls onDismiss
 * and then passes that row's index to listener. The cancel row and any dismiss request from the
 * Dialog only call onDismiss, so listener never runs for them.
 */
package app.dialog

import app.icons.IconSource
import app.icons.drawIcon
import app.theme.bodyText
import app.theme.buttonText
import app.theme.dialogBackground
import app.theme.itemBackground
import app.theme.titleText
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun ListDialog(icon: IconSource?, title: String, list: List<String>, onDismiss: () -> Unit, listener: (Int) -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The width is fixed at 300dp and the height follows the content, so a long list makes the
        // dialog taller.
        Column(
            modifier = Modifier.width(300.dp)
                .wrapContentHeight()
                .background(
                    MaterialTheme.colors.dialogBackground,
                    RoundedCornerShape(16.dp)
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // With a null icon, neither the 16dp spacer nor the icon is drawn, and the title's own
            // 16dp top padding becomes the top gap.
            icon?.apply {
                Spacer(
                    Modifier.height(16.dp))
                drawIcon(this, Modifier.size(24.dp))
            }
            Text(title, Modifier.padding(top = 16.dp).padding(horizontal = 16.dp), style = MaterialTheme.typography.titleText)
            Spacer(
                Modifier.height(8.dp))
            // If the list is empty, no rows are drawn and only the title, divider and cancel row
            // remain. The remember keys rebuild each click action only when onDismiss, listener or
            // the index change. Because the padding comes before the background and the click,
            // each row's tappable fill is 300 - 2·16 = 268dp wide.
            list.forEachIndexed { i, it ->
                Box(
                    modifier = Modifier.padding(top = 8.dp)
                        .padding(horizontal = 16.dp)
                        .background(MaterialTheme.colors.itemBackground, RoundedCornerShape(8.dp))
                        .clickable(onClick = remember(onDismiss, listener, i) { ItemClickAction(onDismiss, listener, i) })
                        .fillMaxWidth(),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(it, Modifier.padding(vertical = 8.dp).padding(horizontal = 16.dp), style = MaterialTheme.typography.bodyText)
                }
            }
            // Sits 16dp below the last row, or below the title spacer when the list is empty.
            AppDivider(Modifier.padding(top = 16.dp))
            Box(
                modifier = Modifier.height(44.dp)
                    .clickable(onClick = remember(onDismiss) { CancelAction(onDismiss) })
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                // This label is fixed text and is not taken from any parameter.
                Text("Отмена", style = MaterialTheme.typography.buttonText)
            }
        }
    }

}

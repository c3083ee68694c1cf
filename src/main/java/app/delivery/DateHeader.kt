/*
 * Shows a date title as an h6 heading, inset 6dp from its start edge.
 */
package app.delivery

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun DateHeader(title: String) {
    Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.padding(start = 6.dp))
}

/*
 * Shows the logo icon centered in a box that fills all available space; the splash root content
 * renders nothing but this.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.icons.IconSource
import app.icons.drawIcon

@Composable
fun LogoContent() {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        drawIcon(IconSource.RAIDEN_WORKER_LOGO, Modifier.align(Alignment.Center))
    }
}

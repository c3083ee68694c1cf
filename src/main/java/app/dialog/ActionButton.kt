/*
 * Draws a fixed-size text button on a rounded surface-colored background. It shows either the text
 * in the theme's actionButton style or, while isLoading is true, a progress spinner in the
 * buttonContent color.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.actionButton
import app.theme.buttonContent

/**
 * Fixed 450x48dp button. isLoading swaps the label for a progress spinner
 * and changes no colors.
 */
@Composable
public fun ActionButton(
  text: String,
  modifier: Modifier = Modifier,
  isLoading: Boolean = false,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  // remember is keyed on onClick, so TextButton gets the same wrapper lambda across recompositions
  // until a different onClick reference arrives. enabled alone controls clicks, so taps still
  // reach onClick while the spinner shows.
  TextButton(
    onClick = remember(onClick) { { onClick() } },
    modifier = modifier
      .size(450.dp, 48.dp)
      .background(MaterialTheme.colors.surface, RoundedCornerShape(12.dp)),
    enabled = enabled
  ) {
    if (isLoading) {
      CircularProgressIndicator(Modifier.size(24.dp), color = MaterialTheme.colors.buttonContent)
    } else {
      Text(
        text = text,
        style = MaterialTheme.typography.actionButton
      )
    }
  }
}

/*
 * Draws a PIN entry as a centered row of equal-width boxes over a numeric BasicTextField, each box
 * showing one character of pinText and the next box to fill outlined in the primary color. Box
 * width comes from the screen width at composition time, so the row spans the screen less the
 * caller's horizontal padding. Edits go straight to onPinTextChange, and the boxes only change
 * once the caller passes the new pinText back in.
 */
package app.pin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.pinDigitStyle
import app.theme.cardGrey

@Composable
fun PinInput(
    pinText: String,
    horizontalPadding: Int,
    fontSize: TextUnit = 18.sp,
    digitCount: Int = 4,
    onPinTextChange: (String) -> Unit
) {
    val context = LocalContext.current
    // Get screen width to calculate digit box width
    val displayMetrics = context.resources.displayMetrics
    // Dividing pixels by density gives the screen width in dp, the same unit as the padding and
    // spacing subtracted next.
    val screenWidthDp = displayMetrics.widthPixels / displayMetrics.density
    
    // Calculate available width for boxes: Total - padding(start/end) - spacing between boxes
    // Spacing = (digitCount - 1) * 8
    val availableWidth = screenWidthDp - (digitCount - 1) * 8 - (horizontalPadding * 2)
    // For a 360dp screen, 4 digits and padding 16: 360 - 24 - 32 = 304, so each box is 76dp wide.
    val boxWidth = availableWidth / digitCount

    BasicTextField(
        value = pinText,
        onValueChange = onPinTextChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            // Only the digit boxes are drawn; the inner text field is not shown
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                repeat(digitCount) { index ->
                    PinDigitBox(index, pinText, fontSize, boxWidth)
                    // Gaps go only between boxes, so digitCount boxes get digitCount - 1 spacers,
                    // matching the 8dp gaps subtracted from the width.
                    if (index + 1 < digitCount) {
                        Spacer(Modifier.width(8.dp))
                    }
                }
            }
        }
    )
}

@Composable
fun PinDigitBox(index: Int, pinText: String, fontSize: TextUnit, boxWidth: Float) {
    Box {
        // Fills the outer Box behind the text, so the grey rounded background takes the size of
        // the Text.
        Box(
            Modifier
                .matchParentSize()
                .background(MaterialTheme.colorScheme.cardGrey, RoundedCornerShape(12.dp))
        )
        // Slots past the end of pinText are blank; the border turns primary only where index
        // equals pinText's length, so once the PIN is full no box is highlighted.
        Text(
            text = if (index < pinText.length) pinText[index].toString() else "",
            modifier = Modifier
                .width(boxWidth.dp)
                .clip(RoundedCornerShape(12.dp))
                .border(
                    width = 1.dp,
                    color = if (index == pinText.length) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.cardGrey,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(top = 12.dp, bottom = 12.dp),
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.pinDigitStyle
        )
    }
}

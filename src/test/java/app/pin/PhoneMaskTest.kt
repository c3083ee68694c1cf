/*
 * Checks MaskTransformation as a visual transformation. The raw digits stay as typed, while the
 * shown text follows the mask with each '#' slot filled in order. One test traces the offset
 * mapping in both directions for a partial number. The other types digit by digit into
 * PasswordField and checks that the stored value stays unmasked while the field shows the full
 * mask.
 */
package app.pin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import app.dialog.PasswordField
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneMaskTest {
    @get:Rule val rule = createComposeRule()
    private val mask = MaskTransformation("+# (###) ###-##-##")

    @Test
    fun mapsOffsetsBothWays() {
        // Only the mask up to the last filled slot is shown, so four digits give '+7 (900' with no
        // trailing ')'.
        val shown = mask.filter(AnnotatedString("7900"))
        assertEquals("+7 (900", shown.text.text)
        val mapping = shown.offsetMapping
        // Offset 0 stays 0, offset 1 (after the 7) goes to 2, offset 2 (after the 9) skips ' (' to
        // 5, and then each digit adds one: 6, 7.
        assertEquals(listOf(0, 2, 5, 6, 7), (0..4).map(mapping::originalToTransformed))
        // Each shown position maps to the number of digits to its left: 0 and 1 give 0, 2 to 4
        // give 1 because ' (' holds no digit, and 5, 6, 7 give 2, 3, 4.
        assertEquals(listOf(0, 0, 1, 1, 1, 2, 3, 4), (0..7).map(mapping::transformedToOriginal))
    }

    @Test
    fun typedNumberShowsMasked() {
        var number by mutableStateOf("")
        rule.setContent {
            AppTheme(darkTheme = false) {
                PasswordField(value = number, keyboardType = KeyboardType.Number, visualTransformation = mask) {
                    number = it
                }
            }
        }
        val field = rule.onNode(hasSetTextAction())
        "79001234567".forEach { field.performTextInput(it.toString()) }
        // The state holds the eleven raw digits, because the mask only changes what is drawn.
        assertEquals("79001234567", number)
        field.assert(hasText("+7 (900) 123-45-67"))
    }
}

/*
 * Types into the search field and presses the keyboard action. It checks that the typed text
 * reaches the change callback and that onDone fires exactly once. The text is held in
 * mutableStateOf, so the field recomposes with each new value as a real caller's state would make
 * it.
 */
package app.dialog

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFieldTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun searchKeyFiresOnDone() {
        var text by mutableStateOf("")
        var searches = 0
        rule.setContent {
            AppTheme(darkTheme = true) {
                SearchField(text = text, placeholderText = "Телефон или номер заказа", onDone = { searches++ }) {
                    text = it
                }
            }
        }
        // hasSetTextAction finds the field because it is the only editable node drawn.
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("1234")
        field.performImeAction()
        assertEquals("1234", text)
        assertEquals(1, searches)
    }
}

/*
 * Checks that the switch of WaiterShiftSelector shows the onShift value it is given, including a
 * change that arrives after the first composition. onShift is compose state, so setting it to true
 * recomposes the selector before the next assertion.
 */
package app.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import app.theme.AppTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WaiterShiftSelectorTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun switchFollowsAShiftStatusThatArrivesLater() {
        var onShift by mutableStateOf(false)
        rule.setContent { AppTheme(darkTheme = false) { WaiterShiftSelector(onShift, Modifier) {} } }
        rule.onNode(isToggleable()).assertIsOff()
        onShift = true
        rule.onNode(isToggleable()).assertIsOn()
    }
}

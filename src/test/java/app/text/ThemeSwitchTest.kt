/*
 * Checks ThemeSwitch.next: false goes to true, true goes to null, and null goes to the opposite of
 * the system theme.
 */
package app.text

import org.junit.Assert.assertEquals
import org.junit.Test

class ThemeSwitchTest {
    @Test
    fun cyclesLightDarkSystem() {
        assertEquals(true, ThemeSwitch.next(false, systemTheme = false))
        assertEquals(null, ThemeSwitch.next(true, systemTheme = false))
        assertEquals(false, ThemeSwitch.next(null, systemTheme = true))
    }
}

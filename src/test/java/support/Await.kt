package support

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onAllNodesWithText
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (the view models' delays included) until [done], for up to 10 s: the
 * screens wait for the backend stand-in.
 */
fun ComposeContentTestRule.awaitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        waitForIdle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun ComposeContentTestRule.awaitText(text: String) =
    awaitUntil { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

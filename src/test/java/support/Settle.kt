package support

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (view-model coroutines, their delays, backend replies) and the compose
 * rule until [done] holds, or fails after about five seconds.
 */
fun ComposeContentTestRule.settle(done: () -> Boolean = { true }) {
    // waitUntil throws after 5000 ms of real time. Each check also advances the looper 50 ms.
    waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        done()
    }
    waitForIdle()
}

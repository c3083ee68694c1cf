package support

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import app.model.RequestResult
import app.order.OrderLookup
import com.dravitro.worker.data.network.services.RaidenService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Signs a hostess in against the backend stand-in, with the orders cache empty. */
fun signInHostess(login: String = "hostess", password: String = "hostess123") = runBlocking {
    TestBackend.connect()
    // The cast throws ClassCastException on any non-success result, so bad credentials fail at
    // once.
    SettingsService.user = (RaidenService().authenticate(login, password) as RequestResult.Success).data
    // Empty caches make the next orders screen load from the backend.
    OrderLookup.orders = null
    OrderLookup.historyOrders = null
}

/** Runs the main looper (where the view models live) until [done], for at most 10 s. */
fun ComposeTestRule.awaitUntil(what: String = "the screen", done: () -> Boolean) {
    // Wall-clock limit. Looper time advances 50 ms per pass regardless.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        // Checked before each pass, so a miss throws IllegalStateException naming [what].
        check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Gives the backend threads real time to answer.
        Thread.sleep(10)
    }
    waitForIdle()
}

/**
 * Substring match: "12" also matches "Order 125".
 */
fun ComposeTestRule.awaitText(text: String) =
    awaitUntil(text) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

/** The texts on screen, in order, that contain [part]. */
fun ComposeTestRule.textsWith(part: String): List<String> =
    onAllNodesWithText(part, substring = true, useUnmergedTree = true).fetchSemanticsNodes()
        .map { node -> node.config[SemanticsProperties.Text].joinToString { it.text } }

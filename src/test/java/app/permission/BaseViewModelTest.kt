/*
 * Checks that a view model built on BaseViewModel, hosted through ViewUseCaseHost.Content, renders
 * its first state, updates on an intent and passes its effects to the host's listener.
 * CounterViewModel sets Count(0) in init, and each Add intent raises the count through the copy
 * reducer and then sends Added. The test drives it by clicking the rendered text and also by
 * calling onIntent directly, and it settles the main looper and compose between steps.
 */
package app.permission

import android.os.Looper
import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.compose.usecase.ViewUseCaseHost

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {
    @get:Rule
    val rule = createComposeRule()

    object Add : ViewIntent
    data class Count(val n: Int) : UiState
    object Added : ViewAction

    // Uses the call forms of the app's view models: an init hook, the reducer, sendEffect.
    class CounterViewModel : BaseViewModel<Add, Count>() {
        override suspend fun init() = setState(Count(0))

        override suspend fun obtain(intent: Add) {
            setState { copy(n = n + 1) }
            sendEffect(Added)
        }
    }

    @Test
    fun hostShowsTheStateAndGetsTheEffects() {
        val effects = mutableListOf<ViewAction>()
        val viewModel = CounterViewModel()
        rule.setContent {
            // Content gets the view model, an effect callback that records every effect, and a
            // slot that renders the state; clicking the text routes Add back through onIntent.
            ViewUseCaseHost.Content(viewModel, { effects += it }) { state, onIntent ->
                Text("n=${state.n}", Modifier.clickable { onIntent(Add) })
            }
        }
        // Lets the setState in init reach the screen before the node for n=0 is looked up.
        idle()
        rule.onNodeWithText("n=0").performClick()
        idle()
        rule.onNodeWithText("n=1").assertExists()
        assertEquals(listOf<ViewAction>(Added), effects)

        // Overlapping intents: the earlier handler still ends and sends its effect.
        viewModel.onIntent(Add)
        // Both intents are sent without idling in between.
        viewModel.onIntent(Add)
        idle()
        // Starting from 1, two increments give 3, and the list holds one Added from the click plus
        // one for each direct intent.
        rule.onNodeWithText("n=3").assertExists()
        assertEquals(listOf<ViewAction>(Added, Added, Added), effects)
    }

    /**
     * Advances Robolectric's main looper by 200 ms so posted and delayed work runs, then waits for
     * compose to go idle.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        rule.waitForIdle()
    }
}

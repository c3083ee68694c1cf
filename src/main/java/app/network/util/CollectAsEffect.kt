/*
 * Collects a flow from composition, running the block on each emitted value.
 */
package app.network.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun <T> Flow<T>.CollectAsEffect(block: (T) -> Unit) {
    // Keyed on Unit, collection starts once and is not restarted when recomposition supplies a
    // different receiver flow.
    LaunchedEffect(Unit) {
        this@CollectAsEffect.onEach(block).launchIn(this)
    }
}

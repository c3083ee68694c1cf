/*
 * Wraps ItemListScreen in a composable lambda taking the screen state and an intent callback,
 * passing both unchanged.
 */
package app.itemlist

import androidx.compose.runtime.Composable
import app.testview.ScreenIntent
import app.testview.ScreenState

/**
 * Because this is an object, the lambda is built once and every caller shares that instance.
 */
object ItemListComposables {
    /**
     * Holds one shared lambda that renders ItemListScreen.
     */
    val contentLambda: @Composable (ScreenState, (ScreenIntent) -> Unit) -> Unit =
        { viewState: ScreenState, intentListener: (ScreenIntent) -> Unit ->
            ItemListScreen(viewState, intentListener)
        }
}

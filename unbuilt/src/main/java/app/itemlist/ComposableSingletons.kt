package app.itemlist

import androidx.activity.p_2
import app.testview.ScreenState
import compose.Composer
import composable.ComposableLambda
import intent.IntentListener

object ComposableSingletons {
    /**
     * Holds one shared lambda that renders ItemListScreen, keeping only bits 4–6 of the changed
     * flags and setting bit 3.
     */
    val composableContent: ComposableLambda = p_2.Q(
        -1079226109,
        { viewState: ScreenState, intentListener: IntentListener, composer: Composer, changed: Int ->
            ItemListScreen(viewState, intentListener, composer, changed and 0b01110000 or 8)
        },
        false
    )
}

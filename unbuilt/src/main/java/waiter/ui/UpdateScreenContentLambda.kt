package waiter.ui

import app.update.UpdateAction
import app.update.UpdateViewState
import g0.i_2
import kotlin.jvm.internal.Lambda

object UpdateScreenContentLambda : Lambda<Unit>(4),
    (UpdateViewState, (UpdateAction) -> Unit, i_2, Int) -> Unit {
    override fun invoke(
        viewState: UpdateViewState,
        listener: (UpdateAction) -> Unit,
        composer: i_2,
        changed: Int
    ) {
        // Bits 0–3 of changed describe viewState and bits 4–7 describe listener; 2/16 mean same,
        // 4/32 mean changed.
        var changed = changed
        if ((changed and 14) == 0) {
            changed = changed or if (composer.E(viewState)) 4 else 2
        }
        if ((changed and 112) == 0) {
            changed = changed or if (composer.E(listener)) 32 else 16
        }
        // 731 masks both argument states plus the force bit; 146 means both unchanged, so the body
        // may be skipped.
        if ((changed and 731) == 146 && composer.q()) {
            composer.u()
        } else {
            // Only the two argument state fields are passed down, dropping the force bit.
            UpdateDialogContent(viewState, listener, composer, (changed and 14) or (changed and 112))
        }
    }
}

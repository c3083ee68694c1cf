/*
 * Shared modifier local for an optional focus-aware input modifier, created from
 * FocusLocalDefault.
 */
package focus

import androidx.compose.ui.platform.s2_2
import input.FocusAwareInputModifier
import modifier.ModifierLocal

object FocusLocals {
    val focusLocal: ModifierLocal<FocusAwareInputModifier<FocusAwareParent>?> = s2_2.Z(FocusLocalDefault)
}

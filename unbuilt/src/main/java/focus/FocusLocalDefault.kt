/*
 * Default factory for the focus modifier local; it supplies no modifier, returning null.
 */
package focus

import input.FocusAwareInputModifier

object FocusLocalDefault : () -> FocusAwareInputModifier<FocusAwareParent>? {
    override fun invoke(): FocusAwareInputModifier<FocusAwareParent>? = null
}

/*
 * Implements HapticFeedback by having the wrapped Android view play its text-handle-move haptic
 * feedback constant.
 */
package app.feedback

import android.view.HapticFeedbackConstants
import android.view.View

internal class ViewHaptics(
    private val view: View,
): HapticFeedback {

    override fun performHaptic() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}

package app.feedback

/**
 * Plays a haptic effect.
 */
internal interface HapticFeedback {
    /**
     * It takes no arguments, so which effect plays is up to the implementation.
     */
    fun performHaptic()
}

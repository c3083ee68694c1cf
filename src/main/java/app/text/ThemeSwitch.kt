package app.text

/**
 * The stored theme choice: false is light, true is dark and null follows the system. Each switch
 * moves one step along light -> dark -> system -> light; the system theme itself does not change
 * the order.
 */
object ThemeSwitch {
    /**
     * systemTheme is never read, so the order is the same whatever the device theme is.
     */
    @Suppress("UNUSED_PARAMETER")
    fun next(theme: Boolean?, systemTheme: Boolean): Boolean? = when (theme) {
        false -> true
        true -> null
        null -> false
    }
}

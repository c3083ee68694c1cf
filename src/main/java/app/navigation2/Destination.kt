package app.navigation2

import kotlinx.parcelize.Parcelize

/**
 * A tab of the signed-in user's role, resolved by the navigation view model against the role's tabs.
 */
sealed class Destination(override val title: String) : Route(title) {
    /** The tab at [index]. */
    @Parcelize
    data class Home(val index: Int = 0) : Destination("Главный экран")

    /** The role's first tab. */
    @Parcelize
    object Default : Destination("Главный экран")
}

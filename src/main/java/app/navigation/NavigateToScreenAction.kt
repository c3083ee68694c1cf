/*
 * Click handler for a bottom-navigation item: when the item is not already selected, it sends a
 * Navigate intent to that screen's route, with the first screen's route as the back target.
 */
package app.navigation

import app.navigation2.NavigationIntent
import app.navigation2.Screen

internal class NavigateToScreenAction(
    private val selected: Boolean,
    private val listener: (NavigationIntent) -> Unit,
    private val screen: Screen,
    private val screens: List<Screen>,
) : () -> Unit {

    override fun invoke() {
        if (!selected) {
            val effect = NavigationIntent.Navigate(
                to = screen.route,
                back = screens[0].route,
            )
            listener(effect)
        }
    }
}

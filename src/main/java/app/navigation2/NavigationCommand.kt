/*
 * Navigation actions, each a ViewAction: navigate to a route with an optional back route, go back,
 * or replace the back stack.
 */
package app.navigation2

import app.permission.ViewAction

sealed interface NavigationCommand : ViewAction {
    data class Navigate(val to: Route, val back: Route?) : NavigationCommand

    data class Back(val to: String? = null) : NavigationCommand

    data class SetBackStack(val backStack: List<Route>) : NavigationCommand
}

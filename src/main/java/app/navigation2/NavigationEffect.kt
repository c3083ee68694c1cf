package app.navigation2

import app.permission.UiEffect

sealed interface NavigationEffect : UiEffect {
    data class Navigate(val to: Route, val back: Route?) : NavigationEffect

    /**
     * Unlike the command version, Back here also carries an inclusive flag, which defaults to
     * false.
     */
    data class Back(val to: String? = null, val inclusive: Boolean = false) : NavigationEffect

    /**
     * Has no NavigationCommand counterpart.
     */
    data class StartDeepLink(val deepLink: String) : NavigationEffect

    data class SetBackStack(val backStack: List<Route>) : NavigationEffect
}

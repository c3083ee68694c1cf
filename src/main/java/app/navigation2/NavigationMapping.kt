package app.navigation2

/**
 * A screen's navigation command as the navigation view model takes it.
 */
fun NavigationCommand.toNavigationIntent(): NavigationIntent = when (this) {
    is NavigationCommand.Navigate -> NavigationIntent.Navigate(to, back)
    is NavigationCommand.Back -> NavigationIntent.Back(to)
    is NavigationCommand.SetBackStack -> NavigationIntent.SetBackStack(backStack)
}

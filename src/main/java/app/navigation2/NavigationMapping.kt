package app.navigation2

/**
 * A screen's navigation command as the navigation view model takes it.
 */
fun NavigationCommand.toUiEffect(): NavigationEffect = when (this) {
    is NavigationCommand.Navigate -> NavigationEffect.Navigate(to, back)
    is NavigationCommand.Back -> NavigationEffect.Back(to)
    is NavigationCommand.SetBackStack -> NavigationEffect.SetBackStack(backStack)
}

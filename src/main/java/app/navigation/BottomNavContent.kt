/*
 * Draws the bottom navigation bar as a 1 dp divider above a 60 dp row that holds one evenly spaced
 * item per screen. An item counts as selected when the current route's class matches the screen
 * route's class. Clicks go to NavigateToScreenAction, and ScreenIcon and ScreenLabel draw each
 * item's icon and label.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.Screen
import app.theme.dividerColor
import app.theme.unselectedColor

@Composable
internal fun BottomNavContent(
    screens: List<Screen>,
    currentRoute: Route,
    listener: (NavigationIntent) -> Unit,
) {
    // Thin line above the navigation row
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(MaterialTheme.colors.dividerColor)
    )
    // selectableGroup lets accessibility services treat the items as one set of choices.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // Routes are compared by class, not by equality, so a route that carries arguments still
        // selects its tab; if two screens share a route class, both show as selected.
        screens.forEach { screen ->
            val selected = currentRoute::class == screen.route::class
            // The action is rebuilt on every recomposition with the current selected flag, so a
            // click on the tab that is already selected does nothing.
            BottomNavigationItem(
                selected = selected,
                onClick = NavigateToScreenAction(
                    selected, listener, screen, screens
                ),
                icon = { ScreenIcon(selected, screen) },
                selectedContentColor = MaterialTheme.colors.primary,
                unselectedContentColor = MaterialTheme.colors.unselectedColor(),
                label = { ScreenLabel(screen) },
                alwaysShowLabel = true,
            )
        }
    }
}

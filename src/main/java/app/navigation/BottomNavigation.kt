/*
 * Wraps screen content in a Scaffold whose bottom bar is BottomNavContent on a surface-coloured
 * Surface, passing route, screens and listener straight through.
 */
package app.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.navigation2.Screen

@Composable
fun BottomNavigationBar(
    currentRoute: Route,
    screens: List<Screen>,
    listener: (NavigationIntent) -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        bottomBar = {
            Surface(
                color = MaterialTheme.colors.surface,
            ) {
                BottomNavContent(
                    screens, currentRoute, listener,
                )
            }
        },
    ) { innerPadding ->
        Box(
            modifier = Modifier.padding(innerPadding),
        ) {
            // The content sits in a Box padded by the Scaffold's inner padding, so it is not drawn
            // underneath the bottom bar.
            content()
        }
    }
}

package web.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp
import app.icons.IconSource
import app.icons.drawIcon
import app.navigation2.Route
import app.permission.ViewIntent
import app.theme.titleStyle

/**
 * The waiter's products tab. Nothing in the app describes its content beyond its route, so it
 * shows the tab's title under the waiter icon.
 */
@Composable
fun ProductRoute(route: Route, parentVIListener: (ViewIntent) -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        drawIcon(IconSource.WAITER)
        // The text is the route's title; for TabRoute.Products it is "Экран продуктов", which the
        // test checks.
        Text(route.title, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.titleStyle)
    }
}

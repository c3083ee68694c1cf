/*
 * Lays out the bonus tab as one centred column, with an icon and an instruction text in the middle
 * and a scan button at the bottom. The button is the screen's only action, and it hands a
 * navigation intent to the parent listener instead of navigating itself.
 */
package payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dialog.ActionButton
import app.icons.bonusesMainIcon
import app.navigation2.BonusFlowRoute
import app.navigation2.NavigationIntent
import app.navigation2.Route
import app.permission.ViewIntent
import app.theme.titleStyle

/** The waiter's bonus tab: the way in to a table's bonuses is the guest's QR code. */
@Composable
fun BonusesTabRoute(route: Route, parentVIListener: (ViewIntent) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Together with the spacer below, two equal weights split the free height evenly, so the
        // icon and text sit vertically centred and the button is pushed down to the bottom edge.
        Spacer(Modifier.weight(1f))
        bonusesMainIcon()
        Text(
            "Отсканируйте QR-код гостя, чтобы начислить или списать бонусы",
            Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleStyle,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.weight(1f))
        ActionButton("Сканировать QR-код") {
            parentVIListener(NavigationIntent.Navigate(BonusFlowRoute.ScanBonusQr, null))
        }
    }
}

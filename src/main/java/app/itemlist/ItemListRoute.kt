/*
 * Shows the tester screen, where every mocked response item can be switched on, expanded and
 * edited, then saved. ItemListRoute gets or creates the TestViewUseCase cached under the route's
 * string and hosts it. Navigation commands and main effects from the use case go to the parent as
 * intents. ItemListScreen turns ScreenState into sections of rows and sends every tap or edit back
 * as a ScreenIntent, addressed by section, item and option indices.
 */
package app.itemlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dialog.ActionButton
import app.navigation2.NavigationCommand
import app.navigation2.Route
import app.navigation2.toNavigationIntent
import app.permission.ViewIntent
import app.permission.ViewAction
import app.permission.getOrCreate
import app.testview.OptionSize
import app.testview.ScreenIntent
import app.testview.ScreenState
import app.testview.TestViewUseCase
import app.theme.titleStyle
import com.dravitro.worker.data.sharedPreference.services.TestService
import main.MainEffect
import main.toMainIntent
import ui.compose.usecase.ViewUseCaseHost

/** The testers screen: the mocked responses of the hostess API, edited and saved. */
@Composable
internal fun ItemListRoute(
    route: Route,
    parentVIListener: (ViewIntent) -> Unit,
    viewModel: TestViewUseCase = getOrCreate(route.toString()) { TestViewUseCase(TestService) }
) {
    // The listener is remembered per parentVIListener, so a new lambda is built only when the
    // parent listener changes.
    val listener: (ViewAction) -> Unit = remember(parentVIListener) {
        {
            // Any ViewAction that is neither a NavigationCommand nor a MainEffect is dropped
            // silently.
            when (it) {
                is NavigationCommand -> parentVIListener(it.toNavigationIntent())
                is MainEffect -> parentVIListener(it.toMainIntent())
            }
        }
    }
    ViewUseCaseHost.Content(viewModel, listener, ItemListComposables.contentLambda)
}

@Composable
fun ItemListScreen(viewState: ScreenState, listener: (ScreenIntent) -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        // Weight 1 gives the list all the height left over, which keeps the Save button below it.
        LazyColumn(Modifier.weight(1f)) {
            // The indices are captured here and inside each item so that every intent can point
            // back at its exact section and item.
            viewState.sections.forEachIndexed { sectionIndex, section ->
                item { Text(section.name, Modifier.padding(vertical = 8.dp), style = MaterialTheme.typography.titleStyle) }
                itemsIndexed(section.items) { itemIndex, item ->
                    Row(
                        Modifier.fillMaxWidth().clickable { listener(ScreenIntent.ExpandToggled(sectionIndex, itemIndex)) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tapping anywhere on the row toggles expansion, while the switch on its
                        // own toggles whether the item is used.
                        Text(item.path, Modifier.weight(1f))
                        Switch(item.isUse, { listener(ScreenIntent.UseToggled(sectionIndex, itemIndex)) })
                    }
                    if (item.isExpanded) {
                        // SMALL options share a row, BIG ones take the width under it.
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // optionIndex counts over all options, not only the SMALL ones. For
                            // options [BIG a, SMALL b], b reports index 1, so ValueChanged always
                            // matches item.options.
                            item.options.forEachIndexed { optionIndex, option ->
                                if (option.size == OptionSize.SMALL) OptionField(option.name, option.value, Modifier.weight(1f)) {
                                    listener(ScreenIntent.ValueChanged(sectionIndex, itemIndex, optionIndex, it))
                                }
                            }
                        }
                        // This is the second pass over the same list, placing the BIG options full
                        // width under the row of SMALL ones.
                        item.options.forEachIndexed { optionIndex, option ->
                            if (option.size == OptionSize.BIG) OptionField(option.name, option.value, Modifier.fillMaxWidth()) {
                                listener(ScreenIntent.ValueChanged(sectionIndex, itemIndex, optionIndex, it))
                            }
                        }
                    }
                }
            }
        }
        ActionButton("Сохранить", Modifier.padding(top = 8.dp)) { listener(ScreenIntent.Save) }
    }
}

@Composable
private fun OptionField(name: String, value: String, modifier: Modifier, onValueChange: (String) -> Unit) {
    // Shows an outlined field with the option's name as its label.
    OutlinedTextField(value, onValueChange, modifier, label = { Text(name) })
}

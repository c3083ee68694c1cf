/*
 * Renders the host settings screen from a HostSettingsViewState and holds no state of its own.
 * Every user choice becomes a SettingsAction passed to the listener. For each of three servers it
 * shows the current URL, an editable field and one button per known entry; picking an entry or
 * typing emits that server's select action. A button at the bottom emits SaveSettingsAction.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.settings.ui.HostSelectAction
import app.settings.model.HostSettingsViewState
import app.settings.ui.SaveSettingsAction
import app.settings.model.SettingsAction
import app.settings.ui.WaiterSelectAction
import app.settings.ui.WorkerSelectAction
import app.dialog.ActionButton
import app.dialog.TextButton
import app.dialog.PasswordField
import app.settings.model.ServerHost

@Composable
fun HostSettingsContent(viewState: HostSettingsViewState, listener: (SettingsAction) -> Unit) {
  Surface(modifier = Modifier.fillMaxSize()) {
    Column(modifier = Modifier.padding(16.dp)) {
      Text(
        modifier = Modifier.padding(top = 16.dp),
        text = "Current Raiden host: ${viewState.selectedHost.url}",
        style = MaterialTheme.typography.body1
      )
      // Or type any other host.
      HostField(viewState.selectedHost) { listener(HostSelectAction(it)) }

      // Each known host becomes a button. The entry equal to selectedHost (compared with ==) is
      // drawn disabled with an empty click handler, and every other entry emits HostSelectAction
      // for itself. Typing a URL that matches an entry therefore disables that entry too.
      viewState.hosts.forEach { host ->
        if (viewState.selectedHost == host) {
          // The currently selected host is shown as an inactive button
          TextButton(
            text = host.url,
            onClick = {},
            enabled = false
          )
        } else {
          ActionButton(
            text = host.url,
            onClick = { listener((HostSelectAction(host))) }
          )
        }

        Spacer(modifier = Modifier.height(4.dp))
      }


      Text(
        modifier = Modifier.padding(top = 12.dp),
        text = "Current Worker(Bonuses) host: ${viewState.selectedWorker.url}",
        style = MaterialTheme.typography.body1
      )
      HostField(viewState.selectedWorker) { listener(WorkerSelectAction(it)) }

      viewState.workers.forEach { worker ->
        if (viewState.selectedWorker == worker) {
          TextButton(
            text = worker.url,
            onClick = {},
            enabled = false
          )
        } else {
          ActionButton(
            text = worker.url,
            onClick = { listener((WorkerSelectAction(worker))) }
          )
        }

        Spacer(modifier = Modifier.height(4.dp))
      }

      Text(
        modifier = Modifier.padding(top = 12.dp),
        text = "Current Waiter host: ${viewState.selectedWaiter.url}",
        style = MaterialTheme.typography.body1
      )
      HostField(viewState.selectedWaiter) { listener(WaiterSelectAction(it)) }

      // This list reads viewState.workers, compares each entry with selectedWaiter, and on click
      // emits WaiterSelectAction with that entry.
      viewState.workers.forEach { worker ->
        if (viewState.selectedWaiter == worker) {
          TextButton(
            text = worker.url,
            onClick = {},
            enabled = false
          )
        } else {
          ActionButton(
            text = worker.url,
            onClick = { listener((WaiterSelectAction(worker))) }
          )
        }

        Spacer(modifier = Modifier.height(4.dp))
      }


      // The weight takes whatever height is left in the full-size Column, which pushes the save
      // button to the bottom edge.
      Spacer(modifier = Modifier.weight(1F))

      // SaveSettingsAction carries no hosts, so it can only apply choices already sent through the
      // earlier select actions.
      ActionButton(
        text = "Сохранить",
        onClick = { listener(SaveSettingsAction) }
      )
    }
  }
}

/** The chosen host as an editable address: what is typed becomes the choice. */
@Composable
private fun HostField(host: ServerHost, onChange: (ServerHost) -> Unit) {
  PasswordField(
    modifier = Modifier.padding(vertical = 4.dp),
    value = host.url,
    label = "http://host:port/",
    keyboardType = KeyboardType.Uri,
  ) { onChange(ServerHost(it)) }
}

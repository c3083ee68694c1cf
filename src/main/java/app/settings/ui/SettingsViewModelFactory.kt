/*
 * Supplies a new SettingsViewModel, backed by the SettingsService object, on each call.
 */
package app.settings.ui

import app.settings.model.SettingsViewModel
import com.dravitro.worker.data.sharedPreference.services.SettingsService

object SettingsViewModelFactory : () -> SettingsViewModel {
  override fun invoke() = SettingsViewModel(SettingsService)
}

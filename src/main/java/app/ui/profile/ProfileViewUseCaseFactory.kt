/*
 * Builds a new ProfileViewUseCase on each call from the SettingsService, AnalyticService,
 * PlatformInfoService and WaiterRepository objects; ProfileRoute passes it to getOrCreate as the
 * factory.
 */
package app.ui.profile

import app.profile.ProfileViewUseCase
import com.dravitro.worker.data.androidApi.services.PlatformInfoService
import com.dravitro.worker.data.network.services.AnalyticService
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import waiter.repo.WaiterRepository

object ProfileViewUseCaseFactory : () -> ProfileViewUseCase {

  override fun invoke(): ProfileViewUseCase {
    return ProfileViewUseCase(
      SettingsService,
      AnalyticService,
      PlatformInfoService,
      WaiterRepository
    )
  }
}

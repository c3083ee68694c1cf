package support

import android.content.Intent
import android.os.Looper
import app.navigation2.NavigationViewModel
import app.permission.UseCase
import app.permission.UseCaseRegistry
import com.dravitro.worker.ui.main.MainActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts MainActivity as Android does after a process start (the registry of view models empty). */
object AppStart {

    /**
     * The registry's private map itself, read by reflection, so clearing it empties the live
     * registry.
     */
    @Suppress("UNCHECKED_CAST")
    private val useCases = UseCaseRegistry::class.java.getDeclaredField("useCases")
        .apply { isAccessible = true }.get(UseCaseRegistry) as HashMap<String, UseCase<*, *>>

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        // Clears each use case before dropping them, so the new activity builds fresh view models.
        useCases.values.forEach { it.clear() }
        useCases.clear()
        // Gives the first composition 300 ms of looper time before the controller is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /** The navigation view model, once the activity has composed it. */
    val navigation: NavigationViewModel?
        get() = useCases["Navigation"] as NavigationViewModel?

    /** Lets the main looper run [millis] of coroutines and delays. */
    fun idle(millis: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

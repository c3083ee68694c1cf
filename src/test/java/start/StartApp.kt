/*
 * Launches MainActivity once, then loops until a deadline set by the "seconds" property, 8 by
 * default. On each pass it advances the main looper by 100 ms and lets Compose settle. It prints
 * the route title and screen texts whenever they change, grants each new permission request,
 * prints new toasts, and performs a single sign-in when a login is given and the login text is on
 * screen. Nothing drives the app after the deadline, so later screens are never printed.
 */
package start

import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ui.login.UserRole
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import com.dravitro.worker.ui.main.MainActivity
import java.time.Duration
import java.util.logging.LogManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast
import support.AppStart
import support.TestBackend

/**
 * The app's start command (README): the backend stand-in on a loopback port, the app's hosts
 * pointed at it as the server-selection screen saves them, then MainActivity started under
 * Robolectric as Android starts it. Prints the texts of each screen the app shows. With
 * -Dlogin=... -Dpassword=... (and -Drole=Waiter) it signs in on the login screen. Not a test:
 * Maven runs it only when it is named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Matches both static and editable text, so input fields appear in the dump along with labels.
     */
    private val hasText = SemanticsMatcher("has text") {
        SemanticsProperties.Text in it.config || SemanticsProperties.EditableText in it.config
    }

    /**
     * The unmerged tree lists each text node on its own instead of folding it into a clickable
     * parent.
     */
    private fun screen(): List<String> = rule.onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes().map { node ->
        val label = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.joinToString(" ")
        // An editable value is appended in brackets, so a field labelled "Login" that holds
        // "hostess" prints as "Login [hostess]".
        val value = node.config.getOrNull(SemanticsProperties.EditableText)?.let { " [$it]" } ?: ""
        label + value
    }

    @Test
    fun start() {
        // Resetting java.util.logging removes its handlers, so library log lines do not interleave
        // with the printed screens.
        LogManager.getLogManager().reset()
        val backend = TestBackend.connect()
        SettingsService.isServerHostSelected = true
        println("Backend stand-in at ${backend.url}; starting MainActivity")
        // setup() runs the activity through create, start and resume, as a launcher start would.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        var login = System.getProperty("login")
        var shown = emptyList<String>()
        var toast: CharSequence? = null
        var asked: ShadowActivity.PermissionsRequest? = null
        // The "seconds" property is parsed as a Long; a value that is not a number throws before
        // the loop starts.
        val end = System.currentTimeMillis() + (System.getProperty("seconds") ?: "8").toLong() * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.waitForIdle()
            // The route title comes first, or is empty before navigation exists, so a change of
            // route alone counts as a new screen.
            val texts = listOf(AppStart.navigation?.state?.value?.currentRoute?.title ?: "") + screen()
            if (texts != shown) {
                println("---- screen: ${texts[0]} ----")
                texts.drop(1).forEach { println("  $it") }
                shown = texts
            }
            // The system's permission dialog: the user allows.
            shadowOf(activity).lastRequestedPermission?.takeIf { it !== asked }?.let { request ->
                println("---- system: ${request.requestedPermissions.joinToString()} requested, allowed")
                // Granting on the application shadow first makes later permission checks agree
                // with the result delivered next.
                shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
                asked = request
            }
            // Prints a toast only when its text differs from the last one printed, so the same
            // text shown twice in a row prints once.
            ShadowToast.getTextOfLatestToast()?.takeIf { it != toast }?.let { println("---- toast: $it"); toast = it }
            // Runs after the screen dump, so the login screen is printed before it is filled in;
            // setting login to null afterwards makes the sign-in happen only once.
            if (login != null && "Вход" in texts) {
                // The role property must match a UserRole constant exactly, or valueOf throws.
                val role = UserRole.valueOf(System.getProperty("role") ?: "Hostess")
                println("---- signing in as $login (${role.localizedName})")
                rule.onNodeWithText(role.localizedName).performClick()
                rule.onAllNodes(hasSetTextAction())[0].performTextReplacement(login)
                // A missing password is entered as an empty string.
                rule.onAllNodes(hasSetTextAction())[1].performTextReplacement(System.getProperty("password") ?: "")
                rule.onNodeWithText("Вход").performClick()
                login = null
            }
        }
    }
}

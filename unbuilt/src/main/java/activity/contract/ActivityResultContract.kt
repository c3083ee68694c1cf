package activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * A contract specifying that an activity can be called with an input of type [I] and produce an
 * output of type [O].
 */
abstract class ActivityResultContract<I, O> {
    /**
     * Creates the intent that launches the activity for [input].
     */
    abstract fun createIntent(context: ComponentActivity, input: I): Intent

    /**
     * An ActivityResultContract (such as [RequestMultiplePermissions]) may check if the
     * permissions are already granted and, if so, return the result without ever launching an
     * intent, such as returning `Map<String, Boolean>` with each prior result of `true`.
     *
     * If this returns null, the intent should be launched.
     */
    @Suppress("UNUSED_PARAMETER")
    open fun getSynchronousResult(
        context: ComponentActivity,
        input: I
    ): SynchronousResult<O>? = null

    /**
     * A type-safe container for result of [getSynchronousResult] so the difference between `null`
     * means "launch the intent" and "O is null".
     */
    class SynchronousResult<T>(val value: T)

    /**
     * Converts the result code and the returned intent into an output of type [O].
     */
    abstract fun parseResult(intent: Intent?, resultCode: Int): O
}

package activity.contract

import android.content.Intent
import androidx.activity.ComponentActivity

/**
 * An [ActivityResultContract] that launches the given [Intent] as it is and wraps the result
 * code together with the returned [Intent].
 */
class StartActivityForResult : ActivityResultContract<Intent, androidx.activity.result.a_2>() {
    /**
     * The caller's intent is launched unchanged; no extras are added.
     */
    override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

    /**
     * Wraps the raw result code and intent without checking either.
     */
    override fun parseResult(intent: Intent?, resultCode: Int): androidx.activity.result.a_2 =
        androidx.activity.result.a_2(intent, resultCode)
}

/*
 * Requests runtime permissions and reports each one as granted or not. getSynchronousResult runs
 * first: it answers at once when the input is empty or every permission is already held, else
 * returns null so the createIntent intent is launched and parseResult pairs the returned names
 * with grant codes.
 */
package activity.contract

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import compat.ContextPermissions

/**
 * An [ActivityResultContract] to request permissions.
 *
 * This will attempt a synchronous result to return early if all permissions are already granted.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").apply {
            putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered with an empty map, launching nothing.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        return if (input.all {
                ContextPermissions.checkSelfPermission(context, it) ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED
            }) {
            SynchronousResult(
                input.associateWith { true }
            )
        } else {
            // One permission is missing, so the intent must be launched.
            null
        }
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled result or absent intent yields an empty map, not denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }
        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                ?: return emptyMap()
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
                ?: return emptyMap()
        // zip stops at the shorter array: 3 names with 2 codes give a 2-entry map.
        return permissions.filterNotNull().zip(grantResults.map {
            it == android.content.pm.PackageManager.PERMISSION_GRANTED
        }).toMap()
    }
}

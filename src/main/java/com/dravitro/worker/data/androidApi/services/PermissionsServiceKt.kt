/*
 * Suspends the caller until a runtime permission request resolves into a PermissionStatus. It
 * keeps only the Permissions entries whose SDK range covers the running device. It returns Granted
 * at once if all of them are held, and Rationale if the system wants an explanation and always is
 * false. Otherwise it stores a one-shot callback on MainActivity and launches the activity's
 * permission launcher. The callback compares the results with the grants read before the launch,
 * which tells a blocked denial (Banned) from an ordinary one. A second call before the first is
 * answered replaces the stored callback.
 */
@file:JvmName("PermissionsServiceKt")

package com.dravitro.worker.data.androidApi.services

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.testing.PermissionStatus
import com.dravitro.worker.ui.main.MainActivity
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Запрос любого разрешения
 * @param permissions набор разрешений; запрашиваются только те, что подходят текущей версии Android
 * @param always запрашивать, даже если нужно показать объяснение
 * @return результат запроса
 */
suspend fun requestPermission(
    context: MainActivity,
    permissions: Permissions,
    always: Boolean
): PermissionStatus =
    suspendCoroutine { result ->
        val list = permissions.permissions.filter { it.minVersionCode <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT <= it.maxVersionCode }
        // An empty filtered list makes all() true, so a set with no permission for this SDK
        // resolves to Granted without any request.
        val granted =
            list.all { ContextCompat.checkSelfPermission(context, it.name) == PackageManager.PERMISSION_GRANTED }
        // One permission needing an explanation is enough to choose the Rationale branch unless
        // always is set.
        val shouldShowRationale =
            list.any { context.shouldShowRequestPermissionRationale(it.name) }
        when {
            granted -> {
                result.resume(PermissionStatus.Granted)
            }

            !shouldShowRationale || always -> {
                // Snapshot taken before the launch; if nothing changes, for example a permission
                // denied before and denied again with no rationale offered, the result is Banned
                // rather than NotGiven.
                val grants = list.associate { it.name to (ContextCompat.checkSelfPermission(context, it.name) == PackageManager.PERMISSION_GRANTED) }
                // Results are keyed by permission name. The rationale is read again after the
                // answer, because a fresh denial usually turns it on, while a blocked permission
                // leaves it off.
                context.permissionCallback = { grantResults ->
                    val allGranted = grantResults.all { it.value }
                    val sameResult = grantResults.all { grants[it.key] == it.value }
                    val deniedWithoutRationale = grantResults.any { !context.shouldShowRequestPermissionRationale(it.key) && !it.value }
                    val newState = when {
                        allGranted -> {
                            PermissionStatus.Granted
                        }

                        // denied without rationale and unchanged by the request: the user blocked it
                        deniedWithoutRationale && sameResult -> PermissionStatus.Banned

                        else -> PermissionStatus.NotGiven
                    }

                    result.resume(newState)
                }
                // Launched only after the callback is assigned, since that callback is the only
                // path that resumes this coroutine.
                context.permissionLauncher.launch(list.map { it.name }.toTypedArray())
            }

            else -> result.resume(PermissionStatus.Rationale)
        }
    }

package com.dravitro.worker.ui.main

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.BaseViewModel
import main.MainIntent
import main.MainViewState

/**
 * The app's activity. What the permission services use: the running instance, the launcher of
 * the system permission request and the callback that gets its result, and the main view model.
 */
class MainActivity : ComponentActivity() {

    var viewModel: BaseViewModel<MainIntent, MainViewState>? = null

    var permissionCallback: ((Map<String, Boolean>) -> Unit)? = null

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissionCallback?.invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        INSTANCE = this
    }

    companion object {
        lateinit var INSTANCE: MainActivity
    }
}

package app.update

import app.permission.UiEffect

sealed interface UpdateAction : UiEffect {
    object Update : UpdateAction

    object NotNow : UpdateAction
}

/*
 * Turns numeric order status codes into OrderStatuses, then into an icon, a Russian label and a
 * color resource for display. Codes pass through toOrderStatus first. The three display functions
 * use exhaustive whens without else, so a new enum constant fails to compile until each of them is
 * updated.
 */
@file:JvmName("OrderStatusesKt")

package com.dravitro.worker.data.network.entities

import com.dravitro.worker.R
import app.icons.IconSource

/**
 * Ranges are inclusive. Gaps such as 0–19, 81–84, 86–89 and 95 fall to else, so 57 gives
 * COLLECTING and 81 gives NOT_CONFIRMED.
 */
fun Int?.toOrderStatus(): OrderStatuses {
    return when (this) {
        in 20..39 -> OrderStatuses.CONFIRMED
        in 40..54 -> OrderStatuses.COOKING
        in 55..59 -> OrderStatuses.COLLECTING
        in 60..79 -> OrderStatuses.READY

        80, 85 -> OrderStatuses.COMPLETED

        90, 100 -> OrderStatuses.CANCELLED

        null -> OrderStatuses.NOT_CONFIRMED
        else -> OrderStatuses.NOT_CONFIRMED
    }
}

fun OrderStatuses.getIcon(): IconSource {
    return when (this) {
        OrderStatuses.READY -> IconSource.CHECK
        OrderStatuses.COMPLETED -> IconSource.CHECK_GREEN_CIRCLE
        OrderStatuses.CANCELLED -> IconSource.CROSS_RED_CIRCLE
        OrderStatuses.NOT_CONFIRMED, OrderStatuses.CONFIRMED, OrderStatuses.COOKING, OrderStatuses.COLLECTING -> IconSource.TIME
    }
}

fun OrderStatuses.getText(): String {
    return when (this) {
        OrderStatuses.NOT_CONFIRMED -> "Не подтвержден"
        OrderStatuses.CONFIRMED -> "Подтвержден"
        OrderStatuses.COOKING -> "Готовится"
        OrderStatuses.COLLECTING -> "Собирается"
        OrderStatuses.READY -> "Готов"
        OrderStatuses.COMPLETED -> "Выполнен"
        OrderStatuses.CANCELLED -> "Отменен"
    }
}

fun OrderStatuses.getColor(): Int {
    return when (this) {
        OrderStatuses.READY, OrderStatuses.COMPLETED -> R.color.green
        OrderStatuses.CANCELLED -> R.color.red
        OrderStatuses.NOT_CONFIRMED, OrderStatuses.CONFIRMED, OrderStatuses.COOKING, OrderStatuses.COLLECTING -> R.color.primaryVariant
    }
}

/*
 * Seven order states; ordinal() follows this declaration order, so reordering changes it.
 */
package com.dravitro.worker.data.network.entities;

public enum OrderStatuses {
    NOT_CONFIRMED,
    CONFIRMED,
    COOKING,
    COLLECTING,
    READY,
    COMPLETED,
    CANCELLED
}

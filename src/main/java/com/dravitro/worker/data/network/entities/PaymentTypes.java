/*
 * Four payment kinds with mixed-case names, so name() gives values like "CardOnline".
 */
package com.dravitro.worker.data.network.entities;

public enum PaymentTypes {
    CardOnline,
    Cash,
    CardInRestaurant,
    UnderContract
}

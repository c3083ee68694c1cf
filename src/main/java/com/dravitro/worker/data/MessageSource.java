/*
 * Enum whose one constant, WORKER, carries the label "Worker", returned by getValue.
 */
package com.dravitro.worker.data;

public enum MessageSource {
    WORKER("Worker");

    private final String value;

    MessageSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}

/*
 * Four named status values whose declaration order fixes their ordinal() and values() order.
 */
package app.testing;

public enum PermissionStatus {
    Granted,
    Rationale,
    Banned,
    NotGiven
}

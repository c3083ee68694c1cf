/*
 * Pairs each test type with a relative endpoint path that can include a query string. ORDERS and
 * HISTORY share one path and differ only by completed=0 or completed=1.
 */
package app.testing;

public enum TestType {
    AUTHENTICATE("hostess/authenticate"),
    ORDERS("hostess/orders?completed=0"),
    HISTORY("hostess/orders?completed=1"),
    CALL_CLIENT("hostess/call_guest"),
    CALL_CENTER("phones"),
    COMPLETE_ORDER("hostess/deliver_order");
    
    private final String path;

    TestType(String path) {
        this.path = path;
    }

    public final String getPath() {
        return this.path;
    }
}

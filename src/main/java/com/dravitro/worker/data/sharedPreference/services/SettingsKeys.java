/*
 * Holds the string keys under which settings are stored, so every reader and writer of a setting
 * uses the same name. Ten keys are bare constants. The remaining fifteen also have a static getter
 * named getNAME that returns the constant unchanged.
 */
package com.dravitro.worker.data.sharedPreference.services;

public final class SettingsKeys {
    /**
     * The constants are referenced directly; the getters below expose the second group as well.
     */
    public static final String FIREBASE_TOKEN = "firebaseToken";
    /**
     * Each value is the key text itself; altering one means data saved under the old text is no
     * longer found by that key.
     */
    public static final String IS_SERVER_HOST_SELECTED = "isServerHostSelected";
    public static final String IS_TRACK = "is_track";
    public static final String IS_WORK = "is_work";
    /**
     * "raidenSavedHost" is a separate key from "raiden_base_url" below, so the two are read and
     * written independently.
     */
    public static final String RAIDEN_SAVED_HOST = "raidenSavedHost";
    public static final String USER_ROLE = "userRole";
    public static final String USER_WAITER = "userWaiter";
    public static final String WAITER_AUTH_TOKEN = "waiterAuthToken";
    public static final String WAITER_SAVED_HOST = "waiterSavedHost";
    public static final String WORKER_SAVED_HOST = "workerSavedHost";
    /**
     * From here on each constant has a matching getter. The string values switch to snake_case,
     * except IS_DARK_THEME and IS_SYSTEM_DARK_THEME, which keep camelCase.
     */
    public static final String ANALYTICS_BASE_URL = "analytics_base_url";
    public static final String IS_DARK_THEME = "isDarkTheme";
    public static final String IS_SYSTEM_DARK_THEME = "isSystemDarkTheme";
    public static final String LAST_SUCCESSFUL_ORDER_ID = "last_successful_order_id";
    public static final String LAST_THE_SPOT_ORDER_ID = "last_the_spot_order_id";
    public static final String LOCALE = "locale";
    public static final String NOT_APPROVED_SERVER_ORDERS = "not_approved_server_orders";
    public static final String PRINTER_NAME = "printer_name";
    public static final String RAIDEN_BASE_URL = "raiden_base_url";
    /**
     * The constant name ends in _KEY but the stored string is just "reader_address"; the same
     * holds for READER_TYPE_KEY.
     */
    public static final String READER_ADDRESS_KEY = "reader_address";
    public static final String READER_NAME = "reader_name";
    public static final String READER_TYPE_KEY = "reader_type";
    /**
     * "token" is its own entry, apart from "waiterAuthToken" and "firebaseToken" above.
     */
    public static final String TOKEN = "token";
    public static final String UPDATE = "update";
    public static final String USER = "user";

    /**
     * Each getter returns its constant, giving callers a method form of the same key.
     */
    public static final String getANALYTICS_BASE_URL() {
        return ANALYTICS_BASE_URL;
    }

    public static final String getIS_DARK_THEME() {
        return IS_DARK_THEME;
    }

    public static final String getIS_SYSTEM_DARK_THEME() {
        return IS_SYSTEM_DARK_THEME;
    }

    public static final String getLAST_SUCCESSFUL_ORDER_ID() {
        return LAST_SUCCESSFUL_ORDER_ID;
    }

    public static final String getLAST_THE_SPOT_ORDER_ID() {
        return LAST_THE_SPOT_ORDER_ID;
    }

    public static final String getLOCALE() {
        return LOCALE;
    }

    public static final String getNOT_APPROVED_SERVER_ORDERS() {
        return NOT_APPROVED_SERVER_ORDERS;
    }

    public static final String getPRINTER_NAME() {
        return PRINTER_NAME;
    }

    public static final String getRAIDEN_BASE_URL() {
        return RAIDEN_BASE_URL;
    }

    public static final String getREADER_ADDRESS_KEY() {
        return READER_ADDRESS_KEY;
    }

    public static final String getREADER_NAME() {
        return READER_NAME;
    }

    public static final String getREADER_TYPE_KEY() {
        return READER_TYPE_KEY;
    }

    public static final String getTOKEN() {
        return TOKEN;
    }

    public static final String getUPDATE() {
        return UPDATE;
    }

    public static final String getUSER() {
        return USER;
    }
}

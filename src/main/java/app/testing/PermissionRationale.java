/*
 * Maps each permission case to the Russian text that getRationale returns. NOTIFICATION's text
 * warns that without notification permission the user will not hear about new orders.
 */
package app.testing;

public enum PermissionRationale {
    NOTIFICATION("Без разрешения на отправку уведомлений вы не узнаете о новых заказах.");
    
    private final String rationale;

    PermissionRationale(String rationale) {
        this.rationale = rationale;
    }

    public final String getRationale() {
        return this.rationale;
    }
}

package app.testing;

import app.model.UpdateStatus;
import app.model.User;
import app.ui.login.UserRole;
import app.waiter2.UserWaiterLocal;

/**
 * getTheme and setServerHostSelected use a boxed Boolean, so null is a third state alongside true
 * and false.
 */
public interface SettingsRepository {

    boolean getSystemTheme();

    Boolean getTheme();

    UpdateStatus getUpdateStatus();

    User getUser();

    UserRole getUserRole();

    UserWaiterLocal getUserWaiter();

    String getWaiterAuthToken();

    void setServerHostSelected(Boolean serverHostSelected);

    void setSystemTheme(boolean value);

    void setTheme(Boolean theme);

    void setUpdateStatus(UpdateStatus updateStatus);

    void setUser(User user);

    void setUserRole(UserRole userRole);

    void setUserWaiter(UserWaiterLocal userWaiterLocal);

    void setWaiterAuthToken(String authToken);

}

/* Stand-in for the maker's fc SDK sign-in: holds the signed-in user, set by the login stand-in (or a test). */
package com.ixnevex.fc.android.sdk.core.user;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}

/* Stand-in for the maker's fc SDK user: the signed-in user's id, mobile number and points. */
package com.ixnevex.fc.android.sdk.core.user;

public class User {
    private final String id;
    private final String mobile;
    private final int point;

    public User(String id, String mobile, int point) {
        this.id = id;
        this.mobile = mobile;
        this.point = point;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public int getPoint() {
        return point;
    }
}

/*
 * Gson model for a rating notification; the name and avatar are read from a nested user object.
 */
package com.calravex.wetravel.data.notification;

import com.google.gson.annotations.SerializedName;

public class UserRatingsNotification {
    @SerializedName("_id")
    String id;

    @SerializedName("extra_id")
    String extraId;

    String avatar;
    NotificationUser user;

    public String getId() {
        return id;
    }

    public String getExtraId() {
        return extraId;
    }

    /**
     * Gives "" only when user is missing; a user without fullname still yields null.
     */
    public String getName() {
        if (user != null) {
        return user.fullname;
        }
        return "";
    }

    public String getAvatar() {
        if (user != null) {
        return user.avatar;
        }
        return "";
    }

    class NotificationUser {
        String fullname;
        String avatar;
    }
}

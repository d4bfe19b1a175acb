/*
 * Gson model for a trip notification, taking its title from a nested trip and its avatar from a
 * nested user.
 */
package com.calravex.wetravel.data.notification;

import com.google.gson.annotations.SerializedName;

public class UserTripsNotification {
    @SerializedName("_id")
    String id;

    @SerializedName("extra_id")
    String extraId;

    String avatar;
    NotificationUser user;
    NotificationTrip trip;

    public String getId() {
        return id;
    }

    public String getExtraId() {
        return extraId;
    }

    /**
     * Each getter falls back to "" only when its own nested object is absent, so title and avatar
     * can be missing independently.
     */
    public String getTripTitle() {
        if (trip != null) {
        return trip.title;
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
        String avatar;
    }

    class NotificationTrip {
        String title;
    }

}

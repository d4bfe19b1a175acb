/*
 * Immutable notification value whose kind is an integer code, matched against the three type
 * constants below.
 */
package com.calravex.wetravel.data.notification;

public class GenericNotification {
    /**
     * The type field is not checked against these values; any int passes the constructor, so
     * readers must handle unknown codes.
     */
    public static final int TYPE_NEW_MSG = 1;
    public static final int TYPE_PENDING_RATING = 2;
    public static final int TYPE_TRIP = 3;

    String id;
    String extraId;
    String title;
    String subtitle;
    String avatar;
    int type;

    /**
     * Stores the arguments as given with no null checks; nulls come back unchanged from the
     * getters.
     */
    public GenericNotification(String id, String extraId, String title, String subtitle, String avatar, int type) {
        this.id = id;
        this.extraId = extraId;
        this.title = title;
        this.subtitle = subtitle;
        this.avatar = avatar;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getExtraId() {
        return extraId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }
}

/*
 * Gson model for a chat notification whose avatar and message text come from a nested chat object.
 */
package com.calravex.wetravel.data.notification;

import com.google.gson.annotations.SerializedName;

public class UserNewMessagesNotification {
    @SerializedName("_id")
    String id;

    @SerializedName("extra_id")
    String extraId;

    String avatar;
    NotificationChat chat;

    public String getId() {
        return id;
    }

    public String getExtraId() {
        return extraId;
    }

    /**
     * Returns "" only when chat is absent; a chat that is present but has no avatar still gives
     * null.
     */
    public String getAvatar() {
        if (chat != null) {
        return chat.avatar;
        }
        return "";
    }

    public String getChatMessage() {
        if (chat != null) {
        return chat.last_message;
        }
        return "";
    }

    class NotificationChat {
        String last_message;
        String avatar;
    }
}

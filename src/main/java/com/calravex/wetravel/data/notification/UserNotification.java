/*
 * Gson model for the three lists in the notification payload.
 */
package com.calravex.wetravel.data.notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserNotification {
    /**
     * Gson leaves a list null when its key is absent, and the getters return it as is, so callers
     * must check for null.
     */
    @SerializedName("chats")
    List<UserNewMessagesNotification> newMessages;

    @SerializedName("ratings")
    List<UserRatingsNotification> ratings;

    @SerializedName("trips")
    List<UserTripsNotification> trips;

    public List<UserNewMessagesNotification> getNewMessages() {
        return newMessages;
    }

    public List<UserRatingsNotification> getRatings() {
        return ratings;
    }

    public List<UserTripsNotification> getTrips() {
        return trips;
    }
}

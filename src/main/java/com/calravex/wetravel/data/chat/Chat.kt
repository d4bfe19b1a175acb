/*
 * Gson model of a chat: its user, message list, last message text and date, and unread count, with
 * snake_case JSON keys mapped onto camelCase fields.
 */
package com.calravex.wetravel.data.chat

import com.google.gson.annotations.SerializedName
import com.calravex.wetravel.data.user.User
import java.util.Date

class Chat {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("last_message_date")
    var lastMessageDate: Date? = null

    /**
     * Stays 0 when the JSON omits unread_count.
     */
    @SerializedName("unread_count")
    val unreadCount: Int = 0

    val messages: List<ChatMessage>? = null

    @SerializedName("last_message")
    var lastMessage: String = ""

    val user: User? = null
}

/*
 * Gson model of one chat message, with snake_case keys such as created_at and photo_id mapped onto
 * camelCase fields.
 */
package com.calravex.wetravel.data.chat

import com.google.gson.annotations.SerializedName
import java.util.Date

class ChatMessage {
    @SerializedName("_id")
    val id: String? = null

    /**
     * The JSON key is_me fills this flag, which stays false when absent.
     */
    @SerializedName("is_me")
    var isMyMessage: Boolean = false

    var text: String? = null

    var url: String? = null

    @SerializedName("photo_id")
    var photoId: String? = null

    @SerializedName("created_at")
    var messageDate: Date? = null

    @SerializedName("user_id")
    var userId: String? = null

}

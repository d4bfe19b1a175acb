package com.calravex.wetravel.data.auth

import com.google.gson.annotations.SerializedName

/**
 * The login reply: the token sent with later requests, the user's id and home.
 */
class TokenData {
    @SerializedName("token")
    var token: String? = null

    @SerializedName("_id")
    val id: String? = null

    @SerializedName("home")
    val home: UserHome? = null

    class UserHome {
        /**
         * [longitude, latitude].
         */
        @SerializedName("coordinates")
        val coordinates: List<Float>? = null
    }
}

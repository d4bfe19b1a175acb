/*
 * Holds mutable fields whose Gson keys are snake_case: access_token, user_id and app_id; fullname
 * keeps its own name.
 */
package com.calravex.wetravel.data.auth

import com.google.gson.annotations.SerializedName

class FacebookAuthData {
    @SerializedName("access_token")
    var accessToken: String = ""


    @SerializedName("user_id")
    var userId: String = ""

    @SerializedName("app_id")
    var appId: String = ""

    var fullname: String = ""
}

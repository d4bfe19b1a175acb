/*
 * Holds password change fields; Gson maps each property to its snake_case JSON key.
 */
package com.calravex.wetravel.data.user

import com.google.gson.annotations.SerializedName

class Password {
    @SerializedName("current_password")
    var currentPassword: String? = null
    @SerializedName("new_password")
    var newPassword: String? = null
    @SerializedName("new_password_confirmation")
    var passwordConfirmation: String? = null
}

/*
 * Holds user profile fields for Gson, with the id read from the "_id" key; every field is nullable
 * when absent.
 */
package com.calravex.wetravel.data.user

import com.google.gson.annotations.SerializedName

import java.util.Date

class User {
    @SerializedName("_id")
    val id: String? = null
    var fullname: String? = null
    var email: String? = null
    var birthday: Date? = null
    var avatar: String? = null
    var rating: Float? = null
    var home: UserHome? = null

    /**
     * Wraps a plain list of coordinate doubles.
     */
    class UserHome(coordinates: List<Double>) {
        var coordinates: List<Double>? = coordinates
    }
}

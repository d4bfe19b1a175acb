/*
 * Gson model carrying a company, description, url and nested Photo, with JSON "_id" read into id.
 */
package com.calravex.wetravel.data.ads

import com.google.gson.annotations.SerializedName
import com.calravex.wetravel.data.Photo

class SponsoredTrip {
    @SerializedName("_id")
    var id: String? = null
    /**
     * Stays null when the JSON has no photo object.
     */
    val photo: Photo? = null
    val url: String = ""
    val company: String = ""
    val description: String = ""
}

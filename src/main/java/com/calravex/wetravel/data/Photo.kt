/*
 * Maps the JSON key "_id" to id; both fields default to empty strings.
 */
package com.calravex.wetravel.data

import com.google.gson.annotations.SerializedName

class Photo {
    @SerializedName("_id")
    val id: String=""
    val url: String =""
}

/*
 * Carries only a trip identifier, read by Gson from the JSON key "_id".
 */
package com.calravex.wetravel.data.trip

import com.google.gson.annotations.SerializedName

class FavouriteTrip {

    @SerializedName("_id")
    var id : String? = null

}

/*
 * Shared trip fields, several mapped by Gson from snake_case keys such as start_date; Trip and
 * MyTrip extend it.
 */
package com.calravex.wetravel.data.trip

import com.google.gson.annotations.SerializedName

import java.util.Date

open class TripBase {
    @SerializedName("_id")
    var id: String? = null

    var title: String? = null

    @SerializedName("start_title")
    var startTitle: String? = null

    var description: String? = null

    @SerializedName("start_date")
    var startDate: Date? = null

    @SerializedName("end_date")
    var endDate: Date? = null

    var destination: Destination? = null

    var vehicule: String? = null

    open class Destination {
        /**
         * Raw numeric list; nothing here fixes its length or which entry is latitude.
         */
        var coordinates: List<Double>? = null
    }
}

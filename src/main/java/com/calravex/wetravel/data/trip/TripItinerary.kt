/*
 * Read-only itinerary with start and end stops; id comes from the JSON key "_id".
 */
package com.calravex.wetravel.data.trip

import com.google.gson.annotations.SerializedName

class TripItinerary {

    @SerializedName("_id")
    val id: String? = null

    val vehicule: String? = null

    val start: ItineraryStop? = null

    val end: ItineraryStop? = null

    val description: String? = null
}

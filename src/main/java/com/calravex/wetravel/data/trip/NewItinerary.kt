/*
 * Itinerary payload whose start, destination list and return stops use the JSON keys trip_start,
 * trip_destination and trip_return.
 */
package com.calravex.wetravel.data.trip

import com.google.gson.annotations.SerializedName

class NewItinerary {

    var id: String? = null

    var title: String? = null

    var description: String? = null

    @SerializedName("trip_start")
    var itineraryStart: ItineraryStop? = null

    @SerializedName("trip_destination")
    var itineraryDestination: List<ItineraryStop>? = null

    @SerializedName("trip_return")
    var itineraryReturn: ItineraryStop? = null

    var vehicule: String? = null
}

/*
 * Pairs a stop with display text and a flag for showing its date.
 */
package com.calravex.wetravel.data.trip

class VisualTripItinerary(

    var stop: ItineraryStop,

    var vehicule: String,

    var name: String,

    var description: String?,

    var showDate: Boolean
)

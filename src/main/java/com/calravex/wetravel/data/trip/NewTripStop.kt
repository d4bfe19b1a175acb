package com.calravex.wetravel.data.trip

/**
 * A stop of the trip being created or edited: the place, filled in place by the search, and its
 * description.
 */
class NewTripStop @JvmOverloads constructor(val place: ItineraryPlace, var description: String? = null)

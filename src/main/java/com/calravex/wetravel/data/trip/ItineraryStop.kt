/*
 * One dated, named stop with optional description and coordinates; every field starts null.
 */
package com.calravex.wetravel.data.trip

import java.util.Date

class ItineraryStop {

    var id: String? = null

    var date: Date? = null

    var name: String? = null

    var description: String? = null

    var latitude: Double? = null

    var longitude: Double? = null
}

/*
 * Named place with coordinates; constructors take nothing, name and coordinates, or those plus an
 * id.
 */
package com.calravex.wetravel.data.trip

class ItineraryPlace {
    var name = ""
    /**
     * Stays empty unless the four-argument constructor sets it, possibly to null.
     */
    var id: String? = ""
    var longitude = 0.0
    var latitude = 0.0

    constructor() {}
    constructor(name: String, longitude: Double, latitude: Double) {
        this.name = name
        this.longitude = longitude
        this.latitude = latitude
    }

    constructor(id: String?, name: String, longitude: Double, latitude: Double) {
        this.id = id
        this.name = name
        this.longitude = longitude
        this.latitude = latitude
    }
}

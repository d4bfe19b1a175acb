/*
 * Adds nothing to TripBase; it only gives those fields a separate type.
 */
package com.calravex.wetravel.data.trip

class MyTrip : TripBase()

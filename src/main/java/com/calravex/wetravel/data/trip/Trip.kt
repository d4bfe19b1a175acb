/*
 * A TripBase plus its owning User and a favourite flag defaulting to false.
 */
package com.calravex.wetravel.data.trip

import com.calravex.wetravel.data.user.User

class Trip : TripBase() {
    var user: User? = null

    var isFavourite = false
}

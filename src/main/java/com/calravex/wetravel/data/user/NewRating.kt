/*
 * Carries a single rating value, which starts at zero until set.
 */
package com.calravex.wetravel.data.user

class NewRating {
    var rating: Float = 0f
}

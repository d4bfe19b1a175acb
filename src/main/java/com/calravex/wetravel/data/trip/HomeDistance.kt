/*
 * Holds one integer distance value, which starts at zero.
 */
package com.calravex.wetravel.data.trip

class HomeDistance {

    var distance: Int = 0

}

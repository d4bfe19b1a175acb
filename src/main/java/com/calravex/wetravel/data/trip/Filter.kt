/*
 * Holds a single integer distance setting, defaulting to zero.
 */
package com.calravex.wetravel.data.trip

class Filter {

    var distance: Int = 0

}

/*
 * Holds a home location as float latitude and longitude values.
 */
package com.calravex.wetravel.data.user

class Home(val latitude: Float, val longitude: Float)

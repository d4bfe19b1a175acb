/*
 * Builds a new itinerary data source each time paging asks for one and publishes it, so observers
 * can reach the current source.
 */
package com.calravex.wetravel.mvvm.trip.list

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.calravex.wetravel.data.trip.Trip
import com.calravex.wetravel.server.Webservice

class ItinerariesDataSourceFactory(private val webservice: Webservice) : DataSource.Factory<String, Trip>() {
    val sourceLiveData = MutableLiveData<ItinerariesDataSource>()

    override fun create(): DataSource<String, Trip> {
        val source = ItinerariesDataSource(webservice)
        // postValue may be called from any thread, and observers receive the source later on the
        // main thread.
        sourceLiveData.postValue(source)
        return source
    }
}

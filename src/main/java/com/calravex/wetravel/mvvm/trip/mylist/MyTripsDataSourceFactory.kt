/*
 * Each time the paging library calls create(), a new MyTripsDataSource is built for String keys.
 * The newest one is published through a LiveData so observers can reach the current source.
 */
package com.calravex.wetravel.mvvm.trip.mylist

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.calravex.wetravel.data.trip.MyTrip
import com.calravex.wetravel.server.Webservice

class MyTripsDataSourceFactory(private val webservice: Webservice) : DataSource.Factory<String, MyTrip>() {
    private val sourceLiveData = MutableLiveData<MyTripsDataSource>()

    override fun create(): DataSource<String, MyTrip> {
        val source = MyTripsDataSource(webservice)
        // postValue may be called from any thread, but observers get the value later. If several
        // sources are posted in quick succession, observers may see only the latest.
        sourceLiveData.postValue(source)
        return source
    }

    fun getSourceLiveData(): MutableLiveData<MyTripsDataSource> {
        return sourceLiveData
    }
}

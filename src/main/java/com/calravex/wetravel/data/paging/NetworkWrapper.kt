package com.calravex.wetravel.data.paging

import androidx.lifecycle.LiveData

/**
 * Same shape as Listing, but data holds any T instead of a LiveData of paged lists.
 */
data class NetworkWrapper<T>(
    val data: T,
    // represents the network request status to show to the user
    val networkState: LiveData<NetworkState>?,
    // represents the refresh status to show to the user. Separate from networkState, this
    // value is importantly only when refresh is requested.
    val refreshState: LiveData<NetworkState>?,
    // refreshes the whole data and fetches it from scratch.
    val refresh: (() -> Unit)?,
    // retries any failed requests.
    val retry: (() -> Unit)?
)

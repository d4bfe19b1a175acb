package com.calravex.wetravel.data.paging

/**
 * A Data class that can be used to represent the state of your network requests.
 */
data class NetworkState private constructor(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)
        /**
         * LOADED and LOADING are shared instances with a null msg. Equality compares status and
         * msg.
         */
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}

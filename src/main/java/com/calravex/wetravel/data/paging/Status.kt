package com.calravex.wetravel.data.paging

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * NetworkState uses RUNNING for LOADING, SUCCESS for LOADED and FAILED for error().
     */
    RUNNING,
    SUCCESS,
    FAILED
}

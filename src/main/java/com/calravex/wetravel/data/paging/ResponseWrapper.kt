package com.calravex.wetravel.data.paging

/**
 * One reply of the backend: the code the repository reports for it and the body, null when none.
 */
class ResponseWrapper<T>(val responseCode: Int, val response: T?)

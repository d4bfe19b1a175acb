/*
 * Wraps a single nullable token string that is null until assigned.
 */
package com.calravex.wetravel.data.notification

class FirebaseToken {
    var token: String? = null
}

/*
 * Holds mutable credential fields that start as empty strings and false.
 */
package com.calravex.wetravel.data.auth

class AuthData {
    var email: String = ""
    var password: String = ""
    var passwordConfirmation: String = ""
    var conditionsAccepted: Boolean = false
    var username: String= ""
}

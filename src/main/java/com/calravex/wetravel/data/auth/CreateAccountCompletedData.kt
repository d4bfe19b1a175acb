package com.calravex.wetravel.data.auth

/**
 * Filled from a refused sign-up: extra is the server's error code ("11000": the email is taken).
 */
class CreateAccountCompletedData {
    var extra: String = ""
}

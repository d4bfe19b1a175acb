/*
 * Holds profile fields; every field defaults to an empty string or zero.
 */
package com.calravex.wetravel.data.profile

class Profile {

    var fullname: String = ""

    var email: String = ""

    val rating : Int = 0

    val username : String = ""

    val avatar : String = ""
}

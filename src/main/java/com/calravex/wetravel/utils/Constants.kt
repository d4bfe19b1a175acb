/*
 * Holds shared preference keys, activity request codes, vehicle type names and the server
 * addresses used by the rest of the app.
 */
package com.calravex.wetravel.utils

object Constants {
    val USER_ID = "user_id"
    val SENT_TOKEN_TO_SERVER = "sent_token_to_server"
    val HOME_LATITUDE_KEY = "home_latitude"
    val HOME_LONGITUDE_KEY = "home_longitude"
    var SERVER_URL = "https://api-server.example"
    /**
     * PRIVACY_LINK and HELP_LINK are built from SERVER_URL once, when the object is first loaded.
     * Reassigning SERVER_URL afterwards does not change them.
     */
    var PRIVACY_LINK = "$SERVER_URL/v1/privacy"
    var HELP_LINK = "$SERVER_URL/v1/help"

    var TOKEN_KEY = "travelling_token_key"
    val REQUEST_PHOTO_PICKER = 1
    val REQUEST_IMAGE_CAPTURE = 2
    @JvmStatic
    val TAG_API = "travelling-api"
    object VEHICULE {
        val AIRPLANE = "AIRPLANE"
        val CAR = "CAR"
        val TRAIN = "TRAIN"
    }
    @JvmStatic
    val TRIP_COUNT_FOR_TRIPS = 7
}

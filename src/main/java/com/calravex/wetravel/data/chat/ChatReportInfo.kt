/*
 * Holds nullable, mutable user_id, reason and comments, all set through the constructor.
 */
package com.calravex.wetravel.data.chat

public class ChatReportInfo(
    var user_id : String?,
    var reason: String?,
    var comments: String?){

}

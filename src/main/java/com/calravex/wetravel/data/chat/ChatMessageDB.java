/*
 * Room row type for chat messages, keyed by an integer id and carrying its table name.
 */
package com.calravex.wetravel.data.chat;

import androidx.room.PrimaryKey;

public class ChatMessageDB {
    public static final String TABLE_NAME = "chat_messages";

    @PrimaryKey
    public int id;
}

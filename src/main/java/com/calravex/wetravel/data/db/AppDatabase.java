/*
 * Abstract Room database base class that carries the database file name constant.
 */
package com.calravex.wetravel.data.db;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static final String DB_NAME = "travelling.db";
}

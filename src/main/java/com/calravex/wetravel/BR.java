package com.calravex.wetravel;

/**
 * Ids of the binding variables, as the binding classes pass them to setVariable and
 * notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;

    public static final int trip = 1;

    public static final int viewmodel = 2;

    public static final int profile = 3;

    public static final int newMessage = 4;

    public static final int user = 5;
}

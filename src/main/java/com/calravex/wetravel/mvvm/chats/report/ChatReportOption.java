/*
 * One report reason: the id sent on submit, the shown label, and the grid selection flag.
 */
package com.calravex.wetravel.mvvm.chats.report;

public class ChatReportOption {
    public String id;
    public String text;
    public boolean selected = false;

    public ChatReportOption(String id, String text) {
        this.id = id;
        this.text = text;
    }
}

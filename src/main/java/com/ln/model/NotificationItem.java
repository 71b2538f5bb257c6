/*
 * A fixed pair of title and text. Both are CharSequence so styled text is kept, and either may be
 * null.
 */
package com.ln.model;

public class NotificationItem {

    private final CharSequence title;
    private final CharSequence text;

    public NotificationItem(CharSequence title, CharSequence text) {
        this.title = title;
        this.text = text;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getText() {
        return text;
    }
}

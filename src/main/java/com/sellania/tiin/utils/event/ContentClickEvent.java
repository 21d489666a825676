/*
 * Mutable event object carrying one string, readable directly through the public field or through
 * the accessors.
 */
package com.sellania.tiin.utils.event;

public class ContentClickEvent {

    public String content;

    public ContentClickEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Mutable event object carrying a single boolean flag, reachable through the field or its
 * accessors.
 */
package com.sellania.tiin.utils.event;

public class ImageClickEvent {

    public boolean show;

    public ImageClickEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}

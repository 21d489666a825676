/*
 * A plain mutable holder for one notification entry. Its eleven fields match the eleven columns of
 * SQLNotification's table one for one, with topic standing for the chude column and typeApp for
 * typeapp. Everything is public and reached through getters and setters, and there are no checks
 * or derived values.
 */
package com.sellania.tiin.data.model;

import java.io.Serializable;

public class Notification implements Serializable {
    public int id;
    public String body;
    public String title;
    public String topic;
    public int pid;
    public int cid;
    public int type;
    public String link;
    public String image;
    public String time;
    public int typeApp;

    /**
     * Arguments follow the table's column order, title before body, while the fields declare body
     * first. Both are String, so swapping them swaps the texts with no compile error.
     */
    public Notification(int id, String title, String body, String topic, int pid, int cid, int type, String link, String image, String time, int typeApp) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.topic = topic;
        this.pid = pid;
        this.cid = cid;
        this.type = type;
        this.link = link;
        this.image = image;
        this.time = time;
        this.typeApp = typeApp;
    }

    /**
     * Leaves strings null and numbers 0 until the setters run.
     */
    public Notification() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * The chude accessors read and write the topic field.
     */
    public String getChude() {
        return topic;
    }

    public void setChude(String topic) {
        this.topic = topic;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * getImg and setImg wrap the image field.
     */
    public String getImg() {
        return image;
    }

    public void setImg(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTypeApp() {
        return typeApp;
    }

    public void setTypeApp(int typeApp) {
        this.typeApp = typeApp;
    }
}

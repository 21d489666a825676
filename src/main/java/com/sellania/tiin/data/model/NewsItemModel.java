/*
 * Holds one typed entry with text, video and image links, a length, and a width and height. Gson
 * decodes it from the JSON keys named in @SerializedName. It is Serializable so it can travel
 * inside a NewsModel's blocks list.
 */
package com.sellania.tiin.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewsItemModel implements Serializable {

    public static final long serialVersionUID = 1016L;

    @Expose
    @SerializedName("type")
    public int type;
    @Expose
    @SerializedName("content")
    public String content;
    @Expose
    @SerializedName("length")
    public int length;
    @Expose
    @SerializedName("video")
    public String video;
    @Expose
    @SerializedName("image")
    public String image;
    @Expose
    @SerializedName("width")
    public int width;
    @Expose
    @SerializedName("height")
    public int height;


    /**
     * Sole constructor, taking the fields in declaration order. With no no-arg constructor, Gson
     * creates instances without calling it.
     */
    public NewsItemModel(int type, String content, int length, String video, String image, int width, int height) {
        this.type = type;
        this.content = content;
        this.length = length;
        this.video = video;
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public String getImage() {
        return image;
    }

    public int getLength() {
        return length;
    }

    public int getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setWidth(int width) {
        this.width = width;
    }


}

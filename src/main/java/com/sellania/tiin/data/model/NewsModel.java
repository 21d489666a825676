/*
 * Carries one news article decoded from JSON by Gson, with @SerializedName tying each field to its
 * key. It is also the row type SQLNotification stores and the element type of ResponseNews lists.
 * Identity rests on id alone, because equals and hashCode ignore every other field. Lists and sets
 * therefore treat two objects with the same id as one article, even when their content differs.
 * Getters and setters wrap the fields, several of them under the JSON key spelling, such as
 * getLoai_bai or getIs_active.
 */
package com.sellania.tiin.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsModel implements Serializable {

    /**
     * A fixed UID lets Java serialization read objects written by a compatible shape of this
     * class; changing the value makes those earlier serialized forms unreadable.
     */
    public static final long serialVersionUID = 1L;
    @SerializedName("id")
    public long id;
    @SerializedName("cid")
    public int cid;
    @SerializedName("pid")
    public int pid;
    /**
     * These string fields start empty rather than null, so a model built with the no-arg
     * constructor and not yet filled returns a non-null title, image, content, sapo, date, url and
     * media URL.
     */
    @SerializedName("title")
    public String title = "";
    @SerializedName("image")
    public String image = "";
    @SerializedName("content")
    public String content = "";
    @SerializedName("type")
    public int type;
    @SerializedName("category")
    public String category;
    @SerializedName("parent_category")
    public String parentCategory;
    /**
     * JSON key sapo lands in the field named shapo, reached through getShapo and setShapo;
     * SQLNotification stores it in its body column.
     */
    @SerializedName("sapo")
    public String shapo = "";
    @SerializedName("datePub")
    public String datePub = "";
    @SerializedName("like")
    public int like;
    @SerializedName("reads")
    public int reads;
    @SerializedName("comment")
    public int comment;
    @SerializedName("author_name")
    public String authorName;
    @SerializedName("fan_count")
    public int fanCount = 0;
    @SerializedName("star_id")
    public long starId = 0;
    @SerializedName("name_star")
    public String nameStar;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("is_home")
    public int isHome;
    @SerializedName("is_hot")
    public int isHot;
    @SerializedName("is_active")
    public int isActive;
    @SerializedName("source_name")
    public String sourceName;
    @SerializedName("url")
    public String url = "";
    @SerializedName("isLike")
    public int isLike;
    @SerializedName("media_url")
    public String mediaUrl = "";
    /**
     * The copy constructor does not copy this field, so a copy starts with playing false; only
     * setPlaying and isPlaying touch it here.
     */
    public boolean playing;
    /**
     * Ordered NewsItemModel entries; the field stays null until it is set or decoded, and the copy
     * constructor does not copy it.
     */
    @SerializedName("blocks")
    public List<NewsItemModel> blocks;
    @SerializedName("imageLarge")
    public String imageLarge = "";
    @SerializedName("UrlOrigin")
    public String urlOrigin = "";
    @SerializedName("video_id")
    public int videoId;
    @SerializedName("position")
    public int position;
    @SerializedName("facebook")
    public String facebook;
    /**
     * JSON key loai_bai maps here and is exposed through getLoai_bai and setLoai_bai.
     */
    @SerializedName("loai_bai")
    public int articleKind;


    public NewsModel() {
    }

    /**
     * Copies the identifiers, texts, image, counts, media and link fields, type, categories,
     * isLike, video id, position, facebook and article kind. It leaves out reads, author, fan and
     * star fields, created_at, the is_home, is_hot and is_active flags, source name, blocks,
     * imageLarge, urlOrigin and playing. Those keep their defaults, for example imageLarge and
     * urlOrigin empty and blocks null. References are shared, not duplicated.
     */
    public NewsModel(NewsModel other) {
        this.id = other.getId();
        this.cid = other.getCid();
        this.pid = other.getPid();
        this.title = other.getTitle();
        this.image = other.getImage();
        this.content = other.getContent();
        this.shapo = other.getShapo();
        this.datePub = other.getDatePub();
        // Reading through getLike turns a negative like into 0 in the copy, and it also writes 0
        // back into the source object.
        this.like = other.getLike();
        this.comment = other.getComment();
        this.mediaUrl = other.getRawMediaURL();
        this.type = other.getType();
        this.parentCategory = other.getParent_Category();
        this.category = other.getCategory();
        this.url = other.getRawUL();
        this.isLike = other.getIsLike();
        this.videoId = other.getVideo_id();
        this.position = other.getPosition();
        this.facebook = other.getFacebook();
        this.articleKind = other.getLoai_bai();
    }

    public String getCategory() {
        return category;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getParent_Category() {
        return parentCategory;
    }

    public void setParent_Category(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public List<NewsItemModel> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<NewsItemModel> blocks) {
        this.blocks = blocks;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public String getUrlOrigin() {
        return urlOrigin;
    }

    public void setUrlOrigin(String urlOrigin) {
        this.urlOrigin = urlOrigin;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Builds the name from id alone: id 42 gives 42.mp3nomedia, so two models with the same id get
     * the same file name.
     */
    public String genFileNameLocal() {
        return id + ".mp3" + "nomedia";
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShapo() {
        return shapo;
    }

    public void setShapo(String shapo) {
        this.shapo = shapo;
    }

    public String getDatePub() {
        return datePub;
    }

    public void setDatePub(String datePub) {
        this.datePub = datePub;
    }

    public int getLike() {
        // Clamps a negative count to zero and stores the clamp, so a like of -3 reads as 0 and
        // stays 0. toString reads the field directly, so it shows -3 before the first getLike call
        // and 0 after it.
        if (like < 0) like = 0;
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getReads() {
        return reads;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }


    public String getRawMediaURL() {
        return mediaUrl;
    }

    public void setMedia_url(String media_url) {
        this.mediaUrl = media_url;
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

    public String getAuthor_name() {
        return authorName;
    }

    public void setAuthor_name(String author_name) {
        this.authorName = author_name;
    }

    public int getFan_count() {
        return fanCount;
    }

    public void setFan_count(int fan_count) {
        this.fanCount = fan_count;
    }

    public long getStar_id() {
        return starId;
    }

    public void setStar_id(long star_id) {
        this.starId = star_id;
    }

    public String getName_star() {
        return nameStar;
    }

    public void setName_star(String name_star) {
        this.nameStar = name_star;
    }

    public String getCreated_at() {
        return createdAt;
    }

    public void setCreated_at(String created_at) {
        this.createdAt = created_at;
    }

    public int getIs_home() {
        return isHome;
    }

    public void setIs_home(int is_home) {
        this.isHome = is_home;
    }

    public int getIs_hot() {
        return isHot;
    }

    public void setIs_hot(int is_hot) {
        this.isHot = is_hot;
    }

    /**
     * SQLNotification stores this value in its typeapp column and counts the rows where it equals
     * 0.
     */
    public int getIs_active() {
        return isActive;
    }

    public void setIs_active(int is_active) {
        this.isActive = is_active;
    }

    public String getSource_name() {
        return sourceName;
    }

    public void setSource_name(String source_name) {
        this.sourceName = source_name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns url unchanged, the same as getUrl; the copy constructor reads url through this
     * method.
     */
    public String getRawUL() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public String toString() {
        // Prints only a subset of fields and leaves out reads, author, flags, blocks, video_id,
        // position and others. Two objects that differ only in those fields print alike.
        return "NewsModel [id=" + id + ", cid=" + cid + ", pid=" + pid
                + ", title=" + title + ", image=" + image + ", content="
                + content + ", shapo=" + shapo + ", datePub=" + datePub + ", like=" + like
                + ", comment=" + comment
                + ",   media_url=" + mediaUrl + ", type=" + type
                + ", parent_category=" + parentCategory + ", category=" + category
                + ", url=" + url + ", isLike=" + isLike + "]";
    }

    public int getVideo_id() {
        return videoId;
    }

    public void setVideo_id(int videoId) {
        this.videoId = videoId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public int getLoai_bai() {
        return articleKind;
    }

    public void setLoai_bai(int articleKind) {
        this.articleKind = articleKind;
    }


    @Override
    public boolean equals(Object other) {
        // True only when other is a NewsModel, or a subclass of it, with the same id. Title,
        // content and every other field are ignored.
        if (other != null && other instanceof NewsModel
                && ((NewsModel) other).getId() == this.id)
            return true;
        return false;
    }

    /** By id, like equals. */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the way Long.hashCode does. id 5 gives 5. id 4294967297
        // has 1 in both its high and low words; the low word becomes 1 ^ 1 = 0, so its hash is 0,
        // the same as id 0.
        return (int) (id ^ (id >>> 32));
    }

}

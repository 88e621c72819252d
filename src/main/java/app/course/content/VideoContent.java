/*
 * Gson-mapped video attached to a Spoiler, with a title, URL, thumbnail and an optional list of
 * Caption entries. The thumbnail is read back through getCover, not through a getter named after
 * the field. Caption describes one caption track. It has a String id, while its label, source and
 * language values are typed Object, so Gson stores whichever JSON type arrives.
 */
package app.course.content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

public class VideoContent extends BaseResponse {

    /**
     * Explicitly null until the JSON supplies "captions"; a video without captions keeps null
     * rather than an empty list, so callers check before iterating.
     */
    @Expose
    @SerializedName("captions")
    public ArrayList<Caption> captions = null;
    @SerializedName("title")
    public String title;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("url")
    public String url;

    public VideoContent() {

    }

    public ArrayList<Caption> getCaptions() {
        return captions;
    }

    /**
     * getCover and setThumbnail read and write the same thumbnail field; there is no getThumbnail.
     */
    public String getCover() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setCaptions(ArrayList<Caption> captions) {
        this.captions = captions;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing VideoContent instance.
     * Only recordId is typed String; readers of the other three fields need a cast or toString.
     */
    public class Caption extends BaseResponse {

        @Expose
        @SerializedName("_id")
        public String recordId;
        @Expose
        @SerializedName("label")
        public Object label;
        @Expose
        @SerializedName("src")
        public Object src;
        @Expose
        @SerializedName("srclang")
        public Object srclang;

        public Caption() {

        }

        public String getRecordId() {
            return recordId;
        }

        public Object getLabel() {
            return label;
        }

        public Object getSrc() {
            return src;
        }

        public Object getSrclang() {
            return srclang;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setLabel(Object label) {
            this.label = label;
        }

        public void setSrc(Object src) {
            this.src = src;
        }

        public void setSrclang(Object srclang) {
            this.srclang = srclang;
        }

    }
}

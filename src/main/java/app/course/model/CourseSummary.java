/*
 * Gson-mapped short form of a course: id, title, slug, description, landing page, thumbnail,
 * permission id, an access flag, progress counts and a Redirect. Redirect keeps its three values
 * typed Object, so any JSON type can land in them. Its getters convert on read: a Boolean cast, a
 * toString, and a numeric narrowing that returns -1 when the value is unset.
 */
package app.course.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

public class CourseSummary extends BaseResponse {

    @Expose
    @SerializedName("redirect")
    public Redirect redirect;
    @SerializedName("_id")
    public String recordId;
    @SerializedName("description")
    public String description;
    @SerializedName("landing_page")
    public String landingPage;
    @SerializedName("thumbnail")
    public String thumbnail;
    @SerializedName("title")
    public String title;
    @SerializedName("slug")
    public String slug;
    @SerializedName("permission_id")
    public String permissionId;
    @SerializedName("is_access")
    public Boolean access;
    @SerializedName("mark")
    public ProgressCounts mark;

    public CourseSummary() {

    }

    public Redirect getRedirect() {
        return redirect;
    }

    public void setRedirect(Redirect redirect) {
        this.redirect = redirect;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing CourseSummary instance.
     */
    public class Redirect extends BaseResponse {

        @Expose
        @SerializedName("is_actived")
        public Object isActived;
        @Expose
        @SerializedName("target_path")
        public Object targetPath;
        @Expose
        @SerializedName("target_post_type")
        public Object targetPostType;

        public Redirect() {

        }

        /**
         * A plain cast: JSON true or false arrives as Boolean and passes, but any other JSON type,
         * such as the string "true", throws ClassCastException here.
         */
        public Boolean getActived() {
            if (isActived == null) {
                return null;
            }
            return (Boolean) isActived;
        }

        /**
         * toString turns whatever arrived into text, so a JSON number 12 comes back as "12.0"
         * because Gson holds it as a Double.
         */
        public String getTargetPath() {
            if (targetPath == null) {
                return null;
            }
            return targetPath.toString();
        }

        /**
         * Returns -1 when unset, so callers cannot tell an unset value from a real -1. intValue
         * truncates: a stored 3.7 gives 3, and a string value would throw ClassCastException.
         */
        public int getTargetPostType() {
            if (targetPostType == null) {
                return -1;
            }
            // Gson yields Double, the setter stores Integer
            return ((Number) targetPostType).intValue();
        }

        public void setActived(Boolean isActived) {
            this.isActived = isActived;
        }

        public void setTargetPath(String targetPath) {
            this.targetPath = targetPath;
        }

        /**
         * Passing null clears the value, after which getTargetPostType returns -1 again.
         */
        public void setTargetPostType(Integer targetPostType) {
            this.targetPostType = targetPostType;
        }

    }
}

/*
 * Carries a push notification's fields as mapped by Gson from JSON, and is Serializable so it can
 * be passed along in intent extras. The JSON keys mix snake_case and camelCase, so each field
 * names its key explicitly. Flags such as isScheduled and isWinner stay strings as received rather
 * than booleans.
 */
package app.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationPayload implements Serializable {

  @SerializedName("body")
  @Expose
  public String body;
  @SerializedName("icon")
  @Expose
  public String icon;
  @SerializedName("title")
  @Expose
  public String title;
  /**
   * Kept as a string, so callers must compare the text themselves instead of testing a boolean.
   */
  @SerializedName("isScheduled")
  @Expose
  public String isScheduled;
  @SerializedName("redirect_url")
  @Expose
  public String redirectUrl;
  @SerializedName("scheduledTime")
  @Expose
  public String scheduledTime;
  /**
   * An Integer rather than int, so it is null when the notification omits the key.
   */
  @SerializedName("post_type")
  @Expose
  public Integer postType;
  @SerializedName("slug")
  @Expose
  public String slug;
  @SerializedName("competitor_id")
  @Expose
  public String competitorId;

  @SerializedName("is_winner")
  @Expose
  public String isWinner;

  public String getBody() {
    return body;
  }

  public String getIcon() {
    return icon;
  }

  public String getIsScheduled() {
    return isScheduled;
  }

  public String getIsWinner() {
    return isWinner;
  }

  public Integer getPostType() {
    return postType;
  }

  public String getRedirectUrl() {
    return redirectUrl;
  }

  public String getScheduledTime() {
    return scheduledTime;
  }

  public String getSlug() {
    return slug;
  }

  public String getTitle() {
    return title;
  }

  public String getCompetitorId() {
    return competitorId;
  }

  public void setBody(String body) {
    this.body = body;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIsScheduled(String isScheduled) {
    this.isScheduled = isScheduled;
  }

  public void setIsWinner(String isWinner) {
    this.isWinner = isWinner;
  }

  public void setPostType(Integer postType) {
    this.postType = postType;
  }

  public void setRedirectUrl(String redirectUrl) {
    this.redirectUrl = redirectUrl;
  }

  public void setScheduledTime(String scheduledTime) {
    this.scheduledTime = scheduledTime;
  }

  public void setSlug(String slug) {
    this.slug = slug;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setCompetitorId(String competitorId) {
    this.competitorId = competitorId;
  }
}

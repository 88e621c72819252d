/*
 * Reads localized message, status and title values from a completed Firestore document task. Each
 * getter prefers the key with the user's language appended and falls back to the plain key.
 */
package app.model.response;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import app.dialog.AppPreferences;

public class ResultReader {

  public Task<DocumentSnapshot> task;

  public ResultReader(Task<DocumentSnapshot> task) {
    this.task = task;
  }

  /**
   * With user language "en", message is looked up as "message_en" first.
   */
  private String keySuffix() {
    return "_" + AppPreferences.getInstance().getUserLanguage();
  }

  /**
   * getResult throws unless the task succeeded, so call this only after completion.
   */
  public String getMessage() {
    return task.getResult().getData().containsKey("message" + keySuffix()) ? task.getResult()
        .getData()
        .get("message" + keySuffix())
        .toString() : task.getResult().getData().get("message").toString();
  }

  public String getStatus() {
    return task.getResult().getData().containsKey("status" + keySuffix()) ? task.getResult()
        .getData()
        .get("status" + keySuffix())
        .toString() : task.getResult().getData().get("status").toString();
  }

  public String getTitle() {
    return task.getResult().getData().containsKey("title" + keySuffix()) ? task.getResult()
        .getData()
        .get("title" + keySuffix())
        .toString() : task.getResult().getData().get("title").toString();
  }
}

/*
 * Holds the server addresses and endpoint paths the network layer calls. Most entries are paths
 * relative to BASE_URL; a few are complete URLs for separate speech, pronunciation and
 * share-thumbnail services.
 */
package app.di.providers;

public class ApiConstants {

    /**
     * Ends with a slash, so the relative paths below, which have no leading slash, are appended
     * under its api/ segment when Retrofit resolves them.
     */
    public static final String BASE_URL = "https://v3-gateway.langapp.example/api/";
    public static final String SPEECH_RECOGNIZE_URL = "http://203.0.113.10:8077/api/lang/recognize";
    public static final String SHARE_PAGE_THUMBNAIL_URL = "https://share.langapp.example/api/sharepage/thumbnail";

    /**
     * Account endpoints, each resolved against BASE_URL.
     */
    public static final String LOGOUT = "logout";
    public static final String LOGIN = "login";
    public static final String REGISTER = "register";
    public static final String FORGET_PASSWORD = "forget-password";
    public static final String LEARN = "learn";
    public static final String LEARN_POST = "learn/get-post";
    public static final String LEARN_MARK_COMPLETE = "learn/mark-complete";
    public static final String RECORDS_LEARN_CREATE = "records/learn-create";


    /**
     * Path segments are sent exactly as written, so any spelling change here alters the request
     * URL.
     */
    public static final String QUIZ_BY_CATEGORY = "quiz/quizs-by-category";
    public static final String QUIZ = "quiz/quiz";
    public static final String POST_QUIZ = "quiz/post-quiz";

    public static final String SETTING_INFO = "setting/get-setting-info";

    public static final String UPLOAD_AVATAR = "user/upload-avatar";

    public static final String UPDATE_PROFILE = "user/update-profile";

    public static final String NOTIFICATIONS = "notifications";
    public static final String NOTIFICATIONS_MARK_READ = "notifications/mark-read";
    public static final String RECORDS = "records";
    public static final String USER_RANK = "gg/user-rank";

    /**
     * Notification endpoints exist in two forms: the plain notifications paths above and these
     * versioned notification/v2/api paths. They are distinct URLs.
     */
    public static final String NOTIFICATION_READ = "notification/v2/api/notification-read";
    public static final String NOTIFICATIONS_V2 = "notification/v2/api/notifications";

    public static final String NOTIFICATION_V2 = "notification/v2/api/notification";

    public static final String DEVICE_CHECK = "app-device/check";

    /**
     * Arena challenge, lesson and ranking paths, all under the arena/ prefix.
     */
    public static final String ARENA_USER_CHALLENGE = "arena/user-challenge";
    public static final String ARENA_USER_CHALLENGE_RANK_DETAIL = "arena/user-challenge-rank-detail";
    public static final String ARENA_SUBJECTS = "arena/subjects";
    public static final String ARENA_LESSONS = "arena/lessons";
    public static final String ARENA_LESSON = "arena/lesson";
    public static final String ARENA_RECORD_SENTENCE = "arena/record-sentence";

    public static final String POPUP_BY_TYPE = "learn/v2/api/gogaPopups/getPopupByType";

    public static final String ARENA_RECORD_RESULT = "arena/record-result";
    public static final String ARENA_SELECT_USER_CHALLENGE = "arena/select-user-challenge";
    public static final String ARENA_LESSON_RANK = "arena/lesson-rank";
    public static final String ARENA_CHALLENGE_RESULT = "arena/challenge-result";

    public static final String WEEK_RANK = "arena/week-ranks/week-rank";
    public static final String WEEK_RANKS = "arena/week-ranks";

    /**
     * Training paths carry their own v1/api segment inside the arena prefix.
     */
    public static final String TRAINING_LESSONS = "arena/v1/api/training-lessons";

    public static final String TRAINING_LESSON_DETAIL = "arena/v1/api/training-lessons/detail";

    public static final String TRAINING_TOPIC_START = "arena/v1/api/training-topics/start";
    public static final String TRAINING_RECORD_SENTENCE = "arena/v1/api/training-topics/record-sentence";
    public static final String TRAINING_TOPIC_RESULT = "arena/v1/api/training-topics/result";

    /**
     * Complete URL, like SPEECH_RECOGNIZE_URL, on a different host from BASE_URL.
     */
    public static final String PRONUNCIATION_URL = "https://ai.langapp.example/phone/api/lang/pronunciation";


    public static final String CHALLENGE_RESULT_NOTIFICATION = "arena/challenge-result-notification";
    public static final String SENTENCE_RECORD_CREATE = "learn/v2/sentence-record/create";

    public static final String SENTENCE_AUDIO_LOG_CREATE = "learn/v2/sentence-record/audio-log-create";


    /**
     * Versioned path under notification/v2/api, alongside NOTIFICATIONS_V2.
     */
    public static final String UNREAD_NOTIFICATIONS = "notification/v2/api/notifications/unreads";
}

/*
 * Builds every server request behind one facade. Each public method ends in exactly one ApiService
 * call, adding what the callers leave out: the constant platform "app", the device id and
 * description from app.dialog.AppUtils, the region or language from LanguageManager, and the post,
 * record and rank constants below. Files and plain form fields are turned into multipart parts by
 * file() and text(). The only state is the ApiService given to the constructor, so calls can come
 * in any order. The caller subscribes to the returned Observable and picks the threads.
 */
package app.di.providers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.response.ApiResponse;
import app.api.response.collection.CollectionArrayResponse;
import app.api.response.collection.CollectionDetailResponse;
import app.api.response.collection.CollectionHolderResponse;
import app.api.response.collection.CollectionItemResponse;
import app.api.response.collection.CollectionListResponse;
import app.api.response.collection.CollectionWrapperResponse;
import app.api.response.collection.CollectionsListResponse;
import app.api.response.item.CatalogResponse;
import app.api.response.item.DetailResponse;
import app.api.response.item.ItemResponse;
import app.api.response.item.SummaryResponse;
import app.api.response.lesson.LessonResponse;
import app.api.response.paged.PagedItemResponse;
import app.api.response.paged.PagedListResponse;
import app.api.response.task.CourseResponse;
import app.api.response.task.ItemListResponse;
import app.api.response.task.ReportResponse;
import app.api.response.task.StatsResponse;
import app.api.response.task.TaskResponse;
import app.api.response.task.UserResponse;
import app.data.device.DeviceCheckResponse;
import app.dialog.AppUtils;
import app.dialog.LanguageManager;
import app.model.lesson.SentenceScore;
import app.ranking.UserInfo;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The repository every view model calls: one method per call, each wrapping one ApiService
 * endpoint and filling in what the callers leave out (platform, device, post and record types).
 */
public class ApiClient {
    /**
     * Sent as the platform field of most calls. getUser and postSetting take the platform from
     * their caller instead, and the multipart and JSON-body uploads send none.
     */
    public static final String PLATFORM = "app";
    // Post types of learn/get-post and learn/mark-complete.
    public static final int POST_COURSE = 1;
    /**
     * getLessonTrail asks for type 1, getMediaList for type 2 and getLessonSentences for type 3.
     * completePost and getLessonPageItems pass the caller's type through unchanged.
     */
    public static final int POST_LESSON = 2;
    public static final int POST_TOPIC = 3;
    // Arena record types: learn, practice, challenge.
    public static final int ARENA_LEARN = 1;
    /**
     * ARENA_CHALLENGE is fixed in getTopics, getCategoryLessons and getRankList. ARENA_LEARN is
     * fixed in getRoundInfo and getLessonBySlug, and it is the default of the five-argument
     * uploadRecording.
     */
    public static final int ARENA_CHALLENGE = 3;
    /**
     * getLessonRounds and getLessonRoundsByUser always ask for the first 50 entries at offset 0.
     * getRankList asks for 10.
     */
    public static final int RANK_LIMIT = 50;
    public static final int RANK_DETAIL_LIMIT = 10;

    public ApiService apiService;

    public ApiClient(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * A null value is sent as an empty text/plain field rather than passed on to
     * RequestBody.create.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * The form field gets the given name and keeps the file's own name as its filename. For
     * example, file("audio", take.wav, "audio/wav") gives field audio with filename take.wav, and
     * the body is the file's contents with that MIME type.
     */
    private static MultipartBody.Part file(String name, File file, String type) {
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(MediaType.parse(type), file));
    }

    // Account

    public Observable<LessonResponse> registerDevice(String email, String password) {
        // The region comes from LanguageManager, and the id and description come from Build
        // properties. The same device therefore sends the same id on every login.
        return apiService.login(email, password, PLATFORM, LanguageManager.getInstance().getRegion(), AppUtils.getDeviceId(), AppUtils.getDeviceInfo());
    }

    /**
     * Calls the register endpoint and adds the platform to the caller's four fields.
     */
    public Observable<LessonResponse> createSession(String email, String password, String passwordConfirmation, String language) {
        return apiService.register(email, password, passwordConfirmation, language, PLATFORM);
    }

    public Observable<LessonResponse> getSessionInfo(String email) {
        return apiService.forgetPassword(email, PLATFORM);
    }

    /**
     * Calls the logout endpoint with the caller's registration id and platform.
     */
    public Observable<ApiResponse> getUser(String registrationId, String platform) {
        return apiService.logout(registrationId, platform);
    }

    /**
     * Calls the device check endpoint with this device's id. In the DeviceCheckResponse, a
     * non-zero error code marks the account as in use elsewhere.
     */
    public Observable<DeviceCheckResponse> getLanguages() {
        return apiService.checkAppDevice(AppUtils.getDeviceId(), PLATFORM);
    }

    /**
     * getUserProfile and getProfile make the same settings request.
     */
    public Observable<CollectionHolderResponse> getUserProfile() {
        return apiService.getSettingInfo(PLATFORM);
    }

    public Observable<CollectionHolderResponse> getProfile() {
        return apiService.getSettingInfo(PLATFORM);
    }

    /**
     * Calls the profile update endpoint with the full name.
     */
    public Observable<ApiResponse> getCourseAccess(String fullName) {
        return apiService.updateProfile(fullName, PLATFORM);
    }

    public Observable<CollectionDetailResponse> uploadAvatar(File image) {
        return apiService.uploadAvatar(file("avatar", image, "image/*"));
    }

    // Notifications

    public Observable<ApiResponse> postSetting(int triggerId, String registrationId, String platform) {
        // Calls the notification registration endpoint and uses the caller's platform, not
        // PLATFORM.
        return apiService.registerNotification(triggerId, registrationId, platform);
    }

    public Observable<JsonObject> getPreferences() {
        return apiService.getUnreadNotifications(PLATFORM);
    }

    public Observable<CollectionsListResponse> getUserRanking(int limit, int offset) {
        return apiService.getNotifications(limit, offset, PLATFORM);
    }

    public Observable<CollectionsListResponse> getUserStats(int limit, int skip) {
        return apiService.getNotificationPage(limit, skip, PLATFORM);
    }

    /**
     * getChallenge and getPlaylist both call notification read endpoints: the first with an id,
     * the second with a notification id.
     */
    public Observable<ApiResponse> getChallenge(String id) {
        return apiService.markNotificationsRead(id, PLATFORM);
    }

    public Observable<ApiResponse> getPlaylist(String notificationId) {
        return apiService.markNotificationRead(notificationId, PLATFORM);
    }

    // Popups

    public Observable<JsonObject> getLessonData(String type) {
        // getLessonData and getConfig make the same popup request by type. ArenaViewModel.navigate
        // uses it for a locked lesson's promotion.
        return apiService.getPopupByType(type, PLATFORM);
    }

    public Observable<JsonObject> getConfig(String type) {
        return apiService.getPopupByType(type, PLATFORM);
    }

    // Learn

    public Observable<ItemListResponse> getAppConfig() {
        return apiService.getLearn(PLATFORM);
    }

    public Observable<TaskResponse> getLessonTrail(String slug) {
        return apiService.getLearnPostSummary(slug, POST_COURSE, PLATFORM);
    }

    public Observable<StatsResponse> getMediaList(String slug) {
        return apiService.getLearnPost(slug, POST_LESSON, PLATFORM);
    }

    public Observable<CourseResponse> getLessonSentences(String slug) {
        return apiService.getLearnPostDetail(slug, POST_TOPIC, PLATFORM);
    }

    public Observable<UserResponse> completePost(String slug, int postType) {
        return apiService.markLessonComplete(slug, postType, PLATFORM);
    }

    /**
     * Makes the same mark-complete request as completePost.
     */
    public Observable<UserResponse> getLessonPageItems(String slug, int postType) {
        return apiService.markLessonComplete(slug, postType, PLATFORM);
    }

    public Observable<ReportResponse> uploadAudioRecord(File audio, String id) {
        // The record id goes as a text field and the audio goes as a part named "file", not
        // "audio" as in the other uploads.
        return apiService.createLearnRecord(text(id), file("file", audio, "audio/wav"));
    }

    public Observable<JsonObject> getRoundInfo(String arenaLessonId) {
        return apiService.getArenaLessonRaw(arenaLessonId, ARENA_LEARN, PLATFORM);
    }

    public Observable<JsonObject> getRoundResult(String trainingLessonId) {
        return apiService.getTrainingLessonInfo(trainingLessonId, PLATFORM);
    }

    // Quizzes

    public Observable<PagedListResponse.PagedResponse> getCourseList(String categorySlug) {
        return apiService.getQuizzesByCategory(categorySlug, PLATFORM);
    }

    public Observable<PagedItemResponse> getLessonStats(String slug) {
        return apiService.getQuiz(slug, PLATFORM);
    }

    public Observable<PagedItemResponse> getRecordDetail(int userTime, String data) {
        return apiService.postQuiz(userTime, data, PLATFORM);
    }

    // Training

    public Observable<JsonObject> getNotifications() {
        return apiService.getTrainingLessons(PLATFORM);
    }

    public Observable<JsonObject> getLessonInfo(String id) {
        return apiService.getTrainingLessonDetail(id, PLATFORM);
    }

    public Observable<JsonObject> getRecordHistory(String topicId) {
        return apiService.startTrainingTopic(topicId, PLATFORM);
    }

    public Observable<JsonObject> getLessonDetail(String resultId) {
        return apiService.getTrainingTopicResult(resultId, PLATFORM);
    }

    public Observable<JsonObject> submitRecord(JsonObject body) {
        return apiService.recordTrainingSentence(body);
    }

    public Observable<JsonObject> postFeedback(JsonObject body) {
        return apiService.createSentenceRecord(body);
    }

    public Observable<JsonObject> uploadAudioForAssessment(File audio, String textRef) {
        // The first text field is always sent empty. Only the reference text and the WAV audio
        // carry content.
        return apiService.recognizePronunciation(text(""), text(textRef), file("audio", audio, "audio/wav"));
    }

    // Arena

    public Observable<CatalogResponse.ResultResponse> uploadAudioForScoring(File audio, String sentence) {
        // Has the same field layout as uploadAudioForAssessment but calls a different endpoint.
        // ArenaChallengeRepository.submitRecording passes the sentence text here.
        return apiService.recognizeText(text(""), text(sentence), file("audio", audio, "audio/wav"));
    }

    public Observable<CatalogResponse.ProgressResponse> uploadRecording(File audio, String id, String sentenceId, SentenceScore result) {
        // Defaults the record type to ARENA_LEARN. ArenaChallengeRepository.submitRecord calls the
        // six-argument form with ARENA_CHALLENGE.
        return uploadRecording(audio, id, sentenceId, result, ARENA_LEARN);
    }

    public Observable<CatalogResponse.ProgressResponse> uploadRecording(File audio, String id, String sentenceId, SentenceScore result, int type) {
        // The score is serialized with a new Gson into one JSON text field, and the type is sent
        // as its decimal text, so 3 becomes "3".
        return apiService.recordArenaSentence(text(id), text(sentenceId), file("audio", audio, "audio/wav"), text(String.valueOf(type)), text(new Gson().toJson(result)));
    }

    public Observable<CatalogResponse.EntryListResponse> getArenaSubjects(int limit, int skip) {
        return apiService.getArenaSubjects(limit, skip, PLATFORM);
    }

    public Observable<CatalogResponse.ListDataResponse> getArenaLessons(int limit, int skip, int level, String subject, String order, String orderBy) {
        return apiService.getArenaLessons(limit, skip, level, subject, order, orderBy, PLATFORM);
    }

    public Observable<JsonObject> createAudioLog(JsonObject error) {
        // The object must hold lesson_id, sentence_id and user_error_id. JsonObject.get returns
        // null for a missing key, and getAsString then throws right here, before any Observable
        // exists, so a subscriber's error handler never sees it.
        return apiService.createAudioLog(error.get("lesson_id").getAsString(), error.get("sentence_id").getAsString(), error.get("user_error_id").getAsString());
    }

    public Observable<CatalogResponse> getLessonBySlug(String lessonId) {
        // Reads an arena lesson with the learn record type.
        return apiService.getArenaLesson(lessonId, ARENA_LEARN, PLATFORM);
    }

    public Observable<CatalogResponse> getLessonPageList(String id, int type) {
        // getLessonPageList and getLessonSet make the same record result request.
        return apiService.getRecordResult(id, type, PLATFORM);
    }

    public Observable<CatalogResponse> getLessonSet(String recordId, int type) {
        return apiService.getRecordResult(recordId, type, PLATFORM);
    }

    public Observable<CatalogResponse.ObjectDataResponse> getLessonRecords(String id, int type, String otherUserId) {
        // ArenaChallengeRepository.loadRounds calls this with ARENA_CHALLENGE and the opponent's
        // id to get the challenge rounds.
        return apiService.getArenaLessonForUser(id, type, otherUserId, PLATFORM);
    }

    public Observable<ItemResponse> getTopics(String lessonId, String otherUserId) {
        // Selects the opponent for a challenge on the lesson. No platform field is sent.
        return apiService.selectUserChallenge(lessonId, ARENA_CHALLENGE, otherUserId);
    }

    public Observable<DetailResponse> getCategoryLessons(String lessonId, String otherUserId) {
        return apiService.getChallengeResult(lessonId, ARENA_CHALLENGE, otherUserId, PLATFORM);
    }

    public Observable<JsonObject> uploadThumbnail(File image, JsonObject data) {
        // Reads lesson_id and lesson_name as strings and user_id, other_user_id and is_user_win as
        // ints, then attaches the image as a PNG part. As in createAudioLog, a missing key throws
        // at call time.
        return apiService.sendChallengeResultNotification(data.get("lesson_id").getAsString(), data.get("lesson_name").getAsString(),
                data.get("user_id").getAsInt(), data.get("other_user_id").getAsInt(), data.get("is_user_win").getAsInt(), file("image", image, "image/png"));
    }

    public Observable<SummaryResponse> getLessonRounds(String lessonId) {
        // getLessonRoundsByUser makes the same first-page request with a search term added.
        return apiService.getLessonRankPage(lessonId, RANK_LIMIT, 0, PLATFORM);
    }

    public Observable<SummaryResponse> getLessonRoundsByUser(String lessonId, String search) {
        return apiService.getLessonRankSearch(lessonId, RANK_LIMIT, 0, PLATFORM, search);
    }

    public Observable<JsonObject> submitScore(int score, String type) {
        UserInfo config = LanguageManager.getInstance().getConfig();
        // With no stored config, or a config without a user, the request still goes out with user
        // id 0.
        int userId = config == null || config.user == null ? 0 : config.user.getUserId();
        return apiService.createShareThumbnail(score, type, LanguageManager.getInstance().getLanguage(), userId);
    }

    public Observable<JsonObject> getTopList(int score, String type) {
        // Makes the same request as submitScore.
        return submitScore(score, type);
    }

    // Rankings and records

    public Observable<CollectionWrapperResponse> getRankResponse(int limit, int offset) {
        // Passes offset first and limit second to getUserRank, the reverse of this method's
        // parameters. getRecordResponses does the same.
        return apiService.getUserRank(offset, limit, PLATFORM);
    }

    public Observable<JsonObject> fetchData(String weekKey) {
        // Asks for the ranking of the given week key. getInfo asks for the list of weekly rankings
        // without a key.
        return apiService.getWeekRank(PLATFORM, weekKey);
    }

    public Observable<JsonObject> getInfo() {
        return apiService.getWeekRanks(PLATFORM);
    }

    public Observable<CollectionArrayResponse> getAudioPosts(int limit, int skip) {
        return apiService.getRecords(limit, skip, PLATFORM);
    }

    public Observable<CollectionListResponse> getRecordResponses(int limit, int offset) {
        return apiService.getUserChallenges(offset, limit, PLATFORM);
    }

    public Observable<CollectionItemResponse> getRankList(String id) {
        // Reads a challenge's rank detail with the challenge type and at most 10 entries.
        return apiService.getUserChallengeRankDetail(id, ARENA_CHALLENGE, RANK_DETAIL_LIMIT, PLATFORM);
    }
}

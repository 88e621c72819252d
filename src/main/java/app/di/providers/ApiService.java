/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation from the
 * annotations: each method's verb and path come from its annotation, and its parameters become
 * form fields, query parameters or multipart parts. Every call returns an RxJava Observable, so
 * the request is sent when a caller subscribes. The body is then converted into the declared
 * response type or left as a raw Gson JsonObject. Relative paths resolve against the base URL the
 * Retrofit instance was built with, while the few absolute URLs bypass it. Most calls carry a
 * platform value supplied by the caller.
 */
package app.di.providers;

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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * Form-encoded registration; nothing here checks that the password and its confirmation match,
     * and both are sent as given.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<LessonResponse> register(@Field("email") String email, @Field("password") String password, @Field("password_confirmation") String passwordConfirmation, @Field("language") String language, @Field("platform") String platform);

    /**
     * Login sends device identity alongside the credentials: registration_id, device_id and a
     * free-form info string, all as form fields in the body.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LessonResponse> login(@Field("email") String email, @Field("password") String password, @Field("platform") String platform, @Field("registration_id") String registrationId, @Field("device_id") String deviceId, @Field("info") String info);

    /**
     * Takes a registration_id, the same kind of value login sends, together with the platform.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<ApiResponse> logout(@Field("registration_id") String registrationId, @Field("platform") String platform);

    @FormUrlEncoded
    @POST("forget-password")
    Observable<LessonResponse> forgetPassword(@Field("email") String email, @Field("platform") String platform);

    @GET("setting/get-setting-info")
    Observable<CollectionHolderResponse> getSettingInfo(@Query("platform") String platform);

    @FormUrlEncoded
    @POST("user/update-profile")
    Observable<ApiResponse> updateProfile(@Field("full_name") String fullName, @Field("platform") String platform);

    @Multipart
    @POST("user/upload-avatar")
    Observable<CollectionDetailResponse> uploadAvatar(@Part okhttp3.MultipartBody.Part avatar);

    /**
     * Pages with limit and offset, while the v2 notification list below pages with limit and skip,
     * so each caller must fill the parameter its endpoint uses.
     */
    @GET("notifications")
    Observable<CollectionsListResponse> getNotifications(@Query("limit") int limit, @Query("offset") int offset, @Query("platform") String platform);

    @FormUrlEncoded
    @POST("notifications/mark-read")
    Observable<ApiResponse> markNotificationsRead(@Field("id") String id, @Query("platform") String platform);

    @GET("notification/v2/api/notifications")
    Observable<CollectionsListResponse> getNotificationPage(@Query("limit") int limit, @Query("skip") int skip, @Query("platform") String platform);

    @FormUrlEncoded
    @POST("notification/v2/api/notification")
    Observable<ApiResponse> registerNotification(@Field("trigger_id") int triggerId, @Field("registration_id") String registrationId, @Query("platform") String platform);

    /**
     * Returns a raw Gson JsonObject, leaving the caller to read fields by name; the same holds for
     * every other JsonObject call here.
     */
    @GET("notification/v2/api/notifications/unreads")
    Observable<JsonObject> getUnreadNotifications(@Query("platform") String platform);

    @FormUrlEncoded
    @POST("notification/v2/api/notification-read")
    Observable<ApiResponse> markNotificationRead(@Field("notification_id") String notificationId, @Query("platform") String platform);

    /**
     * Offset comes before limit in this signature, the reverse of getNotifications, so positional
     * arguments must follow this order.
     */
    @GET("gg/user-rank")
    Observable<CollectionWrapperResponse> getUserRank(@Query("offset") int offset, @Query("limit") int limit, @Query("platform") String platform);

    @GET("records")
    Observable<CollectionArrayResponse> getRecords(@Query("limit") int limit, @Query("skip") int skip, @Query("platform") String platform);

    /**
     * The id part is a RequestBody that carries its own media type, so the caller builds it; the
     * file part carries its own name.
     */
    @Multipart
    @POST("records/learn-create")
    Observable<ReportResponse> createLearnRecord(@Part("id") RequestBody id, @Part okhttp3.MultipartBody.Part file);

    @GET("arena/user-challenge")
    Observable<CollectionListResponse> getUserChallenges(@Query("skip") int skip, @Query("limit") int limit, @Query("platform") String platform);

    /**
     * arena/lesson is declared three times (here, getArenaLessonRaw and getArenaLessonForUser);
     * the requests match apart from other_user_id, and only the declared return type changes how
     * the body is parsed.
     */
    @GET("arena/lesson")
    Observable<CatalogResponse> getArenaLesson(@Query("id") String id, @Query("type") int type, @Query("platform") String platform);

    @GET("arena/lesson")
    Observable<JsonObject> getArenaLessonRaw(@Query("id") String id, @Query("type") int type, @Query("platform") String platform);

    @GET("arena/lesson-rank")
    Observable<SummaryResponse> getLessonRankSearch(@Query("lesson_id") String lessonId, @Query("limit") int limit, @Query("offset") int offset, @Query("platform") String platform, @Query("search") String search);

    @GET("arena/lesson-rank")
    Observable<SummaryResponse> getLessonRankPage(@Query("lesson_id") String lessonId, @Query("limit") int limit, @Query("offset") int offset, @Query("platform") String platform);

    @GET("arena/week-ranks/week-rank")
    Observable<JsonObject> getWeekRank(@Query("platform") String platform, @Query("week_key") String weekKey);

    @GET("arena/week-ranks")
    Observable<JsonObject> getWeekRanks(@Query("platform") String platform);

    @GET("arena/challenge-result")
    Observable<DetailResponse> getChallengeResult(@Query("lesson_id") String lessonId, @Query("type") int type, @Query("other_user_id") String otherUserId, @Query("platform") String platform);

    /**
     * The String and int parts are not RequestBody, so Retrofit runs each through the configured
     * converter to build its part body; the image part carries its own name.
     */
    @Multipart
    @POST("arena/challenge-result-notification")
    Observable<JsonObject> sendChallengeResultNotification(@Part("lesson_id") String lessonId, @Part("lesson_name") String lessonName, @Part("user_id") int userId, @Part("other_user_id") int otherUserId, @Part("is_user_win") int isUserWin, @Part okhttp3.MultipartBody.Part image);

    @GET("arena/record-result")
    Observable<CatalogResponse> getRecordResult(@Query("id") String id, @Query("type") int type, @Query("platform") String platform);

    @GET("arena/user-challenge-rank-detail")
    Observable<CollectionItemResponse> getUserChallengeRankDetail(@Query("id") String id, @Query("type") int type, @Query("limit") int limit, @Query("platform") String platform);

    @GET("learn")
    Observable<ItemListResponse> getLearn(@Query("platform") String platform);

    @GET("arena/subjects")
    Observable<CatalogResponse.EntryListResponse> getArenaSubjects(@Query("limit") int limit, @Query("skip") int skip, @Query("platform") String platform);

    /**
     * Every parameter becomes a query parameter; a null subject, order or orderBy is left out of
     * the URL, while int values are always sent, including 0.
     */
    @GET("arena/lessons")
    Observable<CatalogResponse.ListDataResponse> getArenaLessons(@Query("limit") int limit, @Query("skip") int skip, @Query("level") int level, @Query("subject") String subject, @Query("order") String order, @Query("orderBy") String orderBy, @Query("platform") String platform);

    /**
     * learn/get-post is declared three times with the same query; the three return types only
     * select how the same body is deserialized, so callers pick the one whose fields they read.
     */
    @GET("learn/get-post")
    Observable<CourseResponse> getLearnPostDetail(@Query("slug") String slug, @Query("post_type") int postType, @Query("platform") String platform);

    @GET("learn/get-post")
    Observable<TaskResponse> getLearnPostSummary(@Query("slug") String slug, @Query("post_type") int postType, @Query("platform") String platform);

    @GET("learn/get-post")
    Observable<StatsResponse> getLearnPost(@Query("slug") String slug, @Query("post_type") int postType, @Query("platform") String platform);

    /**
     * slug and post_type go in the form body while platform stays in the URL.
     */
    @FormUrlEncoded
    @POST("learn/mark-complete")
    Observable<UserResponse> markLessonComplete(@Field("slug") String slug, @Field("post_type") int postType, @Query("platform") String platform);

    @GET("learn/v2/api/gogaPopups/getPopupByType")
    Observable<JsonObject> getPopupByType(@Query("type") String type, @Query("platform") String platform);

    @GET("quiz/quiz")
    Observable<PagedItemResponse> getQuiz(@Query("slug") String slug, @Query("platform") String platform);

    @GET("quiz/quizs-by-category")
    Observable<PagedListResponse.PagedResponse> getQuizzesByCategory(@Query("category_slug") String categorySlug, @Query("platform") String platform);

    @GET("arena/v1/api/training-topics/result")
    Observable<JsonObject> getTrainingTopicResult(@Query("result_id") String resultId, @Query("platform") String platform);

    @GET("arena/v1/api/training-topics/start")
    Observable<JsonObject> startTrainingTopic(@Query("id") String id, @Query("platform") String platform);

    @POST("arena/v1/api/training-topics/record-sentence")
    Observable<JsonObject> recordTrainingSentence(@Body JsonObject body);

    /**
     * Same path and query as getTrainingLessonInfo below; the two differ only in name.
     */
    @GET("arena/v1/api/training-lessons/detail")
    Observable<JsonObject> getTrainingLessonDetail(@Query("id") String id, @Query("platform") String platform);

    @GET("arena/v1/api/training-lessons")
    Observable<JsonObject> getTrainingLessons(@Query("platform") String platform);

    @GET("arena/v1/api/training-lessons/detail")
    Observable<JsonObject> getTrainingLessonInfo(@Query("id") String id, @Query("platform") String platform);

    @Multipart
    @POST("arena/record-sentence")
    Observable<CatalogResponse.ProgressResponse> recordArenaSentence(@Part("id") RequestBody id, @Part("sentence_id") RequestBody sentenceId, @Part okhttp3.MultipartBody.Part audio, @Part("type") RequestBody type, @Part("result") RequestBody result);

    /**
     * An absolute URL in the annotation replaces the base URL for this call only, so the request
     * goes to a different host than the relative endpoints.
     */
    @FormUrlEncoded
    @POST("https://share.learning.example/api/sharepage/thumbnail")
    Observable<JsonObject> createShareThumbnail(@Field("score") int score, @Field("type") String type, @Field("language") String language, @Field("user_id") int userId);

    @POST("learn/v2/sentence-record/create")
    Observable<JsonObject> createSentenceRecord(@Body JsonObject body);

    @FormUrlEncoded
    @POST("app-device/check")
    Observable<DeviceCheckResponse> checkAppDevice(@Field("device_id") String deviceId, @Field("platform") String platform);

    /**
     * Also absolute, sending token and text-refs as RequestBody parts with the audio;
     * recognizeText below posts the same three parts to another absolute address and parses into
     * CatalogResponse.ResultResponse.
     */
    @Multipart
    @POST("https://ai.learning.example/phone/api/app/pronunciation")
    Observable<JsonObject> recognizePronunciation(@Part("token") RequestBody token, @Part("text-refs") RequestBody textRefs, @Part okhttp3.MultipartBody.Part audio);

    @Multipart
    @POST("https://203.0.113.10:8077/api/app/recognize")
    Observable<CatalogResponse.ResultResponse> recognizeText(@Part("token") RequestBody token, @Part("text-refs") RequestBody textRefs, @Part okhttp3.MultipartBody.Part audio);

    /**
     * Unlike most arena calls, this one sends no platform parameter.
     */
    @GET("arena/select-user-challenge")
    Observable<ItemResponse> selectUserChallenge(@Query("lesson_id") String lessonId, @Query("type") int type, @Query("other_user_id") String otherUserId);

    @GET("arena/lesson")
    Observable<CatalogResponse.ObjectDataResponse> getArenaLessonForUser(@Query("id") String id, @Query("type") int type, @Query("other_user_id") String otherUserId, @Query("platform") String platform);

    /**
     * Multipart with no file: all three parts are Strings that the converter turns into part
     * bodies.
     */
    @Multipart
    @POST("learn/v2/sentence-record/audio-log-create")
    Observable<JsonObject> createAudioLog(@Part("lesson_id") String lessonId, @Part("sentence_id") String sentenceId, @Part("user_error_id") String userErrorId);

    /**
     * data is one form field, so any structured answers must already be encoded into that String
     * by the caller.
     */
    @FormUrlEncoded
    @POST("quiz/post-quiz")
    Observable<PagedItemResponse> postQuiz(@Field("user_time") int userTime, @Field("data") String data, @Field("platform") String platform);
}

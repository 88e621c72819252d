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

import o.d.b0;

import u.d0;

import y.a0.a;
import y.a0.c_2;
import y.a0.e_2;
import y.a0.f_2;
import y.a0.l_2;
import y.a0.o_2;
import y.a0.q_2;
import y.a0.t_2;

public interface ApiService {
    @e_2
    @o_2("register")
    b0<LessonResponse> register(@c_2("email") String email, @c_2("password") String password, @c_2("password_confirmation") String passwordConfirmation, @c_2("language") String language, @c_2("platform") String platform);

    @e_2
    @o_2("login")
    b0<LessonResponse> login(@c_2("email") String email, @c_2("password") String password, @c_2("platform") String platform, @c_2("registration_id") String registrationId, @c_2("device_id") String deviceId, @c_2("info") String info);

    @e_2
    @o_2("logout")
    b0<ApiResponse> logout(@c_2("registration_id") String registrationId, @c_2("platform") String platform);

    @e_2
    @o_2("forget-password")
    b0<LessonResponse> forgetPassword(@c_2("email") String email, @c_2("platform") String platform);

    @f_2("setting/get-setting-info")
    b0<CollectionHolderResponse> getSettingInfo(@t_2("platform") String platform);

    @e_2
    @o_2("user/update-profile")
    b0<ApiResponse> updateProfile(@c_2("full_name") String fullName, @c_2("platform") String platform);

    @l_2
    @o_2("user/upload-avatar")
    b0<CollectionDetailResponse> uploadAvatar(@q_2 u.y_2.c_2 avatar);

    @f_2("notifications")
    b0<CollectionsListResponse> getNotifications(@t_2("limit") int limit, @t_2("offset") int offset, @t_2("platform") String platform);

    @e_2
    @o_2("notifications/mark-read")
    b0<ApiResponse> markNotificationsRead(@c_2("id") String id, @t_2("platform") String platform);

    @f_2("notification/v2/api/notifications")
    b0<CollectionsListResponse> getNotificationPage(@t_2("limit") int limit, @t_2("skip") int skip, @t_2("platform") String platform);

    @e_2
    @o_2("notification/v2/api/notification")
    b0<ApiResponse> registerNotification(@c_2("trigger_id") int triggerId, @c_2("registration_id") String registrationId, @t_2("platform") String platform);

    @f_2("notification/v2/api/notifications/unreads")
    b0<JsonObject> getUnreadNotifications(@t_2("platform") String platform);

    @e_2
    @o_2("notification/v2/api/notification-read")
    b0<ApiResponse> markNotificationRead(@c_2("notification_id") String notificationId, @t_2("platform") String platform);

    @f_2("gg/user-rank")
    b0<CollectionWrapperResponse> getUserRank(@t_2("offset") int offset, @t_2("limit") int limit, @t_2("platform") String platform);

    @f_2("records")
    b0<CollectionArrayResponse> getRecords(@t_2("limit") int limit, @t_2("skip") int skip, @t_2("platform") String platform);

    @l_2
    @o_2("records/learn-create")
    b0<ReportResponse> createLearnRecord(@q_2("id") d0 id, @q_2 u.y_2.c_2 file);

    @f_2("arena/user-challenge")
    b0<CollectionListResponse> getUserChallenges(@t_2("skip") int skip, @t_2("limit") int limit, @t_2("platform") String platform);

    @f_2("arena/lesson")
    b0<CatalogResponse> getArenaLesson(@t_2("id") String id, @t_2("type") int type, @t_2("platform") String platform);

    @f_2("arena/lesson")
    b0<JsonObject> getArenaLessonRaw(@t_2("id") String id, @t_2("type") int type, @t_2("platform") String platform);

    @f_2("arena/lesson-rank")
    b0<SummaryResponse> getLessonRankSearch(@t_2("lesson_id") String lessonId, @t_2("limit") int limit, @t_2("offset") int offset, @t_2("platform") String platform, @t_2("search") String search);

    @f_2("arena/lesson-rank")
    b0<SummaryResponse> getLessonRankPage(@t_2("lesson_id") String lessonId, @t_2("limit") int limit, @t_2("offset") int offset, @t_2("platform") String platform);

    @f_2("arena/week-ranks/week-rank")
    b0<JsonObject> getWeekRank(@t_2("platform") String platform, @t_2("week_key") String weekKey);

    @f_2("arena/week-ranks")
    b0<JsonObject> getWeekRanks(@t_2("platform") String platform);

    @f_2("arena/challenge-result")
    b0<DetailResponse> getChallengeResult(@t_2("lesson_id") String lessonId, @t_2("type") int type, @t_2("other_user_id") String otherUserId, @t_2("platform") String platform);

    @l_2
    @o_2("arena/challenge-result-notification")
    b0<JsonObject> sendChallengeResultNotification(@q_2("lesson_id") String lessonId, @q_2("lesson_name") String lessonName, @q_2("user_id") int userId, @q_2("other_user_id") int otherUserId, @q_2("is_user_win") int isUserWin, @q_2 u.y_2.c_2 image);

    @f_2("arena/record-result")
    b0<CatalogResponse> getRecordResult(@t_2("id") String id, @t_2("type") int type, @t_2("platform") String platform);

    @f_2("arena/user-challenge-rank-detail")
    b0<CollectionItemResponse> getUserChallengeRankDetail(@t_2("id") String id, @t_2("type") int type, @t_2("limit") int limit, @t_2("platform") String platform);

    @f_2("learn")
    b0<ItemListResponse> getLearn(@t_2("platform") String platform);

    @f_2("arena/subjects")
    b0<CatalogResponse.EntryListResponse> getArenaSubjects(@t_2("limit") int limit, @t_2("skip") int skip, @t_2("platform") String platform);

    @f_2("arena/lessons")
    b0<CatalogResponse.ListDataResponse> getArenaLessons(@t_2("limit") int limit, @t_2("skip") int skip, @t_2("level") int level, @t_2("subject") String subject, @t_2("order") String order, @t_2("orderBy") String orderBy, @t_2("platform") String platform);

    @f_2("learn/get-post")
    b0<CourseResponse> getLearnPostDetail(@t_2("slug") String slug, @t_2("post_type") int postType, @t_2("platform") String platform);

    @f_2("learn/get-post")
    b0<TaskResponse> getLearnPostSummary(@t_2("slug") String slug, @t_2("post_type") int postType, @t_2("platform") String platform);

    @f_2("learn/get-post")
    b0<StatsResponse> getLearnPost(@t_2("slug") String slug, @t_2("post_type") int postType, @t_2("platform") String platform);

    @e_2
    @o_2("learn/mark-complete")
    b0<UserResponse> markLessonComplete(@c_2("slug") String slug, @c_2("post_type") int postType, @t_2("platform") String platform);

    @f_2("learn/v2/api/gogaPopups/getPopupByType")
    b0<JsonObject> getPopupByType(@t_2("type") String type, @t_2("platform") String platform);

    @f_2("quiz/quiz")
    b0<PagedItemResponse> getQuiz(@t_2("slug") String slug, @t_2("platform") String platform);

    @f_2("quiz/quizs-by-category")
    b0<PagedListResponse> getQuizzesByCategory(@t_2("category_slug") String categorySlug, @t_2("platform") String platform);

    @f_2("arena/v1/api/training-topics/result")
    b0<JsonObject> getTrainingTopicResult(@t_2("result_id") String resultId, @t_2("platform") String platform);

    @f_2("arena/v1/api/training-topics/start")
    b0<JsonObject> startTrainingTopic(@t_2("id") String id, @t_2("platform") String platform);

    @o_2("arena/v1/api/training-topics/record-sentence")
    b0<JsonObject> recordTrainingSentence(@a JsonObject body);

    @f_2("arena/v1/api/training-lessons/detail")
    b0<JsonObject> getTrainingLessonDetail(@t_2("id") String id, @t_2("platform") String platform);

    @f_2("arena/v1/api/training-lessons")
    b0<JsonObject> getTrainingLessons(@t_2("platform") String platform);

    @f_2("arena/v1/api/training-lessons/detail")
    b0<JsonObject> getTrainingLessonInfo(@t_2("id") String id, @t_2("platform") String platform);

    @l_2
    @o_2("arena/record-sentence")
    b0<CatalogResponse.ProgressResponse> recordArenaSentence(@q_2("id") d0 id, @q_2("sentence_id") d0 sentenceId, @q_2 u.y_2.c_2 audio, @q_2("type") d0 type, @q_2("result") d0 result);

    @e_2
    @o_2("https://share.learning.example/api/sharepage/thumbnail")
    b0<JsonObject> createShareThumbnail(@c_2("score") int score, @c_2("type") String type, @c_2("language") String language, @c_2("user_id") int userId);

    @o_2("learn/v2/sentence-record/create")
    b0<JsonObject> createSentenceRecord(@a JsonObject body);

    @e_2
    @o_2("app-device/check")
    b0<DeviceCheckResponse> checkAppDevice(@c_2("device_id") String deviceId, @c_2("platform") String platform);

    @l_2
    @o_2("https://ai.learning.example/phone/api/app/pronunciation")
    b0<JsonObject> recognizePronunciation(@q_2("token") d0 token, @q_2("text-refs") d0 textRefs, @q_2 u.y_2.c_2 audio);

    @l_2
    @o_2("http://203.0.113.10:8077/api/app/recognize")
    b0<CatalogResponse.ResultResponse> recognizeText(@q_2("token") d0 token, @q_2("text-refs") d0 textRefs, @q_2 u.y_2.c_2 audio);

    @f_2("arena/select-user-challenge")
    b0<ItemResponse> selectUserChallenge(@t_2("lesson_id") String lessonId, @t_2("type") int type, @t_2("other_user_id") String otherUserId);

    @f_2("arena/lesson")
    b0<CatalogResponse.ObjectDataResponse> getArenaLessonForUser(@t_2("id") String id, @t_2("type") int type, @t_2("other_user_id") String otherUserId, @t_2("platform") String platform);

    @l_2
    @o_2("learn/v2/sentence-record/audio-log-create")
    b0<JsonObject> createAudioLog(@q_2("lesson_id") String lessonId, @q_2("sentence_id") String sentenceId, @q_2("user_error_id") String userErrorId);

    @e_2
    @o_2("quiz/post-quiz")
    b0<PagedItemResponse> postQuiz(@c_2("user_time") int userTime, @c_2("data") String data, @c_2("platform") String platform);
}

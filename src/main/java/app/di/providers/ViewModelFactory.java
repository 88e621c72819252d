/*
 * Creates the ViewModels and presenters the screens request, passing each one the same injected
 * ApiClient. create compares the requested class against a fixed list of candidates and builds the
 * first match. A request that matches none of them ends in an IllegalArgumentException, so a new
 * ViewModel class needs its own branch here or requests for it fail at runtime.
 */
package app.di.providers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.main.viewmodel.CourseViewModel;
import app.main.viewmodel.ContentViewModel;
import app.main.viewmodel.LoadViewModel;
import app.main.viewmodel.SearchViewModel;
import app.main.viewmodel.UserViewModel;
import app.practice.topic.TopicViewModel;
import app.quiz.play.QuizPlayViewModel;
import app.login.viewmodel.LoginFormViewModel;
import app.login.viewmodel.LoginViewModel;
import app.arena.viewmodel.ArenaViewModel;
import app.arena.repository.ArenaChallengeRepository;
import app.arena.round.ArenaRoundViewModel;
import app.arena.countdown.CountdownViewModel;
import app.media.viewmodel.arenalearn.viewmodel.ArenaLearnViewModel;
import app.media.viewmodel.arenapractice.viewmodel.ArenaPracticeViewModel;
import app.media.viewmodel.arenapractice.fragment.countdown.viewmodel.PracticeCountdownViewModel;
import app.media.viewmodel.arenapractice.fragment.cycle.viewmodel.PracticeCycleViewModel;
import app.media.viewmodel.arenapractice.fragment.state.viewmodel.PracticeStateViewModel;
import app.media.detail.DetailViewModel;
import app.media.list.LessonSetViewModel;
import app.media.upload.UploadViewModel;
import app.media.viewmodel.AudioPlayerViewModel;
import app.profile.avatar.AvatarViewModel;
import app.feature.items.ItemsPresenter;
import app.feature.records.RecordsPresenter;
import app.feature.ranking.InfoPresenter;
import app.feature.ranking.DataPresenter;
import app.feature.recordlist.RecordListPresenter;
import app.feature.settings.SettingsPresenter;
import app.lesson.list.LessonListViewModel;
import app.lesson.LessonViewModel;
import speaking.result.SpeakingViewModel;

import javax.inject.Inject;

public class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * The single shared ApiClient handed to every created object; the factory holds no other
     * state.
     */
    public ApiClient dependencies;

    @Inject
    public ViewModelFactory(ApiClient dependencies) {
        this.dependencies = dependencies;
    }

    @SuppressWarnings("unchecked")
    @androidx.annotation.NonNull
    @Override
    public <T extends ViewModel> T create(@androidx.annotation.NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(LoginFormViewModel.class)) {
            return (T) new LoginFormViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(LoadViewModel.class)) {
            return (T) new LoadViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(CourseViewModel.class)) {
            return (T) new CourseViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(ContentViewModel.class)) {
            return (T) new ContentViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(TopicViewModel.class)) {
            return (T) new TopicViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(ArenaViewModel.class)) {
            return (T) new ArenaViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(QuizPlayViewModel.class)) {
            return (T) new QuizPlayViewModel(dependencies);
        }

        // Presenter classes are built the same way as the view models and take the same ApiClient
        // argument.
        if (modelClass.isAssignableFrom(SettingsPresenter.class)) {
            return (T) new SettingsPresenter(dependencies);
        }

        if (modelClass.isAssignableFrom(LessonListViewModel.class)) {
            return (T) new LessonListViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(RecordListPresenter.class)) {
            return (T) new RecordListPresenter(dependencies);
        }

        if (modelClass.isAssignableFrom(ArenaLearnViewModel.class)) {
            return (T) new ArenaLearnViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(ArenaPracticeViewModel.class)) {
            return (T) new ArenaPracticeViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(PracticeCountdownViewModel.class)) {
            return (T) new PracticeCountdownViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(PracticeCycleViewModel.class)) {
            return (T) new PracticeCycleViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(DetailViewModel.class)) {
            return (T) new DetailViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(CountdownViewModel.class)) {
            return (T) new CountdownViewModel(dependencies);
        }

        // This branch is reached only when the candidate is a subtype of the requested class,
        // which is bounded by ViewModel; the unchecked cast relies on that.
        if (modelClass.isAssignableFrom(ArenaChallengeRepository.class)) {
            return (T) new ArenaChallengeRepository(dependencies);
        }

        if (modelClass.isAssignableFrom(ArenaRoundViewModel.class)) {
            return (T) new ArenaRoundViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(UploadViewModel.class)) {
            return (T) new UploadViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(LessonSetViewModel.class)) {
            return (T) new LessonSetViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(PracticeStateViewModel.class)) {
            return (T) new PracticeStateViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(AvatarViewModel.class)) {
            return (T) new AvatarViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(ItemsPresenter.class)) {
            return (T) new ItemsPresenter(dependencies);
        }

        if (modelClass.isAssignableFrom(RecordsPresenter.class)) {
            return (T) new RecordsPresenter(dependencies);
        }

        if (modelClass.isAssignableFrom(AudioPlayerViewModel.class)) {
            return (T) new AudioPlayerViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(InfoPresenter.class)) {
            return (T) new InfoPresenter(dependencies);
        }

        if (modelClass.isAssignableFrom(DataPresenter.class)) {
            return (T) new DataPresenter(dependencies);
        }

        // Two classes share the simple name CourseViewModel. The fully qualified name picks the
        // one in app.lesson, while the imported one is checked earlier.
        if (modelClass.isAssignableFrom(app.lesson.CourseViewModel.class)) {
            return (T) new app.lesson.CourseViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(LessonViewModel.class)) {
            return (T) new LessonViewModel(dependencies);
        }

        // This LessonViewModel, from app.lesson.model, is distinct from the imported
        // app.lesson.LessonViewModel checked just above.
        if (modelClass.isAssignableFrom(app.lesson.model.LessonViewModel.class)) {
            return (T) new app.lesson.model.LessonViewModel(dependencies);
        }

        if (modelClass.isAssignableFrom(SpeakingViewModel.class)) {
            return (T) new SpeakingViewModel(dependencies);
        }

        // Reached when no branch matched. The message does not name the requested class, so check
        // modelClass when tracing this failure.
        throw new IllegalArgumentException("Unknown class name");
    }
}

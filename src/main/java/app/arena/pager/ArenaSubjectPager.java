/*
 * Splits a list of lesson summaries into ViewPager2 pages of 3 items, or 4 on a tablet, with each
 * page shown by an ArenaSubjectFragment that gets the shared click listener. The constructor
 * builds every page up front through buildPages, and that list fixes the item count. When the
 * pager later asks for a page, createFragment builds a fresh fragment for that position and
 * replaces the cached one.
 */
package app.arena.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lorvario.gogamobile.modules.arena.adapter.ArenaSubjectAdapter;
import com.lorvario.gogamobile.modules.arena.view.ArenaSubjectFragment;

import androidx.annotation.NonNull;

import app.di.providers.AppUtils;
import app.model.lesson.SessionRecord;

import java.util.ArrayList;

public class ArenaSubjectPager extends FragmentStateAdapter {
    public FragmentActivity activity;
    public ArenaSubjectAdapter.TopicActionListener listener;
    public int pageCount = 0;
    public ArrayList<ArenaSubjectFragment> fragments;
    public ArrayList<SessionRecord.LessonSummary> subjects;

    public ArenaSubjectPager(@NonNull FragmentActivity fragmentActivity,
                             ArrayList<SessionRecord.LessonSummary> list,
                             ArenaSubjectAdapter.TopicActionListener actionListener,
                             FragmentManager fragmentManager) {
        super(fragmentManager, fragmentActivity.getLifecycle());
        this.activity = fragmentActivity;
        this.subjects = list;
        this.listener = actionListener;
        this.fragments = new ArrayList<>();
        // Runs after activity is assigned, because getPageSize reads it through AppUtils.isTablet.
        this.buildPages();
    }

    private void buildPages() {
        fragments.clear();
        // Ceiling division: 7 subjects on a phone (size 3) give 7/3 = 2, and the remainder 1 adds
        // a third page; an empty list gives 0 pages.
        pageCount = subjects.size() / getPageSize();
        if (subjects.size() % getPageSize() > 0) {
            pageCount += 1;
        }
        for (int i = 0; i < pageCount; i++) {
            fragments.add(createPage(i));
        }
    }

    private ArenaSubjectFragment createPage(int page) {
        ArenaSubjectFragment subjectFragment = new ArenaSubjectFragment();
        // Page p covers p*size up to p*size+size, clamped to the list end; for 7 subjects, page 2
        // runs from start 6 to end 9, which is clamped to 7, so it holds one item.
        int start = page * getPageSize();
        int end = (page * getPageSize()) + getPageSize();
        if (end > subjects.size()) {
            end = subjects.size();
        }
        // Copies the slice so the fragment keeps its own list instead of a view backed by
        // subjects.
        subjectFragment.setSubjects(new ArrayList<>(subjects.subList(start, end)));
        subjectFragment.setItemClickListener(this.listener);
        return subjectFragment;
    }

    public int getPageSize() {
        if (AppUtils.isTablet(activity)) {
            return 4;
        }
        return 3;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Only pages created afterwards in createPage pick up the new listener; fragments already
     * built keep the one they were given.
     */
    public void setListener(ArenaSubjectAdapter.TopicActionListener actionListener) {
        this.listener = actionListener;
    }

    @Override
    @NonNull
    public Fragment createFragment(int i) {
        // Builds a fresh page for the position and overwrites the cached entry; set requires i to
        // be below the count fixed at construction.
        ArenaSubjectFragment page = createPage(i);
        this.fragments.set(i, page);
        return page;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public ArenaSubjectAdapter.TopicActionListener getListener() {
        return this.listener;
    }
}

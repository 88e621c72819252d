/*
 * Shows a grid of subject cards. Callers set the subjects list and click listener through the
 * setters, then initViews builds a grid whose column count and spacing come from AppUtils and
 * hands both values to an ArenaSubjectAdapter. The setters must be called before initViews,
 * because the adapter receives only the values held at that moment.
 */
package com.lorvario.gogamobile.modules.arena.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.arena.adapter.ArenaSubjectAdapter;

import app.dialog.AppUtils;
import app.dialog.ThemedScreen;
import app.layout.GridSpacingDecoration;
import app.model.lesson.SessionRecord;

import java.util.ArrayList;

public class ArenaSubjectFragment extends ThemedScreen {
    @BindView(R.id.rvArenaSubject)
    public RecyclerView rvArenaSubject;

    public ArrayList<SessionRecord.LessonSummary> subjects;
    public ArenaSubjectAdapter subjectAdapter;
    public ArenaSubjectAdapter.TopicActionListener itemClickListener;

    @Override
    public void initViews(View view) {

        // getSpanCount feeds both the layout manager and the spacing decoration, so their column
        // counts match.
        rvArenaSubject.setLayoutManager(new GridLayoutManager(getBaseActivity(), getSpanCount()));
        subjectAdapter = new ArenaSubjectAdapter(getBaseActivity(), subjects);
        subjectAdapter.setListener(itemClickListener);
        rvArenaSubject.setAdapter(subjectAdapter);
        rvArenaSubject.addItemDecoration(new GridSpacingDecoration(getSpanCount(), getItemSpacing(), false));
    }

    public int getSpanCount() {
        return AppUtils.getColumnCount();
    }

    private int getItemSpacing() {
        return AppUtils.getItemSpacing();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_arena_header;
    }

    public ArenaSubjectAdapter.TopicActionListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Affects the grid only if called before initViews, because that is when the listener is given
     * to the adapter.
     */
    public void setItemClickListener(ArenaSubjectAdapter.TopicActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ArrayList<SessionRecord.LessonSummary> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<SessionRecord.LessonSummary> subjects) {
        this.subjects = subjects;
    }
}

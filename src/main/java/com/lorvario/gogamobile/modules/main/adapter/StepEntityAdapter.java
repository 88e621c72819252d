/*
 * Binds a list of Step items to rows, each with a title, an HTML body, a nested list of spoilers
 * and, depending on the step's option type, record and play controls or a challenge button. Each
 * ViewHolder owns a SpoilerEntityAdapter over its own list, which onBindViewHolder refills from
 * the step. Link taps, control taps and spoiler events all go through one StepActionListener.
 * handleLink sorts redirect links by post type into page, quiz or video callbacks without checking
 * the listener, so setListener must come before such links are tapped.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvario.gogamobile.R;

import app.course.content.QuizOption;
import app.course.content.Spoiler;
import app.course.content.Step;
import app.course.content.StepSequence;

import java.util.ArrayList;

import es.dmoral.toasty.Toasty;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

import tcking.github.com.giraffeplayer2.GiraffePlayer;

public class StepEntityAdapter extends RecyclerView.Adapter<StepEntityAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Step> items;
    public StepEntityAdapter.StepActionListener listener;
    public int selectedPosition = 0;

    public StepEntityAdapter(Context context, ArrayList<Step> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public StepEntityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View converterView = inflater.inflate(R.layout.cell_step_item, parent, false);
        return new StepEntityAdapter.ViewHolder(converterView);
    }

    @Override
    public void onBindViewHolder(@NonNull StepEntityAdapter.ViewHolder holder, int position) {
        Step step = this.items.get(position);

        // The title is hidden when null or empty; setText still runs, so a null title clears text
        // left by a recycled row.
        holder.titleTxt.setVisibility(step.getTitle() != null && !step.getTitle().isEmpty() ? View.VISIBLE : View.GONE);
        holder.titleTxt.setText(step.getTitle());

        // Anchor taps inside the body arrive here. Without a redirect query id, the URL goes to
        // onUrlClick, or an error toast shows if no listener is set; with one, the step's redirect
        // is used and the tapped URL is ignored.
        holder.contentTxt.setOnClickATagListener(new OnClickATagListener() {
            @Override
            public void onClick(View widget, @Nullable String redirectedUrl) {
                if (step.getRedirect() == null || step.getRedirect().getQueryId() == null) {

                    if (listener != null) {
                        listener.onUrlClick(redirectedUrl);
                    } else {
                        Toasty.error(StepEntityAdapter.this.context, R.string.link_not_found).show();
                    }
                    return;
                }
                handleLink(step.getRedirect());
            }
        });

        holder.contentTxt.setVisibility(step.getText() != null && !step.getText().isEmpty() ? View.VISIBLE : View.GONE);

        if (step.getText() != null && !step.getText().isEmpty()) {
            Spanned htmlSpan = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                    .setHtml(step.getText()) // html text
                    .setImageGetter(new HtmlHttpImageGetter(holder.contentTxt))); // use ImageGetter to get image
            // setHtml renders the text and loads remote images into contentTxt through the image
            // getter.
            holder.contentTxt.setHtml(step.getText(), new HtmlHttpImageGetter(holder.contentTxt));
        }

        // The holder keeps the step so that spoiler callbacks, created once in the constructor,
        // report the step bound at event time.
        holder.step = step;
        // Refilling the list the nested adapter holds, then notifying it, swaps a recycled row's
        // spoilers in place instead of creating a new adapter.
        holder.spoilers.clear();
        holder.spoilers.addAll(step.getSpoilers());
        holder.spoilerAdapter.notifyDataSetChanged();

        if (step.getOption() != null) {
            // Type 1 shows the record controls and hides the challenge button; type 2 shows only
            // the challenge button; any other type, or no option, hides both.
            if (step.getOption().getType() == 1) { // Record
                holder.challengeBtt.setVisibility(View.GONE);
                holder.challengeView.setVisibility(View.VISIBLE);

                // The record button's selected state mirrors the revealed flag.
                holder.recordBtt.setSelected(step.getOption().getRevealed());

                // While revealed, the animation view replaces the record button and imvFlash
                // starts blinking; otherwise the record button shows and the animation view is
                // hidden.
                if (step.getOption().getRevealed()) {
                    holder.animView.setVisibility(View.VISIBLE);

                    startRecordBlink(holder);

                    holder.recordBtt.setVisibility(View.GONE);
                } else {
                    holder.animView.setVisibility(View.GONE);
                    holder.recordBtt.setVisibility(View.VISIBLE);
                }

                // Play stays visible when there is audio or the option is selected; for example,
                // null audio with selected false gives INVISIBLE, which keeps its layout space,
                // unlike GONE.
                holder.playBtt.setVisibility(
                        step.getOption().getAudio() == null && !step.getOption().getSelected()
                                ? View.INVISIBLE : View.VISIBLE);
                // The play button's selected state follows the hidden flag.
                holder.playBtt.setSelected(step.getOption().getHidden());

            } else if (step.getOption().getType() == 2) {
                holder.challengeBtt.setVisibility(View.VISIBLE);
                holder.challengeView.setVisibility(View.GONE);
            } else {
                holder.challengeBtt.setVisibility(View.GONE);
                holder.challengeView.setVisibility(View.GONE);
            }

        } else {
            holder.challengeBtt.setVisibility(View.GONE);
            holder.challengeView.setVisibility(View.GONE);

        }

        // Listeners are set again on each bind so they capture the current step and position; the
        // option is passed as is, even when null.
        holder.challengeBtt.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChallengeClick(step.getOption(), position);
            }
        });

        // Step Option
        holder.playBtt.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayClick(step, step.getOption(), position);
            }
        });

        holder.recordBtt.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRecordClick(step, step.getOption(), position);
            }
        });

        // The animation view reports the same record click as recordBtt, so the revealed state
        // still accepts a record tap.
        holder.animView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRecordClick(step, step.getOption(), position);
            }
        });
    }

    private void handleLink(StepSequence.StepRedirect redirect) {
        // Repeats the caller's check, so a direct call with a missing redirect shows the error
        // toast instead of routing.
        if (redirect == null || redirect.getQueryId() == null) {
            Toasty.error(context, R.string.link_not_found).show();
            return;
        }
        // The post type is cast to Double and truncated, so 11.0 becomes 11 and routes to
        // onQuizLink; a null type becomes -1 and falls to the default case.
        int postType = redirect.getPostType() == null ? -1 : ((Double) redirect.getPostType()).intValue();
        switch (postType) {
            case 0: {
                listener.onPageLink(redirect);
                break;
            }
            case 11: {
                listener.onQuizLink(redirect);
                break;
            }
            case 12: {
                listener.onVideoLink(redirect);
                break;
            }
            default: {
                // Any other post type shows a fixed error toast and calls no listener.
                Toasty.error(context, "Không rõ màn hình điều hướng").show();
                break;
            }
        }
    }

    private void startRecordBlink(StepEntityAdapter.ViewHolder holder) {
        // The record_blink animation is loaded fresh on each call and started on imvFlash.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.record_blink);
        holder.imvFlash.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(StepEntityAdapter.StepActionListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleTxt)
        public TextView titleTxt;
        @BindView(R.id.desTxt)
        public HtmlTextView contentTxt;
        @BindView(R.id.rvSpoiler)
        public RecyclerView rvSpoiler;
        @BindView(R.id.challengeBtt)
        public TextView challengeBtt;
        @BindView(R.id.challengeView)
        public View challengeView;
        @BindView(R.id.playBtt)
        public ImageButton playBtt;
        @BindView(R.id.recordBtt)
        public ImageButton recordBtt;
        @BindView(R.id.item_learn_anim)
        public View animView;
        @BindView(R.id.item_learn_record_flash)
        public View imvFlash;

        /**
         * The step bound most recently, read by the nested spoiler callbacks when an event fires.
         */
        public Step step;

        /**
         * Owned by the holder and shared by reference with spoilerAdapter, which displays it.
         */
        public ArrayList<Spoiler> spoilers;
        public SpoilerEntityAdapter spoilerAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            spoilers = new ArrayList<>();
            // Created once per holder, using the outer adapter's context.
            spoilerAdapter = new SpoilerEntityAdapter(StepEntityAdapter.this.context, spoilers);
            // Forwards spoiler events upward, checking the outer listener at event time so
            // setListener may come after rows exist; play taps become onSpoilerPlay and item
            // clicks become onSpoilerClick, with the holder's current step attached.
            spoilerAdapter.setListener(new SpoilerEntityAdapter.OnSpoilerEventListener() {
                @Override
                public void onVideoToggle(GiraffePlayer item, boolean display) {
                    if (listener != null) {
                        listener.onVideoToggle(item, display);
                    }
                }

                @Override
                public void onPlayClick(Spoiler entry, int pos) {
                    if (listener != null) {
                        listener.onSpoilerPlay(step, entry, pos);
                    }
                }

                @Override
                public void onItemClick(Spoiler entry, int pos) {
                    if (listener != null) {
                        listener.onSpoilerClick(step, entry, pos);
                    }
                }
            });

            rvSpoiler.setAdapter(spoilerAdapter);

            // LinearLayoutManager lays out the nested spoilers in a vertical list by default.
            rvSpoiler.setLayoutManager(new LinearLayoutManager(StepEntityAdapter.this.context));
        }
    }

    /**
     * Callbacks to the screen that hosts the steps; the three link callbacks receive the raw
     * redirect chosen by post type.
     */
    public interface StepActionListener {
        public void onPlayClick(Step entry, QuizOption option, int pos);
        public void onRecordClick(Step entry, QuizOption option, int pos);
        public void onUrlClick(String url);
        public void onChallengeClick(QuizOption option, int pos);
        public void onSpoilerClick(Step entry, Spoiler spoiler, int pos);
        public void onSpoilerPlay(Step entry, Spoiler spoiler, int pos);
        public void onVideoToggle(GiraffePlayer item, boolean display);
        public void onPageLink(StepSequence.StepRedirect redirect);
        public void onQuizLink(StepSequence.StepRedirect redirect);
        public void onVideoLink(StepSequence.StepRedirect redirect);
    }
}

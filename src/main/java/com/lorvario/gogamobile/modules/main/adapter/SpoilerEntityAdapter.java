/*
 * Binds a list of Spoiler items to collapsible rows of a RecyclerView. Each row shows a title and,
 * when present, HTML text, an image, a video and an audio title. Tapping clickView flips the
 * spoiler's completed flag, which serves as the expanded state, and shows or hides the text and
 * image to match. Play taps and video starts go to an OnSpoilerEventListener given through
 * setListener; the video callback calls it without a null check, so it must be set before any
 * video starts. StepEntityAdapter nests one of these adapters inside each step row.
 */
package com.lorvario.gogamobile.modules.main.adapter;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvario.gogamobile.R;

import app.course.content.Spoiler;

import java.util.ArrayList;

import tcking.github.com.giraffeplayer2.VideoView;

import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

import tcking.github.com.giraffeplayer2.DefaultPlayerListener;
import tcking.github.com.giraffeplayer2.GiraffePlayer;
import tcking.github.com.giraffeplayer2.PlayerListener;

public class SpoilerEntityAdapter extends RecyclerView.Adapter<SpoilerEntityAdapter.ViewHolder> {
    /**
     * Context used to load drawables and start Glide requests; it is the one passed in, not the
     * parent view's.
     */
    public Context context;
    /**
     * The caller's list is kept, not copied, so its owner must notify this adapter after changing
     * it; StepEntityAdapter clears and refills it, then calls notifyDataSetChanged.
     */
    public ArrayList<Spoiler> items;
    public SpoilerEntityAdapter.OnSpoilerEventListener listener;
    public int selectedPosition = 0;
    /**
     * One listener object is shared by every row's VideoView; only onStart acts, reporting the
     * player to the outer listener with display set to true.
     */
    public PlayerListener videoListener = new DefaultPlayerListener() {
        @Override
        public void onPrepared(GiraffePlayer item) {
        }

        @Override
        public void onPause(GiraffePlayer item) {
        }

        @Override
        public void onStart(GiraffePlayer item) {
            listener.onVideoToggle(item, true);
        }

        @Override
        public void onCompletion(GiraffePlayer item) {
        }
    };
    public SpoilerEntityAdapter(Context context, ArrayList<Spoiler> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SpoilerEntityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        View converterView = inflater.inflate(R.layout.cell_spoiler_item, parent, false);
        return new SpoilerEntityAdapter.ViewHolder(converterView);
    }

    @Override
    public void onBindViewHolder(@NonNull SpoilerEntityAdapter.ViewHolder holder, int position) {
        Spoiler spoiler = items.get(position);
        // Text counts as present only when it is non-null and non-empty; this flag decides whether
        // the body and the title bar show and whether a tap can expand the row.
        boolean hasText = spoiler.getText() != null && !spoiler.getText().isEmpty();
        if (hasText) {
            // Turns the HTML into a Spanned, with HtmlHttpImageGetter fetching image sources into
            // subTxt.
            Spanned htmlSpan = HtmlFormatter.formatHtml(new HtmlFormatterBuilder()
                    .setHtml(spoiler.getText()) // html text
                    .setImageGetter(new HtmlHttpImageGetter(holder.subTxt))); // use ImageGetter to get image
            holder.subTxt.setText(htmlSpan);
        }

        holder.spolerTitle.setText(spoiler.getTitle());

        // The play icon follows isVisible: pause while it is true, play otherwise.
        holder.playImv.setImageDrawable(ContextCompat.getDrawable(context,
                spoiler.isVisible() ? R.drawable.ic_lessonmedia_pause : R.drawable.ic_lessonmedia_play));
        // The arrow points up while the spoiler is completed, which here means expanded.
        holder.expandImv.setImageDrawable(ContextCompat.getDrawable(context,
                spoiler.isCompleted() ? R.drawable.ic_dropdown_up : R.drawable.ic_dropdown));

        // The body shows only when the row is expanded and there is text; for example, completed
        // true with empty text keeps it GONE.
        holder.subTxt.setVisibility(spoiler.isCompleted() && hasText ? View.VISIBLE : View.GONE);
        ((View)holder.spolerTitle.getParent()).setVisibility(hasText ? View.VISIBLE : View.GONE);

        // Spoiler Should Display spoiler image.

        boolean hasSubImage = spoiler.getImage() != null && !spoiler.getImage().equals("null");

        // Both a Java null and the literal string "null" count as no image; the view then gets a
        // placeholder drawable and is hidden, so it takes no space.
        if ((spoiler.getImage() == null || spoiler.getImage().equals("null"))) {

            holder.spoilerSubImv.setImageResource(R.drawable.imv_check);
            holder.spoilerSubImv.setVisibility(View.GONE);

        } else {

                ((View)holder.spolerTitle.getParent()).setVisibility(View.VISIBLE);
                // The image view is shown only while the row is expanded. The toggle below keeps
                // it in step with the expanded state.
                holder.spoilerSubImv.setVisibility(spoiler.isCompleted() ? View.VISIBLE : View.GONE);

            // Glide loads the image URL into the view, with the request tied to the adapter's
            // context.
            Glide.with(context)
                    .load(spoiler.getImage())
                    .into(holder.spoilerSubImv);
        }

        // The video shows only when a video object with a non-empty URL exists.
        holder.videoView.setVisibility(spoiler.getVideo() != null && spoiler.getVideo().getUrl() != null && !spoiler.getVideo().getUrl().isEmpty() ? View.VISIBLE : View.GONE);

        // Reading back the visibility just set means the setup below runs on that same condition,
        // so getVideo() is non-null inside it.
        if (holder.videoView.getVisibility() == View.VISIBLE) {
            // Every bound row gets the shared listener; the spoiler's record id is passed as the
            // fingerprint for this video path.
            holder.videoView.setPlayerListener(this.videoListener);
            holder.videoView
                    .setVideoPath(spoiler.getVideo().getUrl())
                    .setFingerprint(spoiler.getRecordId());

            if (spoiler.getVideo().getCover() != null) {
                Glide.with(context)
                        .load(spoiler.getVideo().getCover())
                        .into(holder.videoView.getCoverView());
            } else {
                // Clearing cancels any earlier Glide load into a recycled cover view, so a reused
                // row does not keep another video's cover.
                Glide.with(context).clear(holder.videoView.getCoverView());
            }
        }

        // Handle audio

        ((View)holder.mediaTitleTxt.getParent()).setVisibility(spoiler.getAudio() != null && spoiler.getAudio().getUrl() != null && !spoiler.getAudio().getUrl().isEmpty() ? View.VISIBLE : View.GONE);
        // The audio bar's parent shows only with a non-empty audio URL; the title falls back to an
        // empty string when the audio or its title is null.
        holder.mediaTitleTxt.setText(spoiler.getAudio() != null && spoiler.getAudio().getTitle() != null ? spoiler.getAudio().getTitle() : "");

        // The lambda captures this bind's spoiler and position; the null check lets taps do
        // nothing before setListener is called.
        holder.playImv.setOnClickListener(view -> {
            if (listener != null) {
                listener.onPlayClick(spoiler, position);
            }
        });

        holder.clickView.setOnClickListener(view -> {
            // A row with neither text nor image cannot expand, so the tap leaves the completed
            // flag unchanged.
            if (!hasText && !hasSubImage) {
                return;
            }

            // The flag is flipped on the model, not only on the views, so a later rebind of this
            // row restores the same expanded state.
            spoiler.setCompleted(!spoiler.isCompleted());
            holder.expandImv.setImageDrawable(ContextCompat.getDrawable(context,
                    spoiler.isCompleted() ? R.drawable.ic_dropdown_up : R.drawable.ic_dropdown));

            // Applies the bind-time visibility rule again, so the tap updates the row without a
            // rebind.
            holder.subTxt.setVisibility(spoiler.isCompleted() && hasText ? View.VISIBLE : View.GONE);

            // Display spoiler image.

            if (hasSubImage) {
                holder.spoilerSubImv.setVisibility(spoiler.isCompleted() ? View.VISIBLE: View.GONE);
            } else {
                holder.spoilerSubImv.setVisibility(View.GONE);
            }

        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setListener(OnSpoilerEventListener listener) {
        this.listener = listener;
    }

    /**
     * Row views are filled in by ButterKnife; this is an inner class of the adapter, tied to its
     * instance.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mediaTitleTxt)
        public TextView mediaTitleTxt;
        @BindView(R.id.subTxt)
        public TextView subTxt;
        @BindView(R.id.spolerTitle)
        public TextView spolerTitle;

        @BindView(R.id.playImv)
        public ImageView playImv;

        @BindView(R.id.clickView)
        public View clickView;

        @BindView(R.id.expandImv)
        public ImageView expandImv;

        @BindView(R.id.video_view)
        public VideoView videoView;

        @BindView(R.id.spoiler_sub_imv)
        public ImageView spoilerSubImv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Turns on the player's top bar once, when the holder is created, for each row's video
            // view.
            videoView.getVideoInfo().setShowTopBar(true);
        }

    }

    /**
     * Callbacks to the owner: onPlayClick comes from playImv taps, and onVideoToggle comes from a
     * video starting.
     */
    public interface OnSpoilerEventListener {
        public void onPlayClick(Spoiler entry, int pos);
        public void onVideoToggle(GiraffePlayer entry, boolean display);
        public void onItemClick(Spoiler entry, int pos);
    }
}

/*
 * Dialog that shows a scored pronunciation of one word: each letter in the title is colored by its
 * score, two progress bars show the overall percentage, and a list shows one row per phone.
 * newInstance puts the word result in the arguments, onCreateView reads it back, and onViewCreated
 * binds the views, runs setupDialog, which fills the header through bindResult and gets the media
 * player, then builds the rows and the list adapter. Tapping a row plays that phone's sample
 * through the MediaManager from the host activity's user session, or shows an error toast when the
 * phone has no sample.
 */
package com.lorvario.gogamobile.modules.training.practice;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.di.providers.MediaManager;
import speaking.result.EvalResult;
import speaking.result.SpeakingResultAdapter;
import speaking.result.WordScore;

import java.util.ArrayList;

public class SpeakingResultDialogFragment extends DialogFragment
    implements SpeakingResultAdapter.OnItemClickListener {
  @BindView(R.id.popup_speaking_sound_close) public ImageView imvClose;
  @BindView(R.id.popup_speaking_sound_progress_number) public NumberProgressBar numberProgressBar;
  @BindView(R.id.popup_speaking_sound_progress) public ProgressBar progressScore;
  @BindView(R.id.popup_speaking_sound_title) public TextView txtTitle;
  @BindView(R.id.speaking_sound_list) public ListView lvSpeaking;

  public ArrayList<WordScore> items;
  public SpeakingResultAdapter adapter;
  public View rootView;
  public MediaManager baseHelper;
  public EvalResult.WordResult result;

  /**
   * The result travels as a Serializable argument, so it can be restored if the fragment is
   * recreated.
   */
  public static SpeakingResultDialogFragment newInstance(EvalResult.WordResult phoneResultObject) {

    SpeakingResultDialogFragment fragment = new SpeakingResultDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("TRAINING_IPA_RESULT", phoneResultObject);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
    this.rootView = inflater.inflate(R.layout.z_popup_speaking_result, container, false);
    // Styles the dialog window itself, which holds this inflated view.
    getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg_white_round_normal);
    // With no arguments the result stays null, and buildItems then produces an empty list.
    if (getArguments() != null) {
      this.result = (EvalResult.WordResult) getArguments().getSerializable("TRAINING_IPA_RESULT");
    }
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come first because setupDialog and the adapter setup write to the bound views.
    ButterKnife.bind(this, view);
    this.setupDialog();
    // Items must exist before the adapter is created, since the adapter receives this list.
    this.buildItems();

    adapter = new SpeakingResultAdapter(getActivity(), items);
    lvSpeaking.setAdapter(adapter);
    adapter.setListener(this);
  }

  /**
   * init Speaking result items
   */
  private void buildItems() {
    items = new ArrayList<>();
    if (result != null) {
      // Each phone becomes one row: its IPA text as the word, its score, and its sample audio as a
      // string when one exists. Without a sample the phonetic field is left unset, which
      // onItemClick then reports as having no sample.
      for (int i = 0; i < result.getPhones().size(); i++) {
        WordScore item = new WordScore();
        item.setWord(result.getPhones().get(i).getPhoneIpa());
        item.setScore(result.getPhones().get(i).getScore());
        if (result.getPhones().get(i).getSampleAudio() != null) {
          item.setPhonetic(result.getPhones().get(i).getSampleAudio().toString());
        }

        items.add(item);
      }
    }
  }

  /**
   * phát âm
   */
  private void playSample(String soundPath) {
    // Passes the sample path to the shared media player; the click handler calls this only when a
    // path exists.
    baseHelper.play(soundPath, "");
  }

  /**
   * init Dialog
   */
  private void setupDialog() {
    this.bindResult(this.result);
    // Requires the host activity to be a BaseActivity, since the cast would otherwise fail.
    baseHelper = ((BaseActivity) getActivity()).getUserSession();
    baseHelper.resetSelected(true, true, true);
    baseHelper.setAutoPlay(Boolean.TRUE);

    imvClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        SpeakingResultDialogFragment.this.dismiss();
      }
    });
  }

  /**
   * Score bands: at least 0.85 is green, 0.7 up to 0.85 orange, 0.5 up to 0.7 yellow, and anything
   * lower red. For example, 0.72 is orange and 0.49 is red. The same bands color each letter and
   * the overall bar.
   */
  private void bindResult(EvalResult.WordResult result) {
    SpannableStringBuilder builder = new SpannableStringBuilder();
    for (int index = 0; index < result.getLetters().size(); index++) {
      EvalResult.LetterResult letter = result.getLetters().get(index);
      SpannableString str = new SpannableString(letter.getLetter());
      int color;
      if (letter.getScore() >= 0.85f) {
        color = getResources().getColor(R.color.color_level_green);
      } else if (letter.getScore() >= 0.7f && letter.getScore() < 0.85f) {
        color = getResources().getColor(R.color.color_level_orange);
      } else if (letter.getScore() >= 0.5f && letter.getScore() < 0.7f) {
        color = getResources().getColor(R.color.color_level_yellow);
      } else {
        color = getResources().getColor(R.color.color_level_red);
      }
      // The span covers the whole letter string, so each letter is one solid color.
      str.setSpan(new ForegroundColorSpan(color), 0, str.length(), 0);
      builder.append(str);
    }
    builder.append(" ");
    txtTitle.setText(builder, TextView.BufferType.SPANNABLE);
    // The score is a fraction turned into a rounded percent, for example 0.834 becomes 83, and
    // both bars get the same value.
    progressScore.setProgress((int) Math.round(result.getScore() * 100));
    numberProgressBar.setProgress((int) Math.round(result.getScore() * 100));
    LayerDrawable progressInner = (LayerDrawable) progressScore.getProgressDrawable();
    // Takes the layer at index 2 of the bar's LayerDrawable, so the progress drawable must have at
    // least three layers.
    Drawable progress = progressInner.getDrawable(2);
    int color;
    if (result.getScore() >= 0.85f) {
      color = getResources().getColor(R.color.color_level_green);
    } else if (result.getScore() >= 0.7f && result.getScore() < 0.85f) {
      color = getResources().getColor(R.color.color_level_orange);
    } else if (result.getScore() >= 0.5f && result.getScore() < 0.7f) {
      color = getResources().getColor(R.color.color_level_yellow);
    } else {
      color = getResources().getColor(R.color.color_level_red);
    }
    // MULTIPLY tints that layer with the score band color without replacing its shape.
    progress.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
  }

  @Override
  public void onItemClick(int position) {
    // The position indexes the same list the adapter was built from, so rows and items line up.
    if (items.get(position).getPhonetic() != null) {
      playSample(items.get(position).getPhonetic());
    } else {
      es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.message_training_no_sample_sound))
          .show();
    }
  }
}

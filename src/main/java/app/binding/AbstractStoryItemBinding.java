/*
 * Holds the views of one story item's data binding: back and next images, a skip button, a
 * progress bar, a controls layout with info and title text, a cover image and a PlayerView for
 * video. A subclass passes the views found in the inflated layout to the constructor, which keeps
 * these nine in final public fields for the item's code to read.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class AbstractStoryItemBinding extends ViewDataBinding {

  public final ImageView backImage;

  public final ImageView nextImage;

  public final Button skipButton;

  public final ProgressBar progressBar;

  public final RelativeLayout controlsLayout;

  public final TextView infoText;

  public final TextView titleText;

  public final ImageView coverImage;

  /**
   * Video surface from the ExoPlayer UI library.
   */
  public final PlayerView playerView;

  public AbstractStoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, ImageView nextImage, Button skipButton, LottieAnimationView control,
      ProgressBar progressBar, RelativeLayout controlsLayout, TextView infoText, TextView titleText,
      TextView textView4, TextView textView5, RelativeLayout header, RelativeLayout relativeLayout,
      ImageView coverImage, PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.nextImage = nextImage;
    this.skipButton = skipButton;
    this.progressBar = progressBar;
    this.controlsLayout = controlsLayout;
    this.infoText = infoText;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.playerView = playerView;
  }
}

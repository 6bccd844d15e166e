/*
 * Holds the views of the slideshow screen's data binding as final public fields: the toolbar with
 * back arrow, title and more-options icon, the ViewPager that pages through items, and a bottom
 * bar of share, edit, delete and slideshow controls plus the timer icon and stop button. A
 * subclass looks the views up in the inflated layout and hands them to the constructor, which
 * assigns each field once, so screen code reads the fields instead of looking views up by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class AbstractSlideshowBinding extends ViewDataBinding {

  public final ImageView backArrow;

  public final LinearLayout bottomLayout;

  public final TextView deleteButton;

  public final TextView editButton;

  public final ImageView moreOptionButton;

  public final TextView shareButton;

  public final TextView slideshowButton;

  public final ImageView slideshowTimerIcon;

  public final ImageView stopSlideshowButton;

  public final TextView titleText;

  public final RelativeLayout toolbarLayout;

  /**
   * Pages through the slideshow; the constructor receives it between moreOptionButton and
   * shareButton, so callers must keep that argument order.
   */
  public final ViewPager viewPager;

  public AbstractSlideshowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backArrow, LinearLayout bottomLayout, TextView deleteButton, TextView editButton,
      RelativeLayout footer, RelativeLayout header, ImageView moreOptionButton,
      ViewPager viewPager, TextView shareButton, ImageView slideshowTimerIcon, TextView slideshowButton,
      ImageView stopSlideshowButton, TextView titleText, RelativeLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArrow = backArrow;
    this.bottomLayout = bottomLayout;
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.moreOptionButton = moreOptionButton;
    this.viewPager = viewPager;
    this.shareButton = shareButton;
    this.slideshowButton = slideshowButton;
    this.slideshowTimerIcon = slideshowTimerIcon;
    this.stopSlideshowButton = stopSlideshowButton;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }
}

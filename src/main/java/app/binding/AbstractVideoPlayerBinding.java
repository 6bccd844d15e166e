/*
 * Holds the views of the video player screen's data binding: the PlayerView, the frame layout, the
 * filter and add-music layouts, and the binding of the included toolbar layout. A subclass passes
 * them to the constructor, which keeps them in final public fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class AbstractVideoPlayerBinding extends ViewDataBinding {

  public final LinearLayout addMusicLayout;

  public final FrameLayout frameLayout;

  public final LinearLayout filtersLayout;

  public final PlayerView playerView;

  public final AbstractToolbarBinding toolbarBinding;

  public AbstractVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adLayout, LinearLayout bottomLayout, FrameLayout frameLayout,
      PlayerView imageView, LinearLayout addMusicLayout, LinearLayout filtersLayout,
      AbstractToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addMusicLayout = addMusicLayout;
    this.frameLayout = frameLayout;
    this.filtersLayout = filtersLayout;
    // The parameter is named imageView but carries the PlayerView.
    this.playerView = imageView;
    this.toolbarBinding = toolbarBinding;
  }
}

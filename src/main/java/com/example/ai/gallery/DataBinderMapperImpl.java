/*
 * Maps Android layout resource ids to generated data-binding classes for seven layouts.
 * getDataBinder translates a layout id through INTERNAL_LAYOUT_ID_LOOKUP into a small local
 * constant, checks the view's tag against the expected "layout/<name>_0" string, and only then
 * builds the matching binding. InnerLayoutIdLookup holds the reverse map from tag to layout id for
 * getLayoutId. Variable ids are resolved through InnerBrLookup, and collectDependencies adds the
 * base-adapters mapper. Which binding class serves each layout is set by the switch, not by the
 * names, since they differ.
 */
package com.example.ai.gallery;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.gallery.photos.image.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.AnswerBinding;
import app.binding.ImageCardBinding;
import app.binding.MenuItemBinding;
import app.binding.SlideshowBinding;
import app.binding.ToolbarBinding;
import app.binding.VideoPlayerBinding;
import app.binding.VideoScreenBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYSECURITYQUESTIONS = 2;

  private static final int LAYOUT_ACTIVITYVIDEOEDITOR = 3;

  private static final int LAYOUT_FRAGMENTADDMUSICDIALOG = 4;

  private static final int LAYOUT_ITEMALMUBS = 5;

  private static final int LAYOUT_ITEMSELECTFOLDER = 6;

  private static final int LAYOUT_TOOLBARBACK = 7;

  /**
   * Capacity 7 matches the seven layouts put below. A new layout needs a constant, a put, a case
   * and a tag in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_questions, LAYOUT_ACTIVITYSECURITYQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_editor, LAYOUT_ACTIVITYVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_music_dialog, LAYOUT_FRAGMENTADDMUSICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_almubs, LAYOUT_ITEMALMUBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_folder, LAYOUT_ITEMSELECTFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back, LAYOUT_TOOLBARBACK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId the lookup yields 0, the check fails, and the method returns null
    // without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view without a tag fails with RuntimeException before any layout case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag for its layout. For example, R.layout.item_almubs
      // maps to 5, and a view tagged "layout/item_almubs_0" gets an ImageCardBinding, while any
      // other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPREVIEW: {
          if("layout/activity_preview_0".equals(tag)) {
            return new SlideshowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYQUESTIONS: {
          if("layout/activity_security_questions_0".equals(tag)) {
            return new AnswerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOEDITOR: {
          if("layout/activity_video_editor_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDMUSICDIALOG: {
          if("layout/fragment_add_music_dialog_0".equals(tag)) {
            return new VideoScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_music_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALMUBS: {
          if("layout/item_almubs_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_almubs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTFOLDER: {
          if("layout/item_select_folder_0".equals(tag)) {
            return new MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARBACK: {
          if("layout/toolbar_back_0".equals(tag)) {
            return new ToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_back is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. Null is returned in every case
    // because no case here builds a binding from several views.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, or one not in InnerLayoutIdLookup, gives 0, the same "not found" value used by
    // the id lookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any localId other than 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    // No layout declares a variable: only the "_all" id 0.
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder exactly, so that getLayoutId and
     * getDataBinder agree for each layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_preview_0", R.layout.activity_preview);
      sKeys.put("layout/activity_security_questions_0", R.layout.activity_security_questions);
      sKeys.put("layout/activity_video_editor_0", R.layout.activity_video_editor);
      sKeys.put("layout/fragment_add_music_dialog_0", R.layout.fragment_add_music_dialog);
      sKeys.put("layout/item_almubs_0", R.layout.item_almubs);
      sKeys.put("layout/item_select_folder_0", R.layout.item_select_folder);
      sKeys.put("layout/toolbar_back_0", R.layout.toolbar_back);
    }
  }
}

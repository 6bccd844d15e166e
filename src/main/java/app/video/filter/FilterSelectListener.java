/*
 * Applies the effect the user picks from a selectable list to the preview. The position indexes
 * filterTypes and must be in range.
 */
package app.video.filter;

import java.util.List;

import app.ui.SelectableItemAdapter;
import app.effects.VideoEffect;
import kotlin.jvm.internal.Intrinsics;

public final class FilterSelectListener implements SelectableItemAdapter.OnItemSelectedListener {
    public final VideoEffectsFragment activity;
    public final List<VideoEffect> filterTypes;

    @Override
    public void onItemSelected(final int position) {
        VideoEffectsFragment fragment = activity;
        // Builds a filter for the picked effect, stores it as current and hands it to the GL view.
        fragment.setCurrentFilter(VideoEffect.createFilter(filterTypes.get(position), fragment.requireActivity()));
        activity.getGlView().setGlFilter(activity.getCurrentFilter());

        VideoEffectsFragment fragment2 = activity;
        VideoEffect videoEffect = filterTypes.get(position);
        Intrinsics.checkNotNullExpressionValue(videoEffect, "filterTypes[position]");
        VideoEffect videoEffect2 = videoEffect;
        // The default filter is cleared, then set from a second createFilter call, so current and
        // default come from separate calls for the same effect.
        fragment2.setDefaultFilter(null);
        fragment2.setDefaultFilter(VideoEffect.createFilter(videoEffect2, fragment2.requireActivity()));
    }

    public FilterSelectListener(final VideoEffectsFragment activity,
                                final List<VideoEffect> filterTypes) {
        this.activity = activity;
        this.filterTypes = filterTypes;
    }
}

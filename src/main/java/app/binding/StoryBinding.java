/*
 * Plain holder for the story screen's views, built without the data binding base class: the
 * constructor receives the root layouts and child views and keeps the content view, recycler view,
 * footer view and StoriesProgressView in final public fields marked non-null.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public final class StoryBinding {

    @NonNull
    public final View contentView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View footerView;
    @NonNull
    public final StoriesProgressView storiesProgressView;

    public StoryBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView,
        @NonNull RecyclerView recyclerView, @NonNull View footerView, @NonNull ConstraintLayout root,
         @NonNull StoriesProgressView storiesProgressView) {
        this.contentView = contentView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.storiesProgressView = storiesProgressView;
    }
}

// A scrollable tab strip for a ViewPager (the sticker categories): one tab per page, the current one highlighted;
// a tap turns the pager, a page change scrolls the strip to its tab.
package com.example.ai.gallery.photoeditor.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.adapter.TabAnimatorListener;
import app.editor.adapter.TabLayoutManager;

public class RecyclerTabLayout extends RecyclerView {
    public boolean scrollEnabled = true;
    public ViewPager viewPager;
    public TabLayoutManager tabLayoutManager;
    public int selectedPosition;
    public ValueAnimator scrollAnimator;

    public RecyclerTabLayout(Context context) {
        super(context);
        init(context);
    }

    public RecyclerTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public void init(Context context) {
        tabLayoutManager = new TabLayoutManager(this, context);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(tabLayoutManager);
        setItemAnimator(null);
    }

    public void setUpWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        setAdapter(new TabAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position, true);
            }
        });
        setCurrentItem(pager.getCurrentItem(), false);
    }

    /** Selects the tab and scrolls to it, with an animation when smooth. */
    public void setCurrentItem(int position, boolean smooth) {
        int previous = selectedPosition;
        selectedPosition = position;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(position);
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        if (smooth) {
            scrollAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            scrollAnimator.setDuration(200);
            scrollAnimator.addUpdateListener(new TabAnimatorListener(this, position));
            scrollAnimator.start();
        } else {
            scrollToTab(position, 1.0f, false);
        }
    }

    /** Scrolls so that the tab at position moves toward the middle of the strip; offset runs 0 to 1. */
    public void scrollToTab(int position, float offset, boolean fitIndicator) {
        View tab = tabLayoutManager.findViewByPosition(position);
        if (tab == null) {
            tabLayoutManager.scrollToPositionWithOffset(position, 0);
            return;
        }
        float target = (getWidth() - tab.getWidth()) / 2.0f;
        float from = tab.getLeft();
        int left = Math.round(from + (target - from) * Math.max(0.0f, Math.min(1.0f, offset)));
        tabLayoutManager.scrollToPositionWithOffset(position, left);
    }

    public class TabAdapter extends Adapter<TabAdapter.TabViewHolder> {

        public class TabViewHolder extends ViewHolder {
            public TextView title;

            public TabViewHolder(TextView itemView) {
                super(itemView);
                this.title = itemView;
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != NO_POSITION && viewPager != null) {
                        viewPager.setCurrentItem(position, true);
                    }
                });
            }
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new TabViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            CharSequence title = viewPager.getAdapter() == null ? null : viewPager.getAdapter().getPageTitle(position);
            holder.title.setText(title != null ? title : String.valueOf(position + 1));
            holder.title.setTextColor(position == selectedPosition ? Color.WHITE : Color.GRAY);
        }

        @Override
        public int getItemCount() {
            return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        }
    }
}

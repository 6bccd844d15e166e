/*
 * A LinearLayoutManager whose horizontal scrolling is switched on or off by the owning
 * RecyclerTabLayout's scrollEnabled flag.
 */
package app.editor.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.ai.gallery.photoeditor.adapters.RecyclerTabLayout;

public class TabLayoutManager extends LinearLayoutManager {
    public final RecyclerTabLayout tabLayout;

    public TabLayoutManager(RecyclerTabLayout recyclerTabLayout, Context context) {
        super(context);
        tabLayout = recyclerTabLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag is read on every call, so changing scrollEnabled takes effect without replacing
        // the manager.
        return tabLayout.scrollEnabled;
    }
}

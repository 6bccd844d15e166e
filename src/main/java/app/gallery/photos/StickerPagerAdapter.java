/*
 * Supplies the pages of a swipeable sticker picker inside the image editor: each of 13 pages is a
 * grid of sticker image paths drawn from one folder under "sticker/". The ViewPager first asks
 * getCount for the page total. It then calls instantiateItem for each page index it needs, and
 * this adapter builds a fresh path list and StickerAdapter for that index. isViewFromObject and
 * destroyItem rely on instantiateItem returning the page View itself as its key object. The only
 * shared state is the editor activity passed to the constructor, which every page reuses for
 * contexts and hands on to its StickerAdapter.
 */
package app.gallery.photos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.editor.adapter.StickerAdapter;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.ui.activities.photos.EditImageActivity;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.collections.CollectionsKt;

/**
 * PagerAdapter whose page keys are the inflated page Views themselves, so no separate key object
 * or lookup table is kept. Page content is hard-coded per index in instantiateItem rather than
 * held in a field, so nothing survives between instantiations.
 */
public class StickerPagerAdapter extends PagerAdapter{
    /**
     * Editor activity shared by all pages. It supplies the context for inflation, the application
     * context for layout managers and adapters, and is passed into every StickerAdapter it
     * creates. Being final, it is set once in the constructor and is never reassigned.
     */
    public final EditImageActivity activity;

    /**
     * Only stores the activity; no page is built here. Pages are created lazily when the ViewPager
     * calls instantiateItem for an index.
     */
    public StickerPagerAdapter(EditImageActivity editImageActivity) {
        this.activity = editImageActivity;
    }


    /**
     * Page total that the ViewPager uses to bound the indices it passes to instantiateItem and
     * destroyItem.
     */
    @Override
    public int getCount() {
        // Must equal the number of cases in the switch in instantiateItem, which covers 0 through
        // 12. If this count were raised without adding a case, the extra index would fall through
        // the switch and show a grid with no adapter. If it were lowered, the last categories
        // would become unreachable.
        return 13;
    }

    /**
     * ViewPager calls this to match a key returned by instantiateItem to one of its child views.
     */
    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Works because instantiateItem returns the very View it adds to the container, so the key
        // and the view are the same object. View does not override equals, so this amounts to an
        // identity check.
        return v.equals(o);
    }

    /**
     * Called when the ViewPager drops a page that has moved beyond its offscreen limit. Removing
     * the View discards its RecyclerView and StickerAdapter, so returning to that index later
     * rebuilds the list from scratch in instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the key is the View returned by instantiateItem. Returning any other
        // kind of key from instantiateItem would make this throw ClassCastException.
        container.removeView((View) object);
    }

    /**
     * Builds one page: inflate the layout, set up a 4-column grid, choose the path list for this
     * index, attach a StickerAdapter, add the view to the container and return it as the page key.
     * A new list and adapter are created on every call, so nothing is cached across calls for the
     * same index.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with a null parent and attachToRoot false, so layout_ attributes on the XML
        // root are not resolved against a parent here. The view only gets layout params when it is
        // added to the container at the end of this method.
        View view = LayoutInflater.from(activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);

        // Expects sticker_items to contain a RecyclerView with id rv. If that id were missing,
        // findViewById would return null and the next line would throw.
        RecyclerView rv = view.findViewById(R.id.rv);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        // This lets it skip a full relayout when items change.
        rv.setHasFixedSize(true);
        // This application context is used only for the layout manager on the next line. Each case
        // in the switch fetches its own application context for its StickerAdapter.
        Context applicationContext = activity.getApplicationContext();
        // Four columns per row, so item i lands in row i / 4 and column i % 4. For example, the
        // 53-item list of case 0 fills 13 full rows plus one item in a 14th row.
        rv.setLayoutManager(new GridLayoutManager(applicationContext, 4));

        // Each page shows one sticker category in a 4-column grid
        switch (position) {
            // Folder "cat": 5 initial paths plus twelve blocks of 4 give 5 + 48 = 53 entries. The
            // files used are 01 to 41 and 45 to 56; 42, 43 and 44 are not listed.
            case 0:
                Context applicationContext5 = activity.getApplicationContext();
                // Kotlin's arrayListOf returns a mutable java.util.ArrayList holding its arguments
                // in order. That is why the following Collections.addAll calls can append to it.
                // The list is raw-typed, so the compiler does not check that only Strings are
                // added.
                ArrayList of = CollectionsKt.arrayListOf(
                        "sticker/cat/01.webp",
                        "sticker/cat/02.webp",
                        "sticker/cat/03.webp",
                        "sticker/cat/04.webp",
                        "sticker/cat/05.webp");

                // Collections.addAll appends its varargs at the end in argument order. The final
                // list order is therefore exactly the order the paths are written in this case.
                Collections.addAll(of,
                        "sticker/cat/06.webp",
                        "sticker/cat/07.webp",
                        "sticker/cat/08.webp",
                        "sticker/cat/09.webp");

                Collections.addAll(of,
                        "sticker/cat/10.webp",
                        "sticker/cat/11.webp",
                        "sticker/cat/12.webp",
                        "sticker/cat/13.webp");

                Collections.addAll(of,
                        "sticker/cat/14.webp",
                        "sticker/cat/15.webp",
                        "sticker/cat/16.webp",
                        "sticker/cat/17.webp");

                Collections.addAll(of,
                        "sticker/cat/18.webp",
                        "sticker/cat/19.webp",
                        "sticker/cat/20.webp",
                        "sticker/cat/21.webp");

                Collections.addAll(of,
                        "sticker/cat/22.webp",
                        "sticker/cat/23.webp",
                        "sticker/cat/24.webp",
                        "sticker/cat/25.webp");

                Collections.addAll(of,
                        "sticker/cat/26.webp",
                        "sticker/cat/27.webp",
                        "sticker/cat/28.webp",
                        "sticker/cat/29.webp");

                Collections.addAll(of,
                        "sticker/cat/30.webp",
                        "sticker/cat/31.webp",
                        "sticker/cat/32.webp",
                        "sticker/cat/33.webp");

                Collections.addAll(of,
                        "sticker/cat/34.webp",
                        "sticker/cat/35.webp",
                        "sticker/cat/36.webp",
                        "sticker/cat/37.webp");

                Collections.addAll(of,
                        "sticker/cat/38.webp",
                        "sticker/cat/39.webp",
                        "sticker/cat/40.webp",
                        "sticker/cat/41.webp");

                // The numbering jumps from 41 to 45 here, so the item after cat/41 in the list is
                // cat/45.
                Collections.addAll(of,
                        "sticker/cat/45.webp",
                        "sticker/cat/46.webp",
                        "sticker/cat/47.webp",
                        "sticker/cat/48.webp");

                Collections.addAll(of,
                        "sticker/cat/49.webp",
                        "sticker/cat/50.webp",
                        "sticker/cat/51.webp",
                        "sticker/cat/52.webp");

                Collections.addAll(of,
                        "sticker/cat/53.webp",
                        "sticker/cat/54.webp",
                        "sticker/cat/55.webp",
                        "sticker/cat/56.webp");

                // Copies the field into a local only to pass it to the constructor below. It is
                // the same activity instance used by every other page.
                EditImageActivity editImageActivity4 = activity;
                // Arguments are the application context, this page's path list, the page index (0
                // here) and the editor activity. How the paths are loaded and what happens when a
                // sticker is chosen depend on StickerAdapter.
                StickerAdapter adapter9 = new StickerAdapter(applicationContext5, of, position, editImageActivity4);
                // Attaching the adapter is what fills the grid. Any index without a matching case
                // never reaches a setAdapter call and leaves the RecyclerView empty.
                rv.setAdapter(adapter9);
                // Without break, control would fall into the next case, which would build a second
                // list and replace this adapter with the next category's.
                break;
            // Folder "cheek": 5 initial paths plus twelve blocks of 4 give 53 entries. They cover
            // 01 to 45 and 47 to 54.
            case 1:
                Context applicationContext4 = activity.getApplicationContext();
                ArrayList of2 = CollectionsKt.arrayListOf(
                        "sticker/cheek/01.webp",
                        "sticker/cheek/02.webp",
                        "sticker/cheek/03.webp",
                        "sticker/cheek/04.webp",
                        "sticker/cheek/05.webp");

                Collections.addAll(of2,
                        "sticker/cheek/06.webp",
                        "sticker/cheek/07.webp",
                        "sticker/cheek/08.webp",
                        "sticker/cheek/09.webp");

                Collections.addAll(of2,
                        "sticker/cheek/10.webp",
                        "sticker/cheek/11.webp",
                        "sticker/cheek/12.webp",
                        "sticker/cheek/13.webp");

                Collections.addAll(of2,
                        "sticker/cheek/14.webp",
                        "sticker/cheek/15.webp",
                        "sticker/cheek/16.webp",
                        "sticker/cheek/17.webp");

                Collections.addAll(of2,
                        "sticker/cheek/18.webp",
                        "sticker/cheek/19.webp",
                        "sticker/cheek/20.webp",
                        "sticker/cheek/21.webp");

                Collections.addAll(of2,
                        "sticker/cheek/22.webp",
                        "sticker/cheek/23.webp",
                        "sticker/cheek/24.webp",
                        "sticker/cheek/25.webp");

                Collections.addAll(of2,
                        "sticker/cheek/26.webp",
                        "sticker/cheek/27.webp",
                        "sticker/cheek/28.webp",
                        "sticker/cheek/29.webp");

                Collections.addAll(of2,
                        "sticker/cheek/30.webp",
                        "sticker/cheek/31.webp",
                        "sticker/cheek/32.webp",
                        "sticker/cheek/33.webp");

                Collections.addAll(of2,
                        "sticker/cheek/34.webp",
                        "sticker/cheek/35.webp",
                        "sticker/cheek/36.webp",
                        "sticker/cheek/37.webp");

                Collections.addAll(of2,
                        "sticker/cheek/38.webp",
                        "sticker/cheek/39.webp",
                        "sticker/cheek/40.webp",
                        "sticker/cheek/41.webp");

                Collections.addAll(of2,
                        "sticker/cheek/42.webp",
                        "sticker/cheek/43.webp",
                        "sticker/cheek/44.webp",
                        "sticker/cheek/45.webp");

                // The numbering skips 46: this block continues from cheek/45 straight to cheek/47.
                Collections.addAll(of2,
                        "sticker/cheek/47.webp",
                        "sticker/cheek/48.webp",
                        "sticker/cheek/49.webp",
                        "sticker/cheek/50.webp");

                Collections.addAll(of2,
                        "sticker/cheek/51.webp",
                        "sticker/cheek/52.webp",
                        "sticker/cheek/53.webp",
                        "sticker/cheek/54.webp");

                EditImageActivity editImageActivity2 = activity;
                // Same constructor pattern as every case. Only the context variable, the list and
                // the index change, and position is 1 here.
                StickerAdapter adapter10 = new StickerAdapter(applicationContext4, of2, position, editImageActivity2);
                rv.setAdapter(adapter10);
                break;
            // Folder "diadem": 5 initial paths, eight blocks of 4 and 3 single adds give 5 + 32 +
            // 3 = 40 entries. They run from 01 to 40 with no gaps.
            case 2:
                Context applicationContext3 = activity.getApplicationContext();
                ArrayList of3 = CollectionsKt.arrayListOf(
                        "sticker/diadem/01.webp",
                        "sticker/diadem/02.webp",
                        "sticker/diadem/03.webp",
                        "sticker/diadem/04.webp",
                        "sticker/diadem/05.webp");

                Collections.addAll(of3,
                        "sticker/diadem/06.webp",
                        "sticker/diadem/07.webp",
                        "sticker/diadem/08.webp",
                        "sticker/diadem/09.webp");

                Collections.addAll(of3,
                        "sticker/diadem/10.webp",
                        "sticker/diadem/11.webp",
                        "sticker/diadem/12.webp",
                        "sticker/diadem/13.webp");

                Collections.addAll(of3,
                        "sticker/diadem/14.webp",
                        "sticker/diadem/15.webp",
                        "sticker/diadem/16.webp",
                        "sticker/diadem/17.webp");

                Collections.addAll(of3,
                        "sticker/diadem/18.webp",
                        "sticker/diadem/19.webp",
                        "sticker/diadem/20.webp",
                        "sticker/diadem/21.webp");

                Collections.addAll(of3,
                        "sticker/diadem/22.webp",
                        "sticker/diadem/23.webp",
                        "sticker/diadem/24.webp",
                        "sticker/diadem/25.webp");

                Collections.addAll(of3,
                        "sticker/diadem/26.webp",
                        "sticker/diadem/27.webp",
                        "sticker/diadem/28.webp",
                        "sticker/diadem/29.webp");

                Collections.addAll(of3,
                        "sticker/diadem/30.webp",
                        "sticker/diadem/31.webp",
                        "sticker/diadem/32.webp",
                        "sticker/diadem/33.webp");

                Collections.addAll(of3,
                        "sticker/diadem/34.webp",
                        "sticker/diadem/35.webp",
                        "sticker/diadem/36.webp",
                        "sticker/diadem/37.webp");

                // Single add calls append one path each, to the same list and in the same order as
                // the addAll calls above.
                of3.add("sticker/diadem/38.webp");
                of3.add("sticker/diadem/39.webp");
                of3.add("sticker/diadem/40.webp");

                EditImageActivity editImageActivity3 = activity;
                StickerAdapter adapter11 = new StickerAdapter(applicationContext3, of3, position, editImageActivity3);
                rv.setAdapter(adapter11);
                break;
            // Folder "eye": 5 initial paths, nine blocks of 4 and 1 single add give 5 + 36 + 1 =
            // 42 entries. They run from 01 to 43 without 24.
            case 3:
                Context applicationContext7 = activity.getApplicationContext();
                ArrayList of4 = CollectionsKt.arrayListOf(
                        "sticker/eye/01.webp",
                        "sticker/eye/02.webp",
                        "sticker/eye/03.webp",
                        "sticker/eye/04.webp",
                        "sticker/eye/05.webp");

                Collections.addAll(of4,
                        "sticker/eye/06.webp",
                        "sticker/eye/07.webp",
                        "sticker/eye/08.webp",
                        "sticker/eye/09.webp");

                Collections.addAll(of4,
                        "sticker/eye/10.webp",
                        "sticker/eye/11.webp",
                        "sticker/eye/12.webp",
                        "sticker/eye/13.webp");

                Collections.addAll(of4,
                        "sticker/eye/14.webp",
                        "sticker/eye/15.webp",
                        "sticker/eye/16.webp",
                        "sticker/eye/17.webp");

                Collections.addAll(of4,
                        "sticker/eye/18.webp",
                        "sticker/eye/19.webp",
                        "sticker/eye/20.webp",
                        "sticker/eye/21.webp");

                // This block goes from eye/23 straight to eye/25, which is where the entry count
                // drops one below the highest file number.
                Collections.addAll(of4,
                        "sticker/eye/22.webp",
                        "sticker/eye/23.webp",
                        "sticker/eye/25.webp",
                        "sticker/eye/26.webp");

                Collections.addAll(of4,
                        "sticker/eye/27.webp",
                        "sticker/eye/28.webp",
                        "sticker/eye/29.webp",
                        "sticker/eye/30.webp");

                Collections.addAll(of4,
                        "sticker/eye/31.webp",
                        "sticker/eye/32.webp",
                        "sticker/eye/33.webp",
                        "sticker/eye/34.webp");

                Collections.addAll(of4,
                        "sticker/eye/35.webp",
                        "sticker/eye/36.webp",
                        "sticker/eye/37.webp",
                        "sticker/eye/38.webp");

                Collections.addAll(of4,
                        "sticker/eye/39.webp",
                        "sticker/eye/40.webp",
                        "sticker/eye/41.webp",
                        "sticker/eye/42.webp");

                // The last eye entry, bringing the list to 42. With four columns that makes 10
                // full rows plus a row of 2.
                of4.add("sticker/eye/43.webp");

                EditImageActivity editImageActivity5 = activity;
                StickerAdapter adapter8 = new StickerAdapter(applicationContext7, of4, position, editImageActivity5);
                rv.setAdapter(adapter8);
                break;
            // Folder "giddy": 5 initial paths plus seven blocks of 4 give 33 entries. They cover
            // 01 to 32 and then 36.
            case 4:
                Context applicationContext8 = activity.getApplicationContext();
                ArrayList of5 = CollectionsKt.arrayListOf(
                        "sticker/giddy/01.webp",
                        "sticker/giddy/02.webp",
                        "sticker/giddy/03.webp",
                        "sticker/giddy/04.webp",
                        "sticker/giddy/05.webp");

                Collections.addAll(of5,
                        "sticker/giddy/06.webp",
                        "sticker/giddy/07.webp",
                        "sticker/giddy/08.webp",
                        "sticker/giddy/09.webp");

                Collections.addAll(of5,
                        "sticker/giddy/10.webp",
                        "sticker/giddy/11.webp",
                        "sticker/giddy/12.webp",
                        "sticker/giddy/13.webp");

                Collections.addAll(of5,
                        "sticker/giddy/14.webp",
                        "sticker/giddy/15.webp",
                        "sticker/giddy/16.webp",
                        "sticker/giddy/17.webp");

                Collections.addAll(of5,
                        "sticker/giddy/18.webp",
                        "sticker/giddy/19.webp",
                        "sticker/giddy/20.webp",
                        "sticker/giddy/21.webp");

                Collections.addAll(of5,
                        "sticker/giddy/22.webp",
                        "sticker/giddy/23.webp",
                        "sticker/giddy/24.webp",
                        "sticker/giddy/25.webp");

                Collections.addAll(of5,
                        "sticker/giddy/26.webp",
                        "sticker/giddy/27.webp",
                        "sticker/giddy/28.webp",
                        "sticker/giddy/29.webp");

                // The block ends with giddy/36 rather than giddy/33, so 33, 34 and 35 are not in
                // this page's list.
                Collections.addAll(of5,
                        "sticker/giddy/30.webp",
                        "sticker/giddy/31.webp",
                        "sticker/giddy/32.webp",
                        "sticker/giddy/36.webp");

                EditImageActivity editImageActivity6 = activity;
                // Passes position 4 with the giddy list, following the same argument order as
                // every other case.
                StickerAdapter adapter7 = new StickerAdapter(applicationContext8, of5, position, editImageActivity6);
                rv.setAdapter(adapter7);
                break;
            // Folder "glasses": 5 initial paths plus seven blocks of 4 give 33 entries, numbered
            // 01 to 33 with no gaps.
            case 5:
                Context applicationContext9 = activity.getApplicationContext();
                ArrayList of6 = CollectionsKt.arrayListOf(
                        "sticker/glasses/01.webp",
                        "sticker/glasses/02.webp",
                        "sticker/glasses/03.webp",
                        "sticker/glasses/04.webp",
                        "sticker/glasses/05.webp");

                Collections.addAll(of6,
                        "sticker/glasses/06.webp",
                        "sticker/glasses/07.webp",
                        "sticker/glasses/08.webp",
                        "sticker/glasses/09.webp");

                Collections.addAll(of6,
                        "sticker/glasses/10.webp",
                        "sticker/glasses/11.webp",
                        "sticker/glasses/12.webp",
                        "sticker/glasses/13.webp");

                Collections.addAll(of6,
                        "sticker/glasses/14.webp",
                        "sticker/glasses/15.webp",
                        "sticker/glasses/16.webp",
                        "sticker/glasses/17.webp");

                Collections.addAll(of6,
                        "sticker/glasses/18.webp",
                        "sticker/glasses/19.webp",
                        "sticker/glasses/20.webp",
                        "sticker/glasses/21.webp");

                Collections.addAll(of6,
                        "sticker/glasses/22.webp",
                        "sticker/glasses/23.webp",
                        "sticker/glasses/24.webp",
                        "sticker/glasses/25.webp");

                Collections.addAll(of6,
                        "sticker/glasses/26.webp",
                        "sticker/glasses/27.webp",
                        "sticker/glasses/28.webp",
                        "sticker/glasses/29.webp");

                Collections.addAll(of6,
                        "sticker/glasses/30.webp",
                        "sticker/glasses/31.webp",
                        "sticker/glasses/32.webp",
                        "sticker/glasses/33.webp");

                // Glasses is the last category before tie. As in every case, the activity is
                // passed through unchanged.
                EditImageActivity editImageActivity7 = activity;
                StickerAdapter adapter6 = new StickerAdapter(applicationContext9, of6, position, editImageActivity7);
                rv.setAdapter(adapter6);
                break;
            // Folder "tie": 5 initial paths, four blocks of 4 and 2 single adds give 5 + 16 + 2 =
            // 23 entries, numbered 01 to 23.
            case 6:
                Context applicationContext6 = activity.getApplicationContext();
                ArrayList of7 = CollectionsKt.arrayListOf(
                        "sticker/tie/01.webp",
                        "sticker/tie/02.webp",
                        "sticker/tie/03.webp",
                        "sticker/tie/04.webp",
                        "sticker/tie/05.webp");

                Collections.addAll(of7,
                        "sticker/tie/06.webp",
                        "sticker/tie/07.webp",
                        "sticker/tie/08.webp",
                        "sticker/tie/09.webp");

                Collections.addAll(of7,
                        "sticker/tie/10.webp",
                        "sticker/tie/11.webp",
                        "sticker/tie/12.webp",
                        "sticker/tie/13.webp");

                Collections.addAll(of7,
                        "sticker/tie/14.webp",
                        "sticker/tie/15.webp",
                        "sticker/tie/16.webp",
                        "sticker/tie/17.webp");

                Collections.addAll(of7,
                        "sticker/tie/18.webp",
                        "sticker/tie/19.webp",
                        "sticker/tie/20.webp",
                        "sticker/tie/21.webp");

                // The two single adds bring the tie list from 21 to 23 entries. In a 4-column grid
                // that is 5 full rows plus a row of 3.
                of7.add("sticker/tie/22.webp");
                of7.add("sticker/tie/23.webp");

                EditImageActivity editImageActivity8 = activity;
                StickerAdapter adapter5 = new StickerAdapter(applicationContext6, of7, position, editImageActivity8);
                rv.setAdapter(adapter5);
                break;
            // Folder "heard": 5 initial paths, five blocks of 4 and 1 single add give 26 entries.
            // The numbering is sparse, between 01 and 37.
            case 7:
                Context applicationContext10 = activity.getApplicationContext();
                // The first group skips 05, going 01, 02, 03, 04, 06. Later gaps are 22, 24, 25,
                // 29, 30 and 32 to 36.
                ArrayList heard = CollectionsKt.arrayListOf(
                        "sticker/heard/01.webp",
                        "sticker/heard/02.webp",
                        "sticker/heard/03.webp",
                        "sticker/heard/04.webp",
                        "sticker/heard/06.webp");

                Collections.addAll(heard,
                        "sticker/heard/07.webp",
                        "sticker/heard/08.webp",
                        "sticker/heard/09.webp",
                        "sticker/heard/10.webp");

                Collections.addAll(heard,
                        "sticker/heard/11.webp",
                        "sticker/heard/12.webp",
                        "sticker/heard/13.webp",
                        "sticker/heard/14.webp");

                Collections.addAll(heard,
                        "sticker/heard/15.webp",
                        "sticker/heard/16.webp",
                        "sticker/heard/17.webp",
                        "sticker/heard/18.webp");

                Collections.addAll(heard,
                        "sticker/heard/19.webp",
                        "sticker/heard/20.webp",
                        "sticker/heard/21.webp",
                        "sticker/heard/23.webp");

                // This block picks up at 26 after heard/23 and ends at 31. The single add below
                // then jumps to 37.
                Collections.addAll(heard,
                        "sticker/heard/26.webp",
                        "sticker/heard/27.webp",
                        "sticker/heard/28.webp",
                        "sticker/heard/31.webp");

                // The final heard path is 37. This case has the widest gap between its highest
                // file number and its entry count, 37 against 26.
                heard.add("sticker/heard/37.webp");

                EditImageActivity editImageActivity9 = activity;
                StickerAdapter adapter4 = new StickerAdapter(applicationContext10, heard, position, editImageActivity9);
                rv.setAdapter(adapter4);
                break;
            // Folder "emoji": 5 initial paths, twenty blocks of 4 and 3 single adds give 5 + 80 +
            // 3 = 88 entries. Only these names use three-digit numbering.
            case 8:
                Context applicationContext11 = activity.getApplicationContext();
                // Unlike the other folders, emoji paths are zero-padded to three digits, such as
                // 001. Any path added here must keep that width to match the others.
                ArrayList emoji = CollectionsKt.arrayListOf(
                        "sticker/emoji/001.webp",
                        "sticker/emoji/002.webp",
                        "sticker/emoji/003.webp",
                        "sticker/emoji/004.webp",
                        "sticker/emoji/005.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/006.webp",
                        "sticker/emoji/007.webp",
                        "sticker/emoji/008.webp",
                        "sticker/emoji/009.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/010.webp",
                        "sticker/emoji/011.webp",
                        "sticker/emoji/012.webp",
                        "sticker/emoji/013.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/014.webp",
                        "sticker/emoji/015.webp",
                        "sticker/emoji/016.webp",
                        "sticker/emoji/017.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/018.webp",
                        "sticker/emoji/019.webp",
                        "sticker/emoji/020.webp",
                        "sticker/emoji/021.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/022.webp",
                        "sticker/emoji/023.webp",
                        "sticker/emoji/024.webp",
                        "sticker/emoji/025.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/026.webp",
                        "sticker/emoji/027.webp",
                        "sticker/emoji/028.webp",
                        "sticker/emoji/029.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/030.webp",
                        "sticker/emoji/031.webp",
                        "sticker/emoji/032.webp",
                        "sticker/emoji/033.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/034.webp",
                        "sticker/emoji/035.webp",
                        "sticker/emoji/036.webp",
                        "sticker/emoji/037.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/038.webp",
                        "sticker/emoji/039.webp",
                        "sticker/emoji/040.webp",
                        "sticker/emoji/041.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/042.webp",
                        "sticker/emoji/043.webp",
                        "sticker/emoji/044.webp",
                        "sticker/emoji/045.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/046.webp",
                        "sticker/emoji/047.webp",
                        "sticker/emoji/048.webp",
                        "sticker/emoji/049.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/050.webp",
                        "sticker/emoji/051.webp",
                        "sticker/emoji/052.webp",
                        "sticker/emoji/053.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/054.webp",
                        "sticker/emoji/055.webp",
                        "sticker/emoji/056.webp",
                        "sticker/emoji/057.webp");

                // Entries 001 to 060 are consecutive, and this block is where that run ends,
                // jumping from 060 to 063.
                Collections.addAll(emoji,
                        "sticker/emoji/058.webp",
                        "sticker/emoji/059.webp",
                        "sticker/emoji/060.webp",
                        "sticker/emoji/063.webp");

                // From here the emoji numbers are sparse, from 077 up to 190. The 27 entries after
                // 063 are picked individually rather than as a range.
                Collections.addAll(emoji,
                        "sticker/emoji/077.webp",
                        "sticker/emoji/084.webp",
                        "sticker/emoji/085.webp",
                        "sticker/emoji/105.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/111.webp",
                        "sticker/emoji/112.webp",
                        "sticker/emoji/114.webp",
                        "sticker/emoji/120.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/131.webp",
                        "sticker/emoji/134.webp",
                        "sticker/emoji/135.webp",
                        "sticker/emoji/136.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/157.webp",
                        "sticker/emoji/168.webp",
                        "sticker/emoji/169.webp",
                        "sticker/emoji/170.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/171.webp",
                        "sticker/emoji/172.webp",
                        "sticker/emoji/174.webp",
                        "sticker/emoji/175.webp");

                Collections.addAll(emoji,
                        "sticker/emoji/177.webp",
                        "sticker/emoji/179.webp",
                        "sticker/emoji/182.webp",
                        "sticker/emoji/183.webp");

                // The three single adds close the list at 88 entries, which fill exactly 22 rows
                // of 4.
                emoji.add("sticker/emoji/184.webp");
                emoji.add("sticker/emoji/188.webp");
                emoji.add("sticker/emoji/190.webp");

                EditImageActivity editImageActivity10 = activity;
                StickerAdapter adapter3 = new StickerAdapter(applicationContext11, emoji, position, editImageActivity10);
                rv.setAdapter(adapter3);
                break;
            // Folder "text": 5 initial paths, seven blocks of 4 and 3 single adds give 5 + 28 + 3
            // = 36 entries. The numbers are drawn from 01 to 49.
            case 9:
                Context applicationContext12 = activity.getApplicationContext();
                // The first group starts 01, 04, 05, so 02 and 03 are not listed.
                ArrayList text = CollectionsKt.arrayListOf(
                        "sticker/text/01.webp",
                        "sticker/text/04.webp",
                        "sticker/text/05.webp",
                        "sticker/text/06.webp",
                        "sticker/text/07.webp");

                Collections.addAll(text,
                        "sticker/text/08.webp",
                        "sticker/text/09.webp",
                        "sticker/text/11.webp",
                        "sticker/text/12.webp");

                Collections.addAll(text,
                        "sticker/text/13.webp",
                        "sticker/text/14.webp",
                        "sticker/text/15.webp",
                        "sticker/text/16.webp");

                Collections.addAll(text,
                        "sticker/text/19.webp",
                        "sticker/text/20.webp",
                        "sticker/text/21.webp",
                        "sticker/text/22.webp");

                // Here text/48 is placed between 24 and 25, so in the list it sits at index 17,
                // not after 47. The list keeps insertion order, so this placement decides where it
                // appears among the page's entries.
                Collections.addAll(text,
                        "sticker/text/24.webp",
                        "sticker/text/48.webp",
                        "sticker/text/25.webp",
                        "sticker/text/26.webp");

                Collections.addAll(text,
                        "sticker/text/27.webp",
                        "sticker/text/28.webp",
                        "sticker/text/30.webp",
                        "sticker/text/35.webp");

                Collections.addAll(text,
                        "sticker/text/37.webp",
                        "sticker/text/38.webp",
                        "sticker/text/39.webp",
                        "sticker/text/40.webp");

                Collections.addAll(text,
                        "sticker/text/41.webp",
                        "sticker/text/43.webp",
                        "sticker/text/44.webp",
                        "sticker/text/45.webp");

                // The single adds append 46, 47 and 49. Since 48 was added earlier, it does not
                // appear here.
                text.add("sticker/text/46.webp");
                text.add("sticker/text/47.webp");
                text.add("sticker/text/49.webp");

                EditImageActivity editImageActivity11 = activity;
                StickerAdapter adapter2 = new StickerAdapter(applicationContext12, text, position, editImageActivity11);
                rv.setAdapter(adapter2);
                break;
            // Folder "other": 5 initial paths, ten blocks of 4 and 3 single adds give 5 + 40 + 3 =
            // 48 entries. They cover 01 to 07, 10 to 24, 26 to 28 and 30 to 52.
            case 10:
                Context applicationContext13 = activity.getApplicationContext();
                // The list is named after the folder instead of the numbered of names used in most
                // cases. It is built in the same way.
                ArrayList other = CollectionsKt.arrayListOf(
                        "sticker/other/01.webp",
                        "sticker/other/02.webp",
                        "sticker/other/03.webp",
                        "sticker/other/04.webp",
                        "sticker/other/05.webp");

                // This block jumps from other/07 to other/10, so 08 and 09 are not in the list.
                Collections.addAll(other,
                        "sticker/other/06.webp",
                        "sticker/other/07.webp",
                        "sticker/other/10.webp",
                        "sticker/other/11.webp");

                Collections.addAll(other,
                        "sticker/other/12.webp",
                        "sticker/other/13.webp",
                        "sticker/other/14.webp",
                        "sticker/other/15.webp");

                Collections.addAll(other,
                        "sticker/other/16.webp",
                        "sticker/other/17.webp",
                        "sticker/other/18.webp",
                        "sticker/other/19.webp");

                Collections.addAll(other,
                        "sticker/other/20.webp",
                        "sticker/other/21.webp",
                        "sticker/other/22.webp",
                        "sticker/other/23.webp");

                Collections.addAll(other,
                        "sticker/other/24.webp",
                        "sticker/other/26.webp",
                        "sticker/other/27.webp",
                        "sticker/other/28.webp");

                Collections.addAll(other,
                        "sticker/other/30.webp",
                        "sticker/other/31.webp",
                        "sticker/other/32.webp",
                        "sticker/other/33.webp");

                Collections.addAll(other,
                        "sticker/other/34.webp",
                        "sticker/other/35.webp",
                        "sticker/other/36.webp",
                        "sticker/other/37.webp");

                Collections.addAll(other,
                        "sticker/other/38.webp",
                        "sticker/other/39.webp",
                        "sticker/other/40.webp",
                        "sticker/other/41.webp");

                Collections.addAll(other,
                        "sticker/other/42.webp",
                        "sticker/other/43.webp",
                        "sticker/other/44.webp",
                        "sticker/other/45.webp");

                Collections.addAll(other,
                        "sticker/other/46.webp",
                        "sticker/other/47.webp",
                        "sticker/other/48.webp",
                        "sticker/other/49.webp");

                // The three single adds take the list to 48 entries, which is exactly 12 rows of
                // 4.
                other.add("sticker/other/50.webp");
                other.add("sticker/other/51.webp");
                other.add("sticker/other/52.webp");

                EditImageActivity editImageActivity12 = activity;
                StickerAdapter adapter1 = new StickerAdapter(applicationContext13, other, position, editImageActivity12);
                rv.setAdapter(adapter1);
                break;
            // Folder "muscle": 5 initial paths, three blocks of 4 and 1 single add give 18
            // entries, numbered 01 to 18.
            case 11:
                Context applicationContext1 = activity.getApplicationContext();
                // Muscle file names carry a "muscle_" prefix before the number, unlike the other
                // folders, which use the bare number.
                ArrayList of8 = CollectionsKt.arrayListOf(
                        "sticker/muscle/muscle_01.webp",
                        "sticker/muscle/muscle_02.webp",
                        "sticker/muscle/muscle_03.webp",
                        "sticker/muscle/muscle_04.webp",
                        "sticker/muscle/muscle_05.webp");

                Collections.addAll(of8,
                        "sticker/muscle/muscle_06.webp",
                        "sticker/muscle/muscle_07.webp",
                        "sticker/muscle/muscle_08.webp",
                        "sticker/muscle/muscle_09.webp");

                Collections.addAll(of8,
                        "sticker/muscle/muscle_10.webp",
                        "sticker/muscle/muscle_11.webp",
                        "sticker/muscle/muscle_12.webp",
                        "sticker/muscle/muscle_13.webp");

                Collections.addAll(of8,
                        "sticker/muscle/muscle_14.webp",
                        "sticker/muscle/muscle_15.webp",
                        "sticker/muscle/muscle_16.webp",
                        "sticker/muscle/muscle_17.webp");

                // The eighteenth entry leaves 4 full rows and a last row of 2 in the grid.
                of8.add("sticker/muscle/muscle_18.webp");

                EditImageActivity editImageActivity = activity;
                StickerAdapter adapter = new StickerAdapter(applicationContext1, of8, position, editImageActivity);
                rv.setAdapter(adapter);
                break;
            // Folder "tatoo", the last index allowed by getCount: 5 initial paths, three blocks of
            // 4 and 1 single add give 18 entries, numbered 01 to 18.
            case 12:
                Context applicationContext2 = activity.getApplicationContext();
                // The folder segment is spelled "tatoo" in every path here. Any file added to this
                // page must use the same spelling to match the other entries.
                ArrayList of9 = CollectionsKt.arrayListOf(
                        "sticker/tatoo/01.webp",
                        "sticker/tatoo/02.webp",
                        "sticker/tatoo/03.webp",
                        "sticker/tatoo/04.webp",
                        "sticker/tatoo/05.webp");

                Collections.addAll(of9,
                        "sticker/tatoo/06.webp",
                        "sticker/tatoo/07.webp",
                        "sticker/tatoo/08.webp",
                        "sticker/tatoo/09.webp");

                Collections.addAll(of9,
                        "sticker/tatoo/10.webp",
                        "sticker/tatoo/11.webp",
                        "sticker/tatoo/12.webp",
                        "sticker/tatoo/13.webp");

                Collections.addAll(of9,
                        "sticker/tatoo/14.webp",
                        "sticker/tatoo/15.webp",
                        "sticker/tatoo/16.webp",
                        "sticker/tatoo/17.webp");

                // The final tatoo path, giving 18 entries to match the muscle page's count.
                of9.add("sticker/tatoo/18.webp");

                EditImageActivity editImageActivity1 =activity;
                StickerAdapter adapter12 = new StickerAdapter(applicationContext2, of9, position, editImageActivity1);
                rv.setAdapter(adapter12);
                break;
        }
        // Attaching the page here, not earlier, means the container receives it only after its
        // adapter is set. ViewPager supplies layout params at this point because the view was
        // inflated without a parent.
        container.addView(view);
        // The returned View becomes the key that isViewFromObject compares and that destroyItem
        // later casts back and removes.
        return view;

    }


}

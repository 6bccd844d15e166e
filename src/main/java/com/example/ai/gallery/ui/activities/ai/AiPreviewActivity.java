/*
 * Shows a swipeable preview of images whose paths arrive as a JSON array string in the "list"
 * extra, opening at the index in the "position" extra. onCreate parses the extras, wires the three
 * buttons and, when the list has entries, attaches a PreviewPagerAdapter with a page transformer.
 * The title shows the file name of the current entry: onCreate sets it for the first page, and
 * onPageSelected sets it after each swipe. An empty or unparseable list closes the screen at once.
 */
package com.example.ai.gallery.ui.activities.ai;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;
import com.example.ai.gallery.photoeditor.BaseActivity;

import app.ads.inapp.MultiClickListener;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.NavigationClickListener;

import app.valvilor.PreviewPagerAdapter;

import transformers.PreviewPageTransformer;

public class AiPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Starts as an empty array, so a failed parse in onCreate leaves length 0 and the activity
     * goes back instead of building a pager.
     */
    public JSONArray imageList = new JSONArray();
    public ImageView btnBackPress;
    public ViewPager viewPager;
    public TextView tvTitle;
    public TextView btnDetail, btnShare;

    public static final int DEFAULT_POSITION = 0;
    /**
     * Index of the first page shown, read from the "position" extra and 0 when the extra is
     * absent.
     */
    public int position = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_preview);

        btnBackPress = (ImageView) findViewById(R.id.btnBackPress);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnDetail = (TextView) findViewById(R.id.btnDetail);
        btnShare = (TextView) findViewById(R.id.btnShare);

        try {
            imageList = new JSONArray(getIntent().getStringExtra("list"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        position = getIntent().getIntExtra("position", DEFAULT_POSITION);


        btnBackPress.setOnClickListener(new MultiClickListener(this, 2));
        btnDetail.setOnClickListener(new NavigationClickListener(this, 1));
        btnShare.setOnClickListener(new ActionClickListener(this, 1));
        // An empty list, including one left by a failed parse, gives nothing to page through, so
        // the screen closes through onBackPressed.
        if (imageList != null && imageList.length() > 0) {
            PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(imageList, this);
            viewPager.setAdapter(pagerAdapter);
            // The jump to the start page happens before this activity is added as a page listener,
            // so onPageSelected does not run for it; that is why the title is set by hand just
            // below.
            viewPager.setCurrentItem(position);
            viewPager.addOnPageChangeListener(this);
            viewPager.setPageTransformer(true, new PreviewPageTransformer());
            File file = null;
            try {
                // Appending "" turns any JSON value into its string form, and the title is the
                // last path segment: an entry "/DCIM/Camera/a.jpg" gives "a.jpg".
                file = new File(imageList.get(position) + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (file != null) {
                tvTitle.setText(file.getName());
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs after each swipe and reads the same list entry as onCreate, keeping the title in
        // step with the visible page.
        File file = null;
        try {
            file = new File(imageList.get(position) + "");
            tvTitle.setText(file.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

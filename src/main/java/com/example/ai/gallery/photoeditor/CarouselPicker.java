/*
 * A ViewPager that shows many small items side by side, each either an image or a solid colour
 * swatch. The item_width attribute, default 15, sets how far apart the items sit. onMeasure turns
 * this into a negative page margin so pages overlap and only that width of each shows.
 * CarouselAdapter inflates one view per PickerItem, and DrawableItem and ColorItem supply the two
 * kinds of item.
 */
package com.example.ai.gallery.photoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.gallery.photos.image.R;

import app.flow.ViewUtils;

import java.util.List;

public class CarouselPicker extends ViewPager {
    public static final int[] ITEM_WIDTH_ATTRS = {
            R.attr.item_width
    };

    public Context context;
    public int itemWidth;

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Overlapping pages draw outside their own bounds, so clipping is turned off to keep them
        // visible.
        setClipChildren(false);
        setFadingEdgeLength(0);

        final TypedArray ta = this.context.obtainStyledAttributes(attrs, ITEM_WIDTH_ATTRS, 0, 0);
        // Read as a plain integer and later passed to ViewUtils.dpToPx, so the attribute holds a
        // dp value and not a dimension resource.
        itemWidth = ta.getInt(0, 15);
        ta.recycle();
    }

    public interface PickerItem {
        boolean isImage();

        Drawable getDrawable();

        String getColor();

        Bitmap getBitmap2();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are measured with unspecified height so each reports its natural height,
            // and the tallest sets the pager's exact height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxChildHeight = child.getMeasuredHeight() > maxChildHeight ? child.getMeasuredHeight() : maxChildHeight;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY));

        // Example: with a measured width of 1080 px and itemWidth converting to 45 px, the margin
        // is 45 - 1080 = -1035, so each page starts 45 px after the previous one.
        int pageMargin = -getMeasuredWidth();
        setPageMargin(ViewUtils.dpToPx(context, itemWidth) + pageMargin);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Setting the limit to the item count keeps every page built at once, so the whole strip
        // stays visible instead of only the pages near the current one.
        setOffscreenPageLimit(adapter.getCount());
    }

    public static class CarouselAdapter extends PagerAdapter {

        public Context context;
        public int layoutId;
        public List<PickerItem> items;

        public CarouselAdapter(Context context, List<PickerItem> items, int layoutId) {
            this.context = context;
            this.layoutId = layoutId;
            this.items = items;

            // A layoutId of 0 falls back to the built-in carousel layout; any layout passed in
            // must contain views with the ids icon and color.
            if (layoutId == 0) {
                this.layoutId = R.layout.carousel_picker;
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            View view = LayoutInflater.from(context).inflate(this.layoutId, null);
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            View color = view.findViewById(R.id.color);
            PickerItem item = items.get(position);
            icon.setVisibility(View.VISIBLE);
            // An item that is neither an image nor has a colour keeps the icon visible with no
            // drawable set, and the colour view keeps whatever visibility the layout gives it.
            if (item.isImage()) {
                icon.setVisibility(View.VISIBLE);
                color.setVisibility(View.GONE);
                icon.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                icon.setVisibility(View.GONE);
                color.setVisibility(View.VISIBLE);
                // The string must be a format Color.parseColor accepts, such as "#RRGGBB",
                // "#AARRGGBB" or a named colour; otherwise it throws IllegalArgumentException.
                color.setBackgroundColor(Color.parseColor(item.getColor()));
            }
            // The position tag lets other code map a page view back to its item index.
            view.setTag(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public static class DrawableItem implements PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        public DrawableItem(Drawable drawable) {
            this.drawable = drawable;
            // The drawable must be a BitmapDrawable, or this cast throws ClassCastException when
            // the item is built.
            this.bitmap = ((BitmapDrawable) drawable).getBitmap();
        }

        @Override
        public boolean isImage() {
            return true;
        }


        @Override
        public String getColor() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return this.drawable;
        }

        @Override
        public Bitmap getBitmap2() {
            return bitmap;
        }
    }

    /**
     * Gives the adapter a colour string to parse; a null colour leaves the page without a swatch.
     */
    public static class ColorItem implements PickerItem {
        public String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public boolean isImage() {
            return false;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }


        @Override
        public Bitmap getBitmap2() {
            return null;
        }

        @Override
        public String getColor() {
            return this.color;
        }
    }
}

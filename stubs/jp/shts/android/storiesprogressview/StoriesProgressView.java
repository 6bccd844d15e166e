// Stand-in for jp.shts.android.storiesprogressview.StoriesProgressView (not served): a row of story segments, each filled by its own timer.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * One segment per story, drawn side by side: the stories before the current one are full, the
 * current one fills as its time passes, the later ones are empty. When the current story's time is
 * up the next one starts and the listener hears onNext; after the last one it hears onComplete.
 */
public class StoriesProgressView extends View {

    /** Told when a story's time is up (onNext), when stepping back (onPrev) and after the last story. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final long TICK_MS = 16;
    private static final float GAP_DP = 4f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int storiesCount;
    private long storyDuration = 4000;
    private int current = -1;
    /** Time already spent on the current story before the running stretch (kept across pauses). */
    private long elapsedBefore;
    /** uptimeMillis at which the running stretch began; -1 while paused or stopped. */
    private long runningSince = -1;
    private StoriesListener storiesListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (runningSince < 0 || current < 0 || current >= storiesCount) {
                return;
            }
            if (elapsed() >= storyDuration) {
                finishCurrent();
            } else {
                invalidate();
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoriesProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backPaint.setColor(0x66FFFFFF);
        frontPaint.setColor(0xFFFFFFFF);
    }

    /** Sets the number of stories; stops any running story. */
    public void setStoriesCount(int storiesCount) {
        stop();
        this.storiesCount = storiesCount;
        this.current = -1;
        invalidate();
    }

    /** Sets the time of each story in milliseconds (every story gets its own run of it). */
    public void setStoryDuration(long duration) {
        this.storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    /** Starts (or restarts) at story {@code from}: the ones before it show full. */
    public void startStories(int from) {
        stop();
        if (from < 0 || from >= storiesCount) {
            return;
        }
        current = from;
        elapsedBefore = 0;
        runningSince = SystemClock.uptimeMillis();
        invalidate();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Holds the current story's timer. */
    public void pause() {
        if (runningSince < 0) {
            return;
        }
        elapsedBefore = elapsed();
        runningSince = -1;
        handler.removeCallbacks(tick);
    }

    /** Lets a paused story's timer run on. */
    public void resume() {
        if (runningSince >= 0 || current < 0 || current >= storiesCount) {
            return;
        }
        runningSince = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    /** Stops the timers for good (the owner is going away). */
    public void destroy() {
        stop();
        storiesListener = null;
    }

    private void stop() {
        handler.removeCallbacks(tick);
        runningSince = -1;
    }

    private long elapsed() {
        return runningSince < 0 ? elapsedBefore : elapsedBefore + SystemClock.uptimeMillis() - runningSince;
    }

    private void finishCurrent() {
        stop();
        if (current + 1 < storiesCount) {
            startStories(current + 1);
            if (storiesListener != null) {
                storiesListener.onNext();
            }
        } else {
            current = storiesCount;
            invalidate();
            if (storiesListener != null) {
                storiesListener.onComplete();
            }
        }
    }

    /** How far story {@code index} is filled, from 0 to 1. */
    private float fill(int index) {
        if (index < current) {
            return 1f;
        }
        if (index > current) {
            return 0f;
        }
        return storyDuration <= 0 ? 1f : Math.min(1f, elapsed() / (float) storyDuration);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (3 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = storiesCount;
        if (n == 0) {
            return;
        }
        float gap = GAP_DP * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap * (n - 1)) / n;
        float radius = (bottom - top) / 2f;
        for (int i = 0; i < n; i++) {
            float x = left + i * (width + gap);
            rect.set(x, top, x + width, bottom);
            canvas.drawRoundRect(rect, radius, radius, backPaint);
            float f = fill(i);
            if (f > 0f) {
                rect.set(x, top, x + width * f, bottom);
                canvas.drawRoundRect(rect, radius, radius, frontPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        if (runningSince >= 0) {
            elapsedBefore = elapsed();
            runningSince = -1;
        }
        super.onDetachedFromWindow();
    }
}

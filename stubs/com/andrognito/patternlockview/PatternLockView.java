// Stand-in for com.andrognito.patternlockview.PatternLockView (not served): a 3x3 pattern lock drawn by touch; it tells app.patternlock.PatternListener each event (started = onPatternAnimationEnd, progress, complete, cleared).
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.patternlock.PatternListener;

public class PatternLockView extends View {

    /** The view modes of the drawn pattern, as in the library. */
    public static final class PatternViewMode {
        public static final int CORRECT = 0;
        public static final int AUTO_DRAW = 1;
        public static final int WRONG = 2;

        private PatternViewMode() {
        }
    }

    /** One dot of the grid; instances are shared, so a dot compares equal to itself only. */
    public static final class Dot {
        private static final Dot[][] DOTS = new Dot[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    DOTS[row][column] = new Dot(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Dot of(int row, int column) {
            return DOTS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        public int getId() {
            return row * 3 + column;
        }

        @Override
        public String toString() {
            return "(Row = " + row + ", Col = " + column + ")";
        }
    }

    private static final int DOT_COUNT = 3;

    private final List<PatternListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = PatternViewMode.CORRECT;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternListener listener) {
        listeners.add(listener);
    }

    public void removePatternLockListener(PatternListener listener) {
        listeners.remove(listener);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public int getPatternViewMode() {
        return viewMode;
    }

    /** CORRECT, AUTO_DRAW or WRONG: the colour the drawn pattern is shown in. */
    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    /** Shows the given dots as the pattern, without telling the listeners. */
    public void setPattern(int mode, List<Dot> dots) {
        resetPattern();
        for (Dot dot : dots) {
            pattern.add(dot);
            selected[dot.getRow()][dot.getColumn()] = true;
        }
        setViewMode(mode);
    }

    public void clearPattern() {
        resetPattern();
        for (PatternListener listener : new ArrayList<>(listeners)) {
            listener.onPatternCleared();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (boolean[] row : selected) {
            java.util.Arrays.fill(row, false);
        }
        viewMode = PatternViewMode.CORRECT;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    private float centerX(int column) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        return getPaddingLeft() + cell * column + cell / 2f;
    }

    private float centerY(int row) {
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
        return getPaddingTop() + cell * row + cell / 2f;
    }

    /** The dot whose hit circle holds the point, or null. */
    private Dot dotAt(float x, float y) {
        float cell = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
        float radius = cell * 0.4f;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Dot.of(row, column);
                }
            }
        }
        return null;
    }

    private void addDot(Dot dot) {
        if (selected[dot.getRow()][dot.getColumn()]) {
            return;
        }
        if (pattern.isEmpty()) {
            for (PatternListener listener : new ArrayList<>(listeners)) {
                listener.onPatternAnimationEnd();
            }
        } else {
            // As in the library, a line passing straight over an unused dot takes that dot first.
            Dot last = pattern.get(pattern.size() - 1);
            int rowGap = dot.getRow() - last.getRow();
            int columnGap = dot.getColumn() - last.getColumn();
            if (rowGap % 2 == 0 && columnGap % 2 == 0) {
                Dot middle = Dot.of(last.getRow() + rowGap / 2, last.getColumn() + columnGap / 2);
                if (!selected[middle.getRow()][middle.getColumn()]) {
                    addDot(middle);
                }
            }
        }
        selected[dot.getRow()][dot.getColumn()] = true;
        pattern.add(dot);
        for (PatternListener listener : new ArrayList<>(listeners)) {
            listener.onPatternProgress(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetPattern();
                drawing = true;
                touchX = x;
                touchY = y;
                Dot first = dotAt(x, y);
                if (first != null) {
                    addDot(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        Dot dot = dotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                        if (dot != null) {
                            addDot(dot);
                        }
                    }
                    Dot dot = dotAt(x, y);
                    if (dot != null) {
                        addDot(dot);
                    }
                    touchX = x;
                    touchY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    invalidate();
                    if (!pattern.isEmpty()) {
                        List<Dot> done = new ArrayList<>(pattern);
                        for (PatternListener listener : new ArrayList<>(listeners)) {
                            listener.onPatternComplete(done);
                        }
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int colour = viewMode == PatternViewMode.WRONG ? Color.RED : 0xFF3F51B5;
        float cell = Math.min(getWidth(), getHeight()) / (float) DOT_COUNT;
        linePaint.setColor(colour);
        for (int i = 1; i < pattern.size(); i++) {
            Dot from = pattern.get(i - 1);
            Dot to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()), centerX(to.getColumn()), centerY(to.getRow()), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, linePaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                boolean on = selected[row][column];
                dotPaint.setColor(on ? colour : Color.LTGRAY);
                canvas.drawCircle(centerX(column), centerY(row), cell * (on ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}

/*
 * Draws and animates a two-state switch from three ViewState snapshots. viewState is what onDraw
 * paints. animateTo copies viewState into beforeState, fills afterState from the target side and
 * starts a 300 ms ValueAnimator with SwitchButtonAnimatorUpdateListener and
 * SwitchButtonAnimatorListener attached. onTouchEvent treats a short press as a tap, which
 * toggles. A press held past 100 ms lets the knob follow the finger. onSizeChanged computes the
 * geometry that drawing and dragging use, so setChecked before layout only records the flag.
 */
package com.landatro.mobilemrb.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belrirel.fsyy.R;

/**
 * An on/off switch: a rounded track and a round knob. A tap switches it with an animation; the
 * knob can also be dragged. Animation states: 0 idle, 1 pressed (drag pending), 2 dragging,
 * 3 drag released back, 4 drag released to the other side, 5 switching.
 */
public class SwitchButton extends View {

    /**
     * A drawable snapshot: the knob centre x, how far the coloured fill reaches beyond the knob
     * centre, the track fill colour and a line colour.
     */
    static class ViewState {
        float buttonX;
        float radius;
        int checkStateColor;
        int checkedLineColor;

        void copy(ViewState source) {
            buttonX = source.buttonX;
            radius = source.radius;
            checkStateColor = source.checkStateColor;
            checkedLineColor = source.checkedLineColor;
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    int animateState = 0;
    final ViewState viewState = new ViewState();
    final ViewState beforeState = new ViewState();
    final ViewState afterState = new ViewState();
    float viewRadius;
    float buttonMinX;
    float buttonMaxX;
    final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Colours are ARGB ints. checkedColor is read from colorPrimary in the constructor.
     */
    int uncheckColor = Color.parseColor("#FFDDDDDD");
    int checkedColor;
    int checkLineColor = Color.WHITE;
    boolean checked;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private final Runnable pendingDrag = new SwitchButtonRunnable(this);
    private float buttonRadius;
    private float centerY;
    private long touchDownTime;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        animator.setDuration(300);
        animator.addUpdateListener(new SwitchButtonAnimatorUpdateListener(this));
        animator.addListener(new SwitchButtonAnimatorListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Without an exact size from the layout, the switch asks for 50 × 30 dp, which is 100 × 60
        // px at density 2.
        int width = resolveSize((int) (50 * density), widthMeasureSpec);
        int height = resolveSize((int) (30 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float height = h - getPaddingTop() - getPaddingBottom();
        viewRadius = height / 2f;
        // The knob is 2 px smaller than half the track height, leaving a rim. With height 60 and
        // no padding, viewRadius is 30 and the knob radius is 28.
        buttonRadius = viewRadius - 2;
        centerY = getPaddingTop() + viewRadius;
        rect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
        // The knob centre travels between the end caps: in a 100 px track with viewRadius 30 it
        // moves from x 30 to x 70.
        buttonMinX = rect.left + viewRadius;
        buttonMaxX = rect.right - viewRadius;
        // Rebuilds the drawn snapshot from checked, so the knob sits at the matching end,
        // including a value that setChecked stored before layout.
        setState(viewState, checked);
    }

    private void setState(ViewState state, boolean on) {
        state.buttonX = on ? buttonMaxX : buttonMinX;
        // When checked, the radius equals viewRadius so the fill reaches the knob's right edge.
        // When unchecked, the radius is 0.
        state.radius = on ? viewRadius : 0;
        state.checkStateColor = on ? checkedColor : uncheckColor;
        state.checkedLineColor = on ? checkLineColor : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(uncheckColor);
        canvas.drawRoundRect(rect, viewRadius, viewRadius, paint);
        paint.setColor(viewState.checkStateColor);
        float grow = viewState.radius;
        // The fill runs from the left edge to buttonX + radius, but is at least 2 × radius wide.
        // Checked with the knob at 70 and radius 30, it fills to 100, the whole track. Unchecked,
        // it ends at the knob centre in uncheckColor, the same colour as the track beneath it.
        canvas.drawRoundRect(new RectF(rect.left, rect.top, Math.max(rect.left + 2 * grow, viewState.buttonX + grow),
                rect.bottom), viewRadius, viewRadius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(viewState.buttonX, centerY, buttonRadius, paint);
        if (!isEnabled()) {
            // A translucent white layer over the whole track greys out a disabled switch.
            paint.setColor(0x33FFFFFF);
            canvas.drawRoundRect(rect, viewRadius, viewRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                removeCallbacks(pendingDrag);
                // pendingDrag is due 100 ms after the press. Removing it first leaves at most one
                // pending, and an earlier release removes it again.
                postDelayed(pendingDrag, 100);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (animateState == 2) {
                    // The knob follows the finger's x, clamped to its travel. The fraction, 0 at
                    // the left end and 1 at the right, blends the fill from uncheckColor to
                    // checkedColor: a knob at 50 between 30 and 70 gives 0.5.
                    viewState.buttonX = Math.max(buttonMinX, Math.min(buttonMaxX, event.getX()));
                    float fraction = (viewState.buttonX - buttonMinX) / (buttonMaxX - buttonMinX);
                    viewState.checkStateColor = (Integer) argbEvaluator.evaluate(fraction, uncheckColor, checkedColor);
                    postInvalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(pendingDrag);
                // A release within 300 ms of the press counts as a tap. It toggles when nothing is
                // animating, and also when a drag has started, so a short drag acts like a tap.
                boolean quick = System.currentTimeMillis() - touchDownTime < 300;
                if (quick && (animateState == 2 || !isAnimating())) {
                    toggle();
                } else if (animateState == 2) {
                    // A slower drag settles on the side the knob is nearer; past the midpoint (50
                    // between 30 and 70) means on. State 3 returns to the current side and state 4
                    // goes to the other side.
                    boolean on = viewState.buttonX > (buttonMinX + buttonMaxX) / 2;
                    animateTo(on == checked ? 3 : 4, on);
                    // checked changes at the release, before the knob's animation has run.
                    if (on != checked) checked = on;
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(pendingDrag);
                if (animateState == 2) {
                    // A cancelled drag animates back to the side matching checked.
                    animateTo(3, checked);
                }
                return true;
            default:
                return false;
        }
    }

    boolean isAnimating() {
        return animateState != 0;
    }

    /** Called a moment after a press that stayed down: the knob follows the finger from now on. */
    void startPendingDrag() {
        animateState = 2;
        // Saves the knob's position at the moment the drag begins.
        beforeState.copy(viewState);
    }

    void notifyCheckedChanged() {
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; the knob moves with an animation once the view is laid out. */
    public void setChecked(boolean on) {
        if (on == checked) return;
        // Before layout the geometry is all zero, so only the flag changes. onSizeChanged later
        // places the knob without animation.
        if (getWidth() == 0) {
            checked = on;
            return;
        }
        toggle();
    }

    private void toggle() {
        // Cancels a running animation, then targets the opposite of checked. toggle itself leaves
        // the checked flag unchanged.
        animator.cancel();
        animateTo(5, !checked);
    }

    private void animateTo(int state, boolean on) {
        animateState = state;
        // The animation starts from wherever the knob is drawn now, which may be mid-drag, and
        // runs to the target snapshot.
        beforeState.copy(viewState);
        setState(afterState, on);
        animator.start();
    }
}

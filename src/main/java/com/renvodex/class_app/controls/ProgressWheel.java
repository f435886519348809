/*
 * Draws a faint ring and, while spinning, a 60-degree arc that moves forward on each draw.
 * startSpinning and stopSpinning flip a flag and invalidate. onDraw then posts its own next
 * invalidation, so the animation runs only while draws keep happening. onSizeChanged computes the
 * shared ring bounds that both drawing calls use.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 旋转的圆弧进度条: 一圈浅色的底环, 上面一段圆弧在 startSpinning 和 stopSpinning 之间不停转动.
 * 是否可见由使用者控制.
 */
public class ProgressWheel extends View {

    private static final int BAR_LENGTH = 60;   // 圆弧的角度
    private static final int SPIN_SPEED = 10;   // 每一帧转动的角度
    /**
     * 16 ms is about 60 frames per second. A full turn is 360 / 10 = 36 frames, about 0.58 s.
     */
    private static final long FRAME_DELAY = 16; // 帧间隔, 毫秒

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBounds = new RectF();
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * The stroke width is 3 dp in pixels, for example 9 px at density 3.
     */
    private final float barWidth = 3 * density;

    private int progress = 0;
    private boolean isSpinning = false;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(0x55888888);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFFFF5722);
    }

    public void startSpinning() {
        isSpinning = true;
        invalidate();
    }

    public void stopSpinning() {
        isSpinning = false;
        // Resets the angle, so the next start begins at the top again.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时为 40dp 的正方形
        int defaultSize = (int) (40 * density);
        // resolveSize keeps an exact size from the parent and caps the 40 dp default by an at-most
        // limit.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 圆环居中, 取宽高中较小的一边作直径
        float diameter = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - barWidth;
        // Centers the square along the longer side. For 200 by 120 px with no padding, left = (200
        // - 111) / 2 = 44.5.
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - diameter) / 2;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - diameter) / 2;
        circleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(circleBounds, rimPaint);
        if (!isSpinning) {
            return;
        }
        // Canvas angle 0 is the 3 o'clock position, so subtracting 90 starts progress 0 at 12
        // o'clock. The arc sweeps BAR_LENGTH degrees clockwise, and the modulo below keeps
        // progress within 0 to 350.
        canvas.drawArc(circleBounds, progress - 90, BAR_LENGTH, false, barPaint);
        // 转动只在绘制时推进, 不可见或已脱离窗口时不会继续占用主线程
        progress = (progress + SPIN_SPEED) % 360;
        postInvalidateDelayed(FRAME_DELAY);
    }
}

// Stand-in for WaveLoadingView (me.itangqi.waveloadingview): a rectangle filled with a wave colour
// up to the progress value (0-100), the wave's crest height set by the amplitude ratio, over a
// background colour and inside an optional border. The wave is drawn still: the animation calls
// are accepted and change nothing. The app shows no titles, so their colours are only accepted.
package me.itangqi.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class WaveLoadingView extends View {

    /** Only the shape the app uses. */
    public enum ShapeType {
        RECTANGLE
    }

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress = 50;
    private int amplitudeRatio = 50;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.parseColor("#80FFFFFF"));
        bgPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(0);
    }

    public void setShapeType(ShapeType shapeType) {
        invalidate();
    }

    public void setCenterTitleColor(int color) {
    }

    public void setTopTitleStrokeColor(int color) {
    }

    /** Crest height in thousandths of the view height. */
    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    /** Water level, 0 (empty) to 100 (full). */
    public void setProgressValue(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setWaveBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setWaveColor(int color) {
        wavePaint.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setAnimDuration(long duration) {
    }

    public void startAnimation() {
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void cancelAnimation() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, bgPaint);
        float level = h * (1 - progress / 100f);
        float amplitude = h * amplitudeRatio / 1000f;
        path.reset();
        path.moveTo(0, h);
        for (int x = 0; x <= w; x += 4) {
            path.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / Math.max(1, w)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, wavePaint);
        if (borderPaint.getStrokeWidth() > 0) {
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, w - half, h - half, borderPaint);
        }
    }
}

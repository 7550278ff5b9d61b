/* Stand-in for GSYRecordWave's AudioWaveView (com.shuyu.waveview, served by no registry): a View that draws the
   levels (0..32767) a recorder or player appends to its list, one bar a level, the newest at the right edge.
   a() starts redrawing about 20 times a second, b() stops it and clears the levels (the library's
   startView/stopView under the short names the app calls). */
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AudioWaveView extends View {
    private static final long FRAME_MILLIS = 50L;

    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint basePaint = new Paint();
    private boolean drawBase = true;
    private boolean running;
    private BaseRecorder baseRecorder;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (running) {
                invalidate();
                postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        wavePaint.setColor(Color.WHITE);
        wavePaint.setStrokeWidth(density);
        basePaint.setColor(Color.GRAY);
        basePaint.setStrokeWidth(density);
    }

    /** The list the source appends its levels to; the source trims it to the bars that fit. */
    public ArrayList<Short> getRecList() {
        return recList;
    }

    /** Whether a base line is drawn across the middle. */
    public void setDrawBase(boolean drawBase) {
        this.drawBase = drawBase;
    }

    public void setBaseRecorder(BaseRecorder baseRecorder) {
        this.baseRecorder = baseRecorder;
    }

    /** Starts drawing the levels as they come. */
    public void a() {
        running = true;
        removeCallbacks(frame);
        post(frame);
    }

    /** Stops drawing and clears the levels. */
    public void b() {
        running = false;
        removeCallbacks(frame);
        synchronized (recList) {
            recList.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float middle = getHeight() / 2f;
        if (drawBase) {
            canvas.drawLine(0, middle, width, middle, basePaint);
        }
        float step = wavePaint.getStrokeWidth() * 2;
        int top = baseRecorder != null ? Math.max(baseRecorder.getRealVolume(), 1) : Short.MAX_VALUE;
        synchronized (recList) {
            float x = width - step / 2;
            for (int n = recList.size() - 1; n >= 0 && x >= 0; n--, x -= step) {
                float half = Math.min(1f, Math.abs(recList.get(n)) / (float) top) * middle;
                canvas.drawLine(x, middle - half, x, middle + half, wavePaint);
            }
        }
    }
}

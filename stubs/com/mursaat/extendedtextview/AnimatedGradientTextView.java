/*
 * Stand-in for the extendedtextview library's AnimatedGradientTextView, which no registry here
 * serves: a TextView whose text is painted with a colour gradient that slides along it.
 */
package com.mursaat.extendedtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedGradientTextView extends TextView {

    private final Matrix matrix = new Matrix();

    public AnimatedGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, w, 0,
                new int[]{0xFFD81B60, 0xFF5E35B1, 0xFF1E88E5, 0xFFD81B60}, null, Shader.TileMode.REPEAT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Shader shader = getPaint().getShader();
        if (shader != null && getWidth() > 0) {
            matrix.setTranslate(SystemClock.uptimeMillis() / 10 % getWidth(), 0);
            shader.setLocalMatrix(matrix);
            postInvalidateDelayed(40);
        }
        super.onDraw(canvas);
    }
}

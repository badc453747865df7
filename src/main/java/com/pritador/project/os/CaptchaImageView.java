/*
 * Generates a six-character code, draws it in dark jittered letters on a grey field and, when
 * enabled, scatters 100 coloured dots over it. regenerate() picks a new text and a new drawing
 * seed and then requests a redraw. onDraw derives every colour and offset from that seed, and
 * matches() checks typed input against the current text.
 */
package com.pritador.project.os;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random captcha text, with noise dots when they are switched on. regenerate() draws a
 * new text. matches() tells whether an input is the text shown, whatever its case.
 */
public class CaptchaImageView extends View {

    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isDotNeeded;
    private String captchaText;
    private long seed;

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        regenerate();
    }

    public void setIsDotNeeded(boolean isDotNeeded) {
        this.isDotNeeded = isDotNeeded;
        invalidate();
    }

    public String getCaptchaCode() {
        return captchaText;
    }

    /**
     * Leading and trailing spaces are dropped and case is ignored, so " abc234 " matches "ABC234".
     */
    public boolean matches(CharSequence input) {
        return input.toString().trim().equalsIgnoreCase(captchaText);
    }

    public void regenerate() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        captchaText = text.toString();
        seed = random.nextLong();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same seed until regenerate(), so a redraw keeps the same picture.
        Random r = new Random(seed);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.LTGRAY);
        paint.setTextSize(height * 0.6f);
        float step = width / (captchaText.length() + 1f);
        for (int i = 0; i < captchaText.length(); i++) {
            // Each channel is kept below 150, so the letters stay dark against the light grey
            // background.
            paint.setColor(Color.rgb(r.nextInt(150), r.nextInt(150), r.nextInt(150)));
            // Example: in a 100 by 50 view the text is 30 px, the slot width is 100/7 ≈ 14.3 px,
            // glyph i is drawn at x = 14.3 × (i + 0.5), and its baseline falls between 30 and 39
            // (35 plus 0..9 minus 5).
            canvas.drawText(String.valueOf(captchaText.charAt(i)), step * (i + 0.5f),
                    height * 0.7f + r.nextInt(Math.max(1, height / 5)) - height / 10f, paint);
        }
        if (isDotNeeded) {
            for (int i = 0; i < 100; i++) {
                paint.setColor(Color.rgb(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                // Math.max(1, …) keeps nextInt's bound positive when the view is not laid out yet
                // and its width or height is 0.
                canvas.drawCircle(r.nextInt(Math.max(1, width)), r.nextInt(Math.max(1, height)), 2, paint);
            }
        }
    }
}

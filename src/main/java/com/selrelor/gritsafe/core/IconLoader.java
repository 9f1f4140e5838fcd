/*
 * Turns an Icon's stored bytes into drawables in small or large size, and draws a one-letter icon
 * from a label as a fallback. Decoded drawables are cached per size, keyed by the Icon, so repeat
 * calls return the same drawable; the two placeholder drawables, loaded together on first need,
 * set the size of small icons and letter icons. Letter icons are built fresh on every call.
 */
package com.selrelor.gritsafe.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.DrawableResources;
import com.selrelor.gritsafe.R;
import com.selrelor.gritsafe.model.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Strategy class for loading icon bitmaps
 * 
 */
class IconLoader {

    /**
     * Index 0 caches small and index 1 large drawables; nothing removes entries, so each loaded
     * icon stays held as long as this loader.
     */
    private final List caches = new ArrayList();
    private Drawable[] placeholders = null;

    IconLoader() {
        caches.add(new HashMap());
        caches.add(new HashMap());

    }

    public Drawable getIcon(Context context, Icon icon, boolean small) {
        Drawable iconImage;
        int index = small ? 0 : 1;
        iconImage = (Drawable) ((Map) caches.get(index)).get(icon);
        if (iconImage == null) {
            byte[] bytes = icon.getBitmap().getBytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            // Only small icons are resized, to the small placeholder's intrinsic size; large ones
            // keep the decoded bitmap's size.
            if (small) {
                bitmap = scaleToFit(bitmap, getPlaceholder(context, true));
            }
            iconImage = new BitmapDrawable(context
                    .getResources(), bitmap);
            ((Map) caches.get(index)).put(icon, iconImage);

        }
        return iconImage;
    }

    private Bitmap scaleToFit(Bitmap bitmap, Drawable placeholder) {
        // Stretches to both dimensions with filtering; the aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, placeholder
                .getIntrinsicWidth(), placeholder.getIntrinsicHeight(), true);
    }

    private Drawable getPlaceholder(Context context, boolean small) {
        if (placeholders == null) {
            placeholders = new Drawable[2];
            placeholders[0] = context.getResources().getDrawable(
                    DrawableResources.empty_icon_small);
            placeholders[1] = context.getResources().getDrawable(
                    DrawableResources.empty_icon_large);
        }
        return placeholders[(small ? 0 : 1)];
    }

    public Drawable drawLetterIcon(Context context, CharSequence label, boolean small) {
        TypedArray attrs = context.getTheme().obtainStyledAttributes(AttrIds.Render);

        // Colours come from the theme's Render attributes; a missing one falls back to
        // transparent.
        int bgColor = attrs.getColor(R.styleable.Render_letterIconBackground, Color.TRANSPARENT);
        int fgColor = attrs.getColor(R.styleable.Render_letterIconTextColor, Color.TRANSPARENT);
        attrs.recycle();

        Drawable defaultIcon = getPlaceholder(context, small);
        int height = defaultIcon.getIntrinsicHeight();
        int width = defaultIcon.getIntrinsicWidth();

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        // Fills a square of side height centred horizontally: width 48 and height 32 give x from 8
        // to 40. If height exceeds width, the square overflows both sides and is clipped.
        canvas.drawRect(((width - height) / 2), 0, ((width - height) / 2) + height, height, paint);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(fgColor);
        textPaint.setTextSize((float) (height * 0.8));
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        // Keeps at most the first character, upper-cased; an empty label draws only the
        // background.
        StaticLayout layout = new StaticLayout(TextUtils.substring(label, 0, Math.min(1, label.length())).toUpperCase(), textPaint, width,
                Layout.Alignment.ALIGN_CENTER, 1, 0, true);

        // For height 32 and a first baseline of 28 the canvas shifts up 2 px; an odd gap truncates
        // toward zero.
        canvas.translate(0, (-(height - layout.getLineBaseline(0))) / 2); // Offset by half the gap between
                                                                     // icon height and baseline
        layout.draw(canvas); // Draw the text onto the Bitmap

        return new BitmapDrawable(context.getResources(), bitmap);
    }

}

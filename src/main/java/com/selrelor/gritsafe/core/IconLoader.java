package com.selrelor.gritsafe.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.selrelor.gritsafe.AttrIds;
import com.selrelor.gritsafe.DrawableResources;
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
            byte[] t = icon.getBitmap().getBytes();
            Bitmap b = BitmapFactory.decodeByteArray(t, 0, t.length);
            if (small) {
                b = scaleToFit(b, getPlaceholder(context, true));
            }
            iconImage = new BitmapDrawable(context
                    .getResources(), b);
            ((Map) caches.get(index)).put(icon, iconImage);

        }
        return iconImage;
    }

    private Bitmap scaleToFit(Bitmap b, Drawable h) {
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, h
                .getIntrinsicWidth(), h.getIntrinsicHeight(), true);
        return scaledBitmap;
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
        Drawable iconImage;
        TypedArray theme = context.getTheme().obtainStyledAttributes(AttrIds.Render);

        int bgColor = theme.getColor(11, 0x00000000);
        int fgColor = theme.getColor(12, 0x00000000);
        theme.recycle();

        Drawable defaultIcon = getPlaceholder(context, small);
        int height = defaultIcon.getIntrinsicHeight();
        int width = defaultIcon.getIntrinsicWidth();

        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(bgColor);
        canvas.drawRect(((width - height) / 2), 0, ((width - height) / 2) + height, height, p);
        TextPaint tp = new TextPaint();
        tp.setColor(fgColor);
        tp.setTextSize((float) (height * 0.8));
        tp.setAntiAlias(true);
        tp.setSubpixelText(true);
        StaticLayout l = new StaticLayout(TextUtils.substring(label, 0, Math.min(1, label.length())).toUpperCase(), tp, width,
                Layout.Alignment.ALIGN_CENTER, 1, 0, true);

        canvas.translate(0, (-(height - l.getLineBaseline(0))) / 2); // Offset by half the gap between
                                                                     // icon height and baseline
        l.draw(canvas); // Draw the text onto the Bitmap

        iconImage = new BitmapDrawable(context.getResources(), b);

        return iconImage;
    }

}

/*
 * Shows a blurred copy of an image as a view's background, falling back to solid black when no
 * copy is cached. The copy lives in a disk cache keyed by the MD5 of the image URL plus a suffix.
 * The writing side blurs a bitmap at most once per URL and stores it as JPEG through a cache
 * transaction.
 */
package com.adsdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import com.torvalia.adsdk.lib.utils.ot.LruDiskUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BlurCache {

    /**
     * Appended to the URL's MD5 so blurred copies stay apart from any entry keyed by the plain
     * hash.
     */
    private static final String BLUR_SUFFIX = "_blur";

    public static void applyBlur(Context context, String url, View target) {
        if (context == null || TextUtils.isEmpty(url) || target == null) return;
        String blurKey = CommonUtil.md5(url) + BLUR_SUFFIX;
        Bitmap cached = LruDiskUtils.get(context).getAsBitmap(blurKey);
        if (cached != null) {
            target.setBackground(new BitmapDrawable(context.getResources(), cached));
        } else {
            target.setBackgroundColor(Color.BLACK);
        }
    }

    private static void saveBlurred(Context context, String url, Bitmap original) {
        if (original == null) return;
        String blurKey = CommonUtil.md5(url) + BLUR_SUFFIX;
        // A blurred copy already cached for this URL means there is no need to blur or write
        // again.
        if (LruDiskUtils.get(context).getAsBitmap(blurKey) != null) return;
        Bitmap blurred = BitmapBlur.blur(original);
        LruDiskUtils.Editor editor = LruDiskUtils.get(context).transaction(blurKey);
        File file = editor.file;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 80 of 100; a failed write is swallowed by the empty catch.
            blurred.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException ignored) {
        }
        // 无论写入是否成功都提交
        editor.commit();
    }
}

package com.telvevan.aplacash.commons.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Bitmap util functions
 */

public class BitmapUtils {

    /**
     * Merge two bitmaps. The first bitmap will be scaled down and displayed in center of the second bitmap.
     * @param stetchedBitmap The bitmap (icon) that should be merged in center of the stretched bitmap
     * @param bitmapToStretch The bitmap that will be stretched
     * @return The merged bitmap
     */
    public static Bitmap mergeBitmaps(Bitmap stetchedBitmap, Bitmap bitmapToStretch) {
        // The result takes the size and config of the background bitmap, so the icon's own size
        // never affects the output dimensions.
        Bitmap mergedBitmap = Bitmap.createBitmap(bitmapToStretch.getWidth(), bitmapToStretch.getHeight(), bitmapToStretch.getConfig());
        Canvas canvas = new Canvas(mergedBitmap);
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        canvas.drawBitmap(bitmapToStretch, new Matrix(), null);
        // The icon is forced to one sixth of each side, e.g. 600x300 gives 100x50, so its aspect
        // ratio is not kept.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(stetchedBitmap, canvasWidth / 6,  canvasHeight / 6, true);

        // Integer division rounds the offset down, so an odd leftover puts the icon one pixel left
        // or up of true centre.
        int centreX = (canvasWidth  - scaledBitmap.getWidth()) / 2;
        int centreY = (canvasHeight - scaledBitmap.getHeight()) / 2;
        canvas.drawBitmap(scaledBitmap, centreX, centreY, null);

        return mergedBitmap;
    }

}

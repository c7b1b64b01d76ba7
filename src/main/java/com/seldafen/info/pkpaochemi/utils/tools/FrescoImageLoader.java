/*
 * Gives a Fresco SimpleDraweeView the image's URI, and the view then fetches and shows the image.
 */
package com.seldafen.info.pkpaochemi.utils.tools;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class FrescoImageLoader {
    public static void displayImage(Context context, String url, SimpleDraweeView imageView) {
        imageView.setImageURI(Uri.parse(url));
    }
}

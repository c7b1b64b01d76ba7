/*
 * Shows the URL's image in a plain ImageView through Universal Image Loader, which MyApplication
 * initialises at start-up.
 */
package com.seldafen.info.pkpaochemi.utils.tools;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderTool {
    public static void displayImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}

package com.bumptech.glide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Stand-in for Glide: decodes an image file into an ImageView, at once and without caching. */
public class Glide {
    private String path;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView view) {
        // Decodes synchronously on the calling thread; Glide loads asynchronously.
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

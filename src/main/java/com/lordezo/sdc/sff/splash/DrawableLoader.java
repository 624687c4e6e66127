/*
 * Downloads an image from a URL on a background thread, decodes it into a bitmap-backed Drawable
 * and hands it to a listener on the main thread. The constructor stores the URL, context and
 * listener, AsyncTask's execute runs doInBackground, and its return value flows to onPostExecute.
 * The listener gets null when the URL is empty or any step throws.
 */
package com.lordezo.sdc.sff.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class DrawableLoader extends AsyncTask<Void,Void,Drawable> {


    /**
     * Called once the load finishes, with null when nothing could be loaded.
     */
    public interface LoadListener {
        void onLoaded(Drawable drawable);
    }

    private String url;
    private Context context;
    private LoadListener listener;

    @Override
    protected Drawable doInBackground(Void... params) {
        // A null or empty URL skips all network work, so the listener receives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Drawable drawable = null;
        InputStream content = null;
        try {
            URL url1 = new URL(url);
            URLConnection conn = url1.openConnection();
            content = (InputStream) conn.getContent();
            ByteArrayOutputStream buff = new ByteArrayOutputStream();
            int len;
            byte[] data = new byte[4096];

            // Reads in 4096-byte chunks until read returns -1 at end of stream, so the whole
            // response is buffered before decoding.
            while ((len = content.read(data)) != -1) {
                buff.write(data, 0, len);
            }
            byte[] array = buff.toByteArray();
            // decodeByteArray returns null for bytes it cannot decode, and the drawable is then
            // built around that null bitmap rather than failing.
            Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
            // Without a context, resources stay null and the BitmapDrawable is still created.
            Resources resources = null;
            if (context!=null) {
                resources = context.getResources();
            }
            drawable = new BitmapDrawable(resources, bitmap);
            content.close();
            buff.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (content != null) {
                try {
                    content.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Drops the Context reference once the work is done, so the finished task no longer holds
        // it.
        context = null;
        return drawable;
    }

    @Override
    protected void onPostExecute(Drawable drawable) {
        super.onPostExecute(drawable);
        // The listener is optional, and without one the result is discarded.
        if (listener!=null) {
            Log.i(this.getClass().getSimpleName(), Strings.value(new byte[]{}, new byte[]{})+drawable);
            listener.onLoaded(drawable);
        }
    }

    public DrawableLoader(Context ctx, String imageUrl, LoadListener loadListener) {
        this.url = imageUrl;
        this.context = ctx;
        this.listener = loadListener;
    }
}

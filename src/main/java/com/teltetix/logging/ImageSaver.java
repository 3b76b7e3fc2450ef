/*
 * Loads images from content URIs at reduced size, and saves bitmaps as JPEG files in the public
 * Pictures directory before registering them with MediaStore so they appear in the gallery. File
 * names come from one lazily created FileNameGenerator built from a string resource, so saves
 * within the same second get numbered suffixes.
 */
package com.teltetix.logging;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.teltetix.ImageResources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

public class ImageSaver {
    public static Bitmap loadSampledBitmap(Uri uri, Context context) {
        Bitmap bitmap = null ;
        AssetFileDescriptor afd = null ;
        // A sample size of 2 makes BitmapFactory decode every second pixel in each dimension, so a
        // 4000x3000 image loads as 2000x1500.
        int sampleRate = 2 ;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleRate;
        try {
            afd = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (afd != null) {
                try {
                    bitmap = BitmapFactory.decodeFileDescriptor(
                            afd.getFileDescriptor(), null, options);
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Shared across calls so the same-second counter carries over between saves.
     */
    private static FileNameGenerator generator ;
    private static FileNameGenerator getNameGenerator(Context context) {
        if (generator == null) {
            generator = new FileNameGenerator(context.getString(ImageResources.image_file_name_format));
        }
        return generator ;
    }

    public static final void saveToGallery(Context context, Bitmap bitmap) throws FileNotFoundException {
        File outputDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        long currentTime = new Date().getTime();

        if (!outputDirectory.exists()) {
            // mkdir creates only the last directory level.
            outputDirectory.mkdir();
        }
        File outputFile = new File(outputDirectory, getNameGenerator(context).nextName(currentTime)+ ".jpg");
        // If the file cannot be created, FileNotFoundException propagates before anything is
        // written or registered.
        OutputStream out = new FileOutputStream(outputFile);

        try {
            // Quality 100 is the highest JPEG setting; the stream is closed even if compression
            // throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ContentValues values = new ContentValues();
        // DATE_ADDED and DATE_MODIFIED are in seconds, DATE_TAKEN in milliseconds.
        values.put(MediaStore.Images.Media.DATE_ADDED, currentTime / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTime);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, currentTime / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        String dirPath = outputDirectory.toString().toLowerCase(Locale.US);
        String dirName = outputDirectory.getName().toLowerCase(Locale.US);
        // The bucket id is the hash of the lowercased directory path, with the lowercased
        // directory name as display name.
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, dirPath.hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, dirName);
        // Size is read after the stream is closed, so it is the full written length.
        values.put(MediaStore.Images.Media.SIZE, outputFile.length());
        values.put(MediaStore.Images.ImageColumns.DATA, outputFile.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

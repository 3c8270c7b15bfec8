// Stand-in for CompressHelper (com.nanchen.compresshelper): scales an image down to fit
// maxWidth x maxHeight and re-encodes it (format, quality) into a new file in the destination
// directory (the app's cache by default).
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {

    private static volatile CompressHelper sDefault;

    private float maxWidth = 720;
    private float maxHeight = 960;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;
    private String fileName;

    private CompressHelper(Context context) {
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
    }

    public static CompressHelper getDefault(Context context) {
        if (sDefault == null) {
            synchronized (CompressHelper.class) {
                if (sDefault == null) {
                    sDefault = new CompressHelper(context.getApplicationContext());
                }
            }
        }
        return sDefault;
    }

    /** Returns the new file, or the original when it cannot be decoded or written. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int srcWidth = options.outWidth, srcHeight = options.outHeight;
        float scale = Math.min(1f, Math.min(maxWidth / srcWidth, maxHeight / srcHeight));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (srcWidth / (options.inSampleSize * 2) >= srcWidth * scale
                && srcHeight / (options.inSampleSize * 2) >= srcHeight * scale) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
        if (decoded == null) {
            return file;
        }
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, width, height, true);

        String name = fileName != null ? fileName : stripExtension(file.getName());
        File out = new File(destinationDirectoryPath, name + extension());
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            scaled.compress(compressFormat, quality, os);
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            if (scaled != decoded) scaled.recycle();
            decoded.recycle();
        }
        return out;
    }

    private static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private String extension() {
        switch (compressFormat) {
            case PNG:
                return ".png";
            case JPEG:
                return ".jpg";
            default:
                return ".webp";
        }
    }

    public static class Builder {
        private final CompressHelper helper;

        public Builder(Context context) {
            helper = new CompressHelper(context);
        }

        public Builder setMaxWidth(float maxWidth) {
            helper.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(float maxHeight) {
            helper.maxHeight = maxHeight;
            return this;
        }

        public Builder setQuality(int quality) {
            helper.quality = quality;
            return this;
        }

        public Builder setFileName(String fileName) {
            helper.fileName = fileName;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            helper.compressFormat = compressFormat;
            return this;
        }

        public Builder setDestinationDirectoryPath(String destinationDirectoryPath) {
            helper.destinationDirectoryPath = destinationDirectoryPath;
            return this;
        }

        public CompressHelper build() {
            return helper;
        }
    }
}

/*
 * Lists the device's images from MediaStore, grouped by bucket. One shared instance holds the
 * resolver and the cached result; init must run before the first getImagesBucketList, because the
 * queries use its resolver. readThumbnails maps image ids to thumbnail files, and readBuckets then
 * walks the images sorted by date added, newest first, grouping them by bucket id. Buckets keep
 * the order in which they were first met, so the bucket holding the newest image comes first. The
 * result is reused until a refresh is requested or a different resolver is given.
 */
package com.drasalin.modules.motion.picture;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures from MediaStore, grouped by album (bucket), newest first, each with its
 * thumbnail where MediaStore has one. The list is built once and kept until a refresh is asked.
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private ContentResolver resolver;
    private List<ImageBucket> buckets;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // The resolver is compared by identity. A different one drops the cache, while passing the
        // same resolver again keeps it.
        if (resolver != context.getContentResolver()) {
            resolver = context.getContentResolver();
            buckets = null;
        }
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // A cached list is returned as is unless refresh is true; the first call, or the first
        // call after a resolver change, always queries.
        if (buckets == null || refresh) {
            buckets = readBuckets(readThumbnails());
        }
        return buckets;
    }

    /** image id -> thumbnail file */
    private Map<String, String> readThumbnails() {
        Map<String, String> thumbnails = new HashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is the image id and column 1 the file path. If two thumbnails share an
                // image id, the last one read wins.
                thumbnails.put(cursor.getString(0), cursor.getString(1));
            }
            cursor.close();
        }
        return thumbnails;
    }

    private List<ImageBucket> readBuckets(Map<String, String> thumbnails) {
        // A LinkedHashMap keeps the buckets in first-seen order, which, with the descending date
        // sort, means ordered by newest image.
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 2 is the bucket id; column 3, the display name, is read only when a
                // bucket is first created.
                ImageBucket bucket = byId.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    bucket.imageList = new ArrayList<>();
                    byId.put(cursor.getString(2), bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                // This is null when MediaStore has no thumbnail for the image.
                item.thumbnailPath = thumbnails.get(item.imageId);
                bucket.imageList.add(item);
                // The count grows with every add, so it always equals imageList's size.
                bucket.count++;
            }
            cursor.close();
        }
        return new ArrayList<>(byId.values());
    }
}

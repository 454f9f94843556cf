/*
 * Drives the picture picker, the calendar and the image viewer under Robolectric. A fake provider
 * registered under the "media" authority answers the album screen's MediaStore queries. Each test
 * follows the intent one screen starts into the next built activity. Results travel back the same
 * way: one screen's result intent is handed to the earlier screen through receiveResult, so the
 * whole chain runs without a real gallery or camera. Camera tests mark external storage as mounted
 * before the album screen's right title button is pressed, and read the capture target from
 * EXTRA_OUTPUT.
 */
package com.drasalin.modules.motion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.daimajia.slider.library.SliderLayout;
import com.drasalin.R;
import com.drasalin.modules.motion.picture.ImageGridActivity;
import com.drasalin.modules.motion.picture.ImageItem;
import com.drasalin.modules.motion.picture.ViewImageActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    /** MediaStore with two albums: Camera (2 pictures) and Screenshots (1). */
    public static class Media extends ContentProvider {
        /**
         * Values are placed by position into whatever projection the caller asks for. The image
         * rows carry four values and the other rows two, and MatrixCursor.addRow throws
         * IllegalArgumentException when the count differs from the column count. So these rows fit
         * only a four-column image query and a two-column second query.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI gets pictures. Any other URI, such as the thumbnail
            // query, gets a single row that ties image id "3" to a thumbnail file.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                // Rows come in descending id order, and Camera holds ids 3 and 1 while Screenshots
                // holds id 2. That gives the asserted bucket count of "2" for Camera, and c2.jpg
                // as the first Camera item.
                cursor.addRow(new Object[]{"3", "/sdcard/DCIM/c2.jpg", "10", "Camera"});
                cursor.addRow(new Object[]{"2", "/sdcard/Pictures/s1.png", "20", "Screenshots"});
                cursor.addRow(new Object[]{"1", "/sdcard/DCIM/c1.jpg", "10", "Camera"});
            } else {
                cursor.addRow(new Object[]{"3", "/sdcard/.thumbnails/3.jpg"});
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded, so buildContentProvider(...).create() can
         * register it.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A spec of 0 is UNSPECIFIED with size 0. The fixed 1000x2000 layout then makes the GridView
     * create its child views; before this, getChildAt returns null.
     */
    private static void layout(GridView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
    }

    @Test
    public void albumsThenSeveralPicturesGoBackAsPaths() {
        // MediaStore URIs use the "media" authority, so registering under it routes every query
        // made by the picture screens to the fake provider above.
        Robolectric.buildContentProvider(Media.class).create("media");
        // With multi_selection set, the grid screen later returns a list of paths under
        // "selectedImagePath" instead of a single string.
        SelectPictureActivity albums = Robolectric.buildActivity(SelectPictureActivity.class,
                new Intent().putExtra("multi_selection", true)).setup().get();
        GridView buckets = (GridView) albums.findViewById(R.id.gridview);
        assertEquals(2, buckets.getAdapter().getCount());
        layout(buckets);
        assertEquals("Camera", ((TextView) buckets.getChildAt(0).findViewById(R.id.image_bucket_name)).getText().toString());
        assertEquals("2", ((TextView) buckets.getChildAt(0).findViewById(R.id.image_bucket_count)).getText().toString());

        // Clicking the first bucket starts the grid screen with that bucket's ImageItems as the
        // serializable "imagelist" extra.
        buckets.performItemClick(buckets.getChildAt(0), 0, 0);
        Intent toGrid = shadowOf(albums).getNextStartedActivity();
        List<ImageItem> camera = (List<ImageItem>) toGrid.getSerializableExtra("imagelist");
        // The first Camera item is id 3 (c2.jpg), and it received the thumbnail path whose row
        // carries the same id.
        assertEquals("/sdcard/.thumbnails/3.jpg", camera.get(0).thumbnailPath);

        ImageGridActivity gridScreen = Robolectric.buildActivity(ImageGridActivity.class, toGrid).setup().get();
        GridView grid = (GridView) gridScreen.findViewById(R.id.gridview_image);
        // The grid is laid out again before each click because the first click can rebind its
        // children. Picking c1 (item 1) and then c2 (item 0) yields "[c1, c2]", so the returned
        // list follows click order, not grid order.
        layout(grid);
        grid.getChildAt(1).performClick();
        layout(grid);
        grid.getChildAt(0).performClick();
        gridScreen.findViewById(R.id.title_1_right).performClick();
        Intent picked = shadowOf(gridScreen).getResultIntent();
        assertEquals("[/sdcard/DCIM/c1.jpg, /sdcard/DCIM/c2.jpg]", picked.getStringArrayListExtra("selectedImagePath").toString());

        // The album screen forwards the grid's result as its own, keeping RESULT_OK and the two
        // paths.
        shadowOf(albums).receiveResult(toGrid, Activity.RESULT_OK, picked);
        assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
        assertEquals(2, shadowOf(albums).getResultIntent().getStringArrayListExtra("selectedImagePath").size());
    }

    @Test
    public void singleSelectionAndTheCameraGiveOnePath() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : new String[]{"/sdcard/a.jpg", "/sdcard/b.jpg"}) {
            ImageItem item = new ImageItem();
            item.imagePath = path;
            items.add(item);
        }
        // Built without multi_selection, so the grid keeps a single choice. Clicking a.jpg and
        // then b.jpg leaves only b.jpg, returned as a plain string extra.
        ImageGridActivity gridScreen = Robolectric.buildActivity(ImageGridActivity.class,
                new Intent().putExtra("imagelist", items)).setup().get();
        GridView grid = (GridView) gridScreen.findViewById(R.id.gridview_image);
        layout(grid);
        grid.getChildAt(0).performClick();
        layout(grid);
        grid.getChildAt(1).performClick();
        gridScreen.findViewById(R.id.title_1_right).performClick();
        assertEquals("/sdcard/b.jpg", shadowOf(gridScreen).getResultIntent().getStringExtra("selectedImagePath"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SelectPictureActivity albums = Robolectric.buildActivity(SelectPictureActivity.class).setup().get();
        // The right title button on the album screen starts ACTION_IMAGE_CAPTURE with an output
        // Uri for the photo.
        albums.findViewById(R.id.title_1_right).performClick();
        Intent camera = shadowOf(albums).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera returns no data intent, so the path can only come from the EXTRA_OUTPUT Uri
        // the album screen chose.
        shadowOf(albums).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), shadowOf(albums).getResultIntent().getStringExtra("selectedImagePath"));
    }

    @Test
    public void theCameraPathOutlivesTheScreenRecreatedMeanwhile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<SelectPictureActivity> albums = Robolectric.buildActivity(SelectPictureActivity.class).setup();
        albums.get().findViewById(R.id.title_1_right).performClick();
        Intent camera = shadowOf(albums.get()).getNextStartedActivity();
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Recreating the activity between the capture request and its result checks that the
        // chosen output path is restored, not lost with the old instance.
        albums.recreate();
        shadowOf(albums.get()).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(output.getPath(), shadowOf(albums.get()).getResultIntent().getStringExtra("selectedImagePath"));
    }

    @Test
    public void calendarGivesTheChosenDayAndTime() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        Date day = CalendarDay.from(2027, 4, 9).getDate();
        MaterialCalendarView calendar = (MaterialCalendarView) activity.findViewById(R.id.calendarView);
        // setDateSelected only marks the day in the view, so the listener is called directly with
        // the same day, as a tap would.
        calendar.setDateSelected(day, true);
        activity.onDateSelected(calendar, CalendarDay.from(day), true);
        TimePicker time = (TimePicker) activity.findViewById(R.id.timePic1);
        // Hour 7 and minute 5 come back zero-padded as "07" and "05", alongside the selected Date
        // under "chooseDate".
        time.setHour(7);
        time.setMinute(5);
        activity.findViewById(R.id.title_1_right).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(day, result.getSerializableExtra("chooseDate"));
        assertEquals("07", result.getStringExtra("hour"));
        assertEquals("05", result.getStringExtra("min"));
    }

    @Test
    public void viewerPagesThePicturesFromTheTappedOne() {
        // "position" 2 makes the slider open on the third picture. Its URL is the relative path
        // with the app host put in front.
        ViewImageActivity activity = Robolectric.buildActivity(ViewImageActivity.class, new Intent()
                .putExtra("array", new String[]{"upload/bbs/1_0.jpg", "upload/bbs/1_1.jpg", "upload/bbs/1_2.jpg"})
                .putExtra("position", 2)).setup().get();
        SliderLayout slider = (SliderLayout) activity.findViewById(R.id.slider);
        assertEquals("http://app-host.example/upload/bbs/1_2.jpg", slider.getCurrentSlider().getUrl());
    }
}

/*
 * Robolectric tests of the filter, crop and save flow. A helper writes a solid green PNG to the
 * cache folder and starts FilterActivity on it, waiting until the preview shows an image. find
 * runs half a second of looper time, then returns the last view whose text matches. The tests
 * apply a filter and check the hand-off to CropActivity, crop to screen proportions or cancel,
 * feed a cropped image to CropResultCallback, and check the messages for a failed save and a
 * refused permission.
 */
package net.elrilin.wallpapershd.presentation.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;

import com.google.android.material.tabs.TabLayout;

import common.CropResultCallback;
import common.PermissionResultCallback;
import net.elrilin.wallpapershd.Await;
import net.elrilin.wallpapershd.R;
import net.elrilin.wallpapershd.presentation.crop.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FilterTest {

    /**
     * Opaque 0xFF228B22, the same colour AppStartTest waits for. Each call makes its own temp file
     * in the app cache folder, so calls never overwrite each other.
     */
    private static String greenImage(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF228B22);
        File file = File.createTempFile("green", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static FilterActivity start() throws Exception {
        // The key spellings differ, EXTRA_WALLPAPER_ID beside extra.IMAGE_NAME, and must match
        // what FilterActivity reads; the "URL" passed is a local file path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)
                .putExtra("EXTRA_WALLPAPER_ID", 7L)
                .putExtra("EXTRA_WALLPAPER_URL", greenImage(300, 400))
                .putExtra("extra.IMAGE_NAME", "forest");
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ImageView preview = activity.findViewById(R.id.imagePreview);
        // Polls until the preview holds a drawable, so each test begins with the image shown.
        Await.until(() -> preview.getDrawable() != null);
        return activity;
    }

    /** The newest view on screen that shows the text, or null. */
    private static View find(Activity activity, String text) {
        // Runs half a second of main-looper time first, so UI that was posted, such as a message
        // with its action, is on screen before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so "Mono" also matches any
        // longer label that contains it; matches come in tree order.
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    @Test
    public void filterAppliedThenHandedToCrop() throws Exception {
        FilterActivity activity = start();
        assertEquals(activity.getString(R.string.activity_filter_title), activity.getSupportActionBar().getTitle());
        // performClick returns true only if a click listener ran, so this also proves the Mono
        // item is clickable.
        assertTrue(find(activity, "Mono").performClick());
        // The second tab must be the adjust tab, and selecting it must bring up the saturation
        // control.
        TabLayout.Tab adjust = ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1);
        assertEquals(activity.getString(R.string.tab_adjust), adjust.getText());
        assertTrue(adjust.view.performClick());
        assertNotNull(find(activity, activity.getString(R.string.saturation)));
        // Apply must start CropActivity for a result; Robolectric records that intent instead of
        // opening the activity.
        activity.findViewById(R.id.applyButton).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The id sent as EXTRA_WALLPAPER_ID must arrive under extra.WALLPAPER_ID; a value of 0
        // here would mean it was dropped.
        assertEquals(7L, crop.getLongExtra("extra.WALLPAPER_ID", 0));
        assertEquals("forest", crop.getStringExtra("extra.IMAGE_NAME"));
        // Equal red, green and blue at (10,10) show that Mono turned the green grey; the source
        // pixel's 0x22, 0x8B, 0x22 would fail.
        int pixel = BitmapFactory.decodeFile(crop.getStringExtra("extra.IMAGE_PATH")).getPixel(10, 10);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void cropReturnsScreenProportionsOrNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("extra.IMAGE_PATH", greenImage(1000, 1000))
                .putExtra("extra.IMAGE_NAME", "forest");
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // The result is read straight after the click with no wait, so the crop must complete on
        // the main thread.
        assertTrue(find(activity, activity.getString(R.string.crop)).performClick());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Bitmap cropped = BitmapFactory.decodeFile(shadow.getResultIntent().getStringExtra("extra.IMAGE_PATH"));
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // From a 1000 by 1000 square the crop keeps the full height and narrows the width to the
        // screen's aspect. On a 320 by 470 screen, for example, that is 1000·320/470 ≈ 681 pixels,
        // within 1 pixel of rounding.
        assertEquals(1000, cropped.getHeight());
        assertEquals(1000f * screen.widthPixels / screen.heightPixels, cropped.getWidth(), 1f);

        // A fresh activity from the same intent. Leaving with back instead of crop must end with
        // RESULT_CANCELED.
        CropActivity back = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        back.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void croppedImageSavedToPicturesAndOpened() throws Exception {
        FilterActivity activity = start();
        // Calls the callback directly, as if CropActivity had returned OK with a 10 by 20 image.
        // The save that follows must report success with an Open action.
        new CropResultCallback(activity).onActivityResult(new ActivityResult(Activity.RESULT_OK,
                new Intent().putExtra("extra.IMAGE_PATH", greenImage(10, 20))));
        assertNotNull(find(activity, activity.getString(R.string.save_image_success)));
        assertTrue(find(activity, activity.getString(R.string.open)).performClick());
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
    }

    @Test
    public void failedOrRefusedSaveSaysWhy() throws Exception {
        FilterActivity activity = start();
        // The Pair holds a message and a code; code 1 must show the message text as given.
        activity.handleSaveResult(new Pair<>("Disk full", 1));
        assertNotNull(find(activity, "Disk full"));
        // A refused permission (false) must show permission_denied.
        new PermissionResultCallback(activity).onActivityResult(false);
        assertNotNull(find(activity, activity.getString(R.string.permission_denied)));
        // Code 3 must show nothing. The last check also proves that no activity was started
        // anywhere in this test.
        activity.handleSaveResult(new Pair<>("Ignored", 3));
        assertNull(find(activity, "Ignored"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

/*
 * Drives the whole app once on a 360×640dp mdpi screen with native graphics and takes the stub
 * server's lifecycle from ServerTest. main runs the launch method through JUnit and turns its
 * outcome into the exit code. launch waits for the home list, renders the window into a PNG and
 * then walks the view tree, printing the visible text.
 */
package com.drasalin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasalin.modules.common.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test (no Test suffix): the README's run command. Starts the stub server and MainActivity
 * in the Robolectric host, writes target/screenshots/app.png and prints the visible texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppLauncher extends ServerTest {

    public static void main(String[] args) {
        // Running the class through JUnitCore applies the Robolectric runner and the ServerTest
        // @Before and @After methods; a direct call to launch would skip them.
        Result result = new JUnitCore().run(AppLauncher.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when every test passed, so scripts can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView places = (RecyclerView) activity.findViewById(R.id.home_recycler);
        // The home list fills from the stub server's answer, and drawing before that would capture
        // an empty screen.
        waitUntil(() -> places.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        // The view tree is re-measured and laid out at the window's current size so the drawing
        // includes the loaded rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/app.png");
        // FileOutputStream does not create missing directories, so they are made first.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getClass().getName() + " on " + server.url() + "; screenshot: " + png);
        printTexts(root, "");
    }

    private static void printTexts(View view, String indent) {
        // A view that is not shown, or lies wholly off screen, is skipped with all its children;
        // each nesting level adds two spaces of indent.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

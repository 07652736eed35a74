/*
 * Prints, rather than checks, what the first screen shows: it starts MainActivity, draws the
 * window into a bitmap while stepping the looper, then prints the action bar title and every
 * visible non-empty text and saves the picture to target/start.png. NATIVE graphics mode is what
 * makes drawing produce real pixels under Robolectric.
 */
package com.gardero.ghostpictures.realghost.grimreaper.horror.scary.creepy.halloween.backgrounds.art.hd.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app against the API server stand-in and shows what the first screen holds:
 * mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity activity = startMain();
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view, which setup() has already laid out.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn while the clock moves, so the images' fade-in runs to its end
        for (int i = 0; i < 20; i++) {
            showImages(root);
            // The real sleep gives image loads off the main thread time, and idleFor moves the
            // looper clock 100 ms so timed steps such as the fade run; 20 rounds cover 2 seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each pass paints over the last, so the file holds the final frame.
            root.draw(new Canvas(screen));
        }
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        printTexts(root);
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    // Robolectric never makes a drawee visible, and an invisible one fetches nothing
    private static void showImages(View view) {
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).getTopLevelDrawable().setVisible(true, false);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showImages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Builds MainActivity through its whole start-up and lets the main looper run briefly. It then
 * walks the decor view tree to print what is visible, and finally lays the tree out at a fixed
 * 1080 by 1920 size and draws it into a PNG. Native graphics mode makes the drawing produce real
 * pixels rather than blanks.
 */
package com.quaritix.goban;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritix.goban.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric against the stand-in server, opens MainActivity, prints its visible
 * texts and ids and writes a screenshot. Run with: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that is already true still runs one 10 ms idle step of the main looper, so
        // work posted during start-up runs before the tree is read.
        StandIn.await(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " (application " + App.getContext().getClass().getName() + ")");
        print(root);
        // Measures and lays out explicitly at exactly the bitmap size, so draw fills the whole
        // 1080 by 1920 image with these bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so under a Maven run the image lands in
        // the module's target folder.
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    /**
     * Depth-first walk: prints one line for each visible view that has an id or is a TextView. A
     * hidden view also hides its whole subtree, because the walk stops there.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            String name;
            try {
                // A TextView without an id has NO_ID (-1), whose lookup throws, so it prints as
                // #ffffffff; ids that are not resources also print in hex.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                name = "#" + Integer.toHexString(view.getId());
            }
            System.out.println(name + " " + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

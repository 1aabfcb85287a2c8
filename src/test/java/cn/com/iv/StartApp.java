/*
 * Launches the app through AppRun, waits until the decor view holds more than twelve texts, and
 * prints the activity's simple class name followed by each text. It then lays the view out at 1080
 * by 1920, draws it into an ARGB_8888 bitmap and saves that as a PNG under target.
 */
package cn.com.iv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command runs this: the app from its launcher under Robolectric, against the
 * backend replacement; prints the texts of the main screen and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity main = AppRun.launch();
        View root = main.getWindow().getDecorView();
        // The count of twelve only signals that the screen has filled in; the boolean waitFor
        // returns is ignored here, so the test goes on and prints and draws whatever has appeared.
        AppRun.waitFor(() -> AppRun.texts(root).size() > 12);
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        for (String text : AppRun.texts(root)) System.out.println(text);

        // Measuring and laying out with the same 1080 by 1920 as the bitmap below makes the drawn
        // view tree match the canvas it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream does not create missing directories, so target must already exist; the
        // quality of 100 has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main-screen.png");
    }
}

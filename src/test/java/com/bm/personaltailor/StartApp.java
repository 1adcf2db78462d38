package com.bm.personaltailor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bm.personaltailor.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches MainActivity (with App from the manifest) in Robolectric, lets the looper deliver the
 * web service's replies, prints the texts on screen and saves a screenshot to target/start.png.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Ui.standIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== On screen:\n" + Ui.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== Screenshot: " + out.getAbsolutePath());
    }
}

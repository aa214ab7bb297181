/*
 * It follows whichever screen the splash chooses rather than naming one, by building the next
 * activity from the class name in the splash's next started intent. Native graphics mode is used
 * so that `draw` paints real pixels into the bitmap. The `texts` helper walks the view tree depth
 * first and prints only the text a user could see.
 */
package com.beldarix.nebulaapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldarix.nebulaapp.module.dialog.FirstAppTipDialogFragment;
import com.beldarix.nebulaapp.module.guide.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command's host: launches the launcher activity against the backend stand-in, answers
 * the first-run tip, lets the countdown run, then prints the screen reached and writes its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        // The permissions are granted before the splash is built, so any permission checks made
        // while it is set up already pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) splash.getSupportFragmentManager()
                .findFragmentByTag(FirstAppTipDialogFragment.class.getName());
        System.out.println("first-run tip: " + texts(tip.getView()));
        tip.getView().findViewById(R.id.confirm_text).performClick();
        // Advancing the clock by the splash's own `DURATION` lets its delayed start of the next
        // screen fire.
        ShadowLooper.idleMainLooper(SplashActivity.DURATION, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(decor));
        // The decor view must already be laid out with a nonzero size, which `visible()` provides;
        // `createBitmap` rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and the `target`
        // directory must already exist or opening the stream fails.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
        TestBackend.stop();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only a `TextView` that is shown, has some part on screen and holds non-empty text is
        // printed, as `[text]` followed by a space. For example, a layout with a visible "A" and a
        // GONE "B" yields "[A] ".
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        // Children are visited in index order, so the printed texts follow the order of the tree,
        // not their positions on screen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}

/*
 * start walks the app through its first two screens, and show renders each one offscreen. show
 * lets delayed main-thread work run and lays out the window's decor view at the display size the
 * qualifiers give. It then prints every visible, non-empty text in tree order and writes the drawn
 * bitmap. The login in between runs through TestSupport.signIn, so the home screen is built only
 * after the sign-in and the download it waits for have finished.
 */
package com.fenridex.tvx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenridex.tvx.activities.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start, for a person (README): boots the launcher on a TV (in television mode, so that the
 * app takes its TV branches), prints the texts on each screen and writes a PNG of it to
 * target/screens/, logs in with the stand-in's account and does the same for the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class StartRun {

    @Test
    public void start() throws IOException {
        // This is set before the first activity is built, so any check of the mode type made
        // during its creation already sees television.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen picks the next screen, and the intent it started, with its extras, is
        // used to build the login screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        show(Robolectric.buildActivity(zz.login.LoginActivity.class, next).setup().get(), "1-login");
        TestSupport.signIn();
        show(Robolectric.buildActivity(com.fenridex.tvx.activities.HomeActivity.class).setup().get(), "2-home");
    }

    public static void show(Activity activity, String name) throws IOException {
        TestSupport.waitFor(() -> true);
        // Moves the main looper's clock on by one second, running posted and delayed work so the
        // screen reaches its loaded state before it is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor view is measured and laid out by hand with EXACTLY specs at the full display
        // size, so the capture does not depend on a window layout pass; at w960dp-h540dp and mdpi
        // that is 960 by 540 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under the working directory of the test run, and
        // mkdirs creates target/screens on first use.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + file.getAbsolutePath());
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped along with its whole subtree. Any
     * TextView with text, which includes buttons and edit fields because they extend TextView,
     * prints on one line with its newlines turned into spaces. Children of a group are visited in
     * index order.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

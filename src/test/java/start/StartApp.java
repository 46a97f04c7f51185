/*
 * Runs screens one after another, each built from the intent the previous one started, with at
 * most five in a run. Each screen is first settled: real sleeps give the backend's threads time to
 * answer, and main-looper time lets delayed messages fire, until the screen finishes or the rounds
 * run out. Its shown text, or an empty EditText's hint, is then printed in view-tree order. After
 * the loop, the decor view of the last screen built is drawn into a PNG, with real pixels coming
 * from the native graphics mode set on the class.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.BackendRule;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the app under Robolectric with the backend stand-in on loopback. It
 * opens the manifest's launcher activity (or -Dscreen=<activity class>) under the manifest's
 * Application, follows the screens the app goes on to, prints each screen's visible texts and
 * writes a screenshot of the last one (-Dshot=<file>, default target/start.png). Not a test:
 * surefire's default patterns leave it out of the suite.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Intent intent = firstScreen();
        Activity activity = null;
        // The cap of five screens ends the run even if screens keep starting one another; a screen
        // that starts nothing ends it sooner.
        for (int step = 0; intent != null && step < 5; step++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            activity = controller.setup().get();
            settle(activity);
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView(), "  ");
            intent = shadowOf(activity).getNextStartedActivity();
        }
        if (activity != null) {
            screenshot(activity.getWindow().getDecorView(), new File(System.getProperty("shot", "target/start.png")));
        }
    }

    /** -Dscreen, else the activity of the manifest's MAIN/LAUNCHER filter. */
    private static Intent firstScreen() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // An empty default means no screen was asked for, so the launcher lookup runs.
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // setClassName(Context, String) takes the package from the context, so the named class
            // is looked up in the app's own package.
            return new Intent().setClassName(context, screen);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If several activities match, the first one returned is used.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setClassName(context, found.get(0).activityInfo.name);
    }

    /** Lets the screen's requests answer and its timers (the splash countdown) run out. */
    private static void settle(Activity activity) throws InterruptedException {
        // Up to 60 rounds, each of 100 ms real sleep plus 500 ms of looper time, gives at most
        // about 6 s of wall time and 30 s of app time, stopping early once the screen finishes.
        for (int i = 0; i < 60 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void printTexts(View view, String indent) {
        // A view that is not shown, and with it its whole subtree, is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty EditText prints its hint; any other TextView offers its text, and empty
            // text is then dropped below.
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children keep the same indent, so the output is a flat list in tree order.
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gets a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolving the path first gives a bare relative file name a parent directory, which is
        // then created if it is missing.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}

/*
 * Starts one activity under Robolectric, lets it run for a while, then dumps its view tree to
 * standard output and draws the decor view into a PNG. The loop advances the main looper's clock
 * and real time together, and print and save both work on the decor view the loop leaves behind.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.AppTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric (its host here), not a test.
 * mvn -q -Pstart test [-Dactivity=<activity class>] [-Dseconds=N]
 * Starts the backend stand-in, points the app's server setting at it, builds the activity with the
 * manifest's Application, runs the main looper, prints the screen as text and saves
 * target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "");
        // An empty value, or one still starting with '$', counts as unset, so MainActivity is
        // started instead.
        if (name.isEmpty() || name.startsWith("$")) {
            name = "com.xiaomi.youpin.tuishou.MainActivity";
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and becoming visible before the
        // loop runs.
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, new Intent().setClassName("com.xiaomi.youpin.tuishou", name)).setup();
        long seconds = Long.getLong("seconds", 3);
        // Each round advances the paused main looper by 100 ms and also sleeps 100 ms, so work on
        // other threads has real time to post results that the next round runs; the default of 3
        // seconds gives 30 rounds.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + (activity.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        save(root, new File("target/screen.png"));
    }

    /**
     * Prints one line per view, indented two spaces per level, with its resource entry name (or
     * the numeric id when the name can't be looked up), its text in quotes when not empty, and a
     * gone or invisible marker; children of a view that isn't visible are not printed.
     */
    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * A zero-size root gives no file; any exception or linkage error while drawing or writing is
     * printed instead of failing the run.
     */
    private static void save(View root, File file) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + file.getAbsolutePath());
        } catch (Exception | LinkageError e) {
            System.out.println("no picture: " + e);
        }
    }
}

package com.selrelor.gritsafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ActionMenuView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

/**
 * The host's part of starting and using the app under Robolectric, as Android would: the
 * launcher activity of the manifest starts, every activity the app starts is created on top,
 * finished ones are popped and their results delivered, intents for other apps are kept.
 */
public class AppDriver {
    /**
     * Open activities, bottom first and top last. Index i here and in requestCodes always refers
     * to the same activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The request code each activity was started with. -1 means no result is delivered back.
     * open() and pop() add and remove entries in step with stack.
     */
    private final List<Integer> requestCodes = new ArrayList<>();
    /** Intents the app sent to other apps (mail, dial, browser). */
    public final List<Intent> external = new ArrayList<>();
    /**
     * The AsyncTasks' background thread, running beside the main thread as on a device (so a task
     * the main thread waits for with get() ends); settle() waits for what the app queued on it.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncTask");
        // Daemon, so a task that never ends cannot keep the test JVM alive.
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Tasks handed to the worker and not yet finished. settle() waits until this is zero.
     */
    private final AtomicInteger queued = new AtomicInteger();
    private final Executor background = task -> {
        // Counted before the hand-over, so settle() never reads zero while a task is queued but
        // not yet started.
        queued.incrementAndGet();
        worker.execute(() -> {
            try {
                task.run();
            } finally {
                // In finally, so a throwing task still lowers the count; otherwise settle() would
                // wait forever.
                queued.decrementAndGet();
            }
        });
    };

    /** Starts the manifest's launcher activity, as the home screen does. */
    public static AppDriver launch() {
        AppDriver driver = new AppDriver();
        // The app's AsyncTasks run on this driver's worker instead of Robolectric's paused
        // executor. A later launch() moves them to the new driver.
        ShadowPausedAsyncTask.overrideExecutor(driver.background);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first match. A manifest without a launcher activity makes get(0) throw.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // -1: the launcher activity has nothing below it to take a result.
        driver.open(main, -1);
        // Also opens whatever the launcher activity starts at once.
        driver.settle();
        return driver;
    }

    /** Launches, chooses the local safe and sets the given first password; ends on the main screen. */
    public static AppDriver firstRun(String password) {
        AppDriver driver = launch().click("Local safe on this device");
        driver.type(ViewIdResources.changepw_new1, password).type(ViewIdResources.changepw_new2, password);
        driver.find("Accept").performClick();
        return driver.settle();
    }

    /**
     * Starts the app anew as after its process ended: the activities go, a new Application of the
     * same class is made over the same files and preferences, and the launcher starts; returns the
     * driver of the new start.
     */
    public AppDriver restart() throws Exception {
        // Popped from the top, so each activity is paused and stopped before the one below it.
        while (!stack.isEmpty()) {
            pop().destroy();
        }
        Application old = RuntimeEnvironment.getApplication();
        // Needs a public no-argument constructor on the app's Application class.
        Application fresh = old.getClass().newInstance();
        // Attaching the old base context keeps the same files and preferences.
        ReflectionHelpers.callInstanceMethod(Application.class, fresh, "attach",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, old.getBaseContext()));
        // Set before onCreate, so code reaching the Application from there sees the new one.
        RuntimeEnvironment.application = fresh;
        fresh.onCreate();
        // This driver is left empty. Use the returned one.
        return launch();
    }

    public Activity current() {
        // null once every activity has finished.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            // Only explicit intents reach here. settle() keeps component-less intents in external.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // As in standard launch mode: the lowest instance of the type and everything above it are
        // destroyed, then a new instance is created.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() == type) {
                    while (stack.size() > i) {
                        pop().destroy();
                    }
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            // The one below pauses before the new one is created, as on Android.
            pause(stack.get(stack.size() - 1));
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        stack.add(controller);
        requestCodes.add(requestCode);
        controller.setup();
    }

    private ActivityController<? extends Activity> pop() {
        // Removed with the stack entry, so the two lists keep the same indices.
        requestCodes.remove(requestCodes.size() - 1);
        ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
        pause(top);
        top.stop();
        return top;
    }

    /** Pauses the activity unless it is paused already, as Android pauses each activity once. */
    private static ActivityController<? extends Activity> pause(ActivityController<? extends Activity> controller) {
        // Reads the framework's private mResumed flag, so an activity already paused by open() is
        // not paused a second time.
        if (ReflectionHelpers.<Boolean>getField(controller.get(), "mResumed")) {
            controller.pause();
        }
        return controller;
    }

    /** Runs the main looper and follows started and finished activities until nothing changes. */
    public AppDriver settle() {
        // At most 50 rounds, so an app that keeps starting activities cannot hang a test. After
        // that it returns as it stands.
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Background results arrive as messages on the main looper, so after waiting the round
            // starts again and idles once more.
            if (queued.get() > 0) {
                while (queued.get() > 0) {
                    LockSupport.parkNanos(100_000);
                }
                continue;
            }
            Activity top = current();
            if (top == null) {
                return this;
            }
            // Takes one started activity per round; the shadow hands each one out only once.
            ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
            if (next != null) {
                ComponentName component = next.intent.getComponent();
                // No component means the intent is meant for another app. It is recorded, not
                // opened.
                if (component == null) {
                    external.add(next.intent);
                } else {
                    open(next.intent, next.requestCode);
                }
                continue;
            }
            boolean changed = false;
            // Scans from the top. Only the first finishing activity found is handled per round.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity activity = stack.get(i).get();
                if (activity.isFinishing()) {
                    changed = true;
                    // Only the top activity hands its result to the one below, as Android does.
                    if (i == stack.size() - 1) {
                        int requestCode = requestCodes.get(i);
                        int resultCode = shadowOf(activity).getResultCode();
                        Intent data = shadowOf(activity).getResultIntent();
                        pop().destroy();
                        if (!stack.isEmpty()) {
                            Activity below = current();
                            // Started without a request code, so no onActivityResult.
                            if (requestCode >= 0) {
                                // The result is delivered before the activity below restarts and
                                // resumes, matching Android's order.
                                shadowOf(below).callOnActivityResult(requestCode, resultCode, data);
                            }
                            stack.get(stack.size() - 1).restart().resume();
                        }
                    } else {
                        // A finishing activity below others goes quietly; the top one stays
                        // resumed.
                        pause(stack.remove(i)).stop().destroy();
                        requestCodes.remove(i);
                    }
                    break;
                }
            }
            if (!changed) {
                return this;
            }
        }
        return this;
    }

    /** The dialog on top, if one shows. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed latest dialog counts as none.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The root the user sees: the showing dialog, else the current activity's window. */
    public View screen() {
        Dialog dialog = dialog();
        // Needs an open activity when no dialog shows.
        return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** Every visible text on the activity and the dialog above it, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Activity first, so the dialog's texts come last.
        collect(current().getWindow().getDecorView(), texts);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Skips INVISIBLE and GONE views together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out, so an empty field adds nothing.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The visible view on screen whose text is the given one. */
    public View find(String text) {
        // While a dialog shows, only the dialog is searched.
        View found = find(screen(), text);
        if (found == null) {
            throw new AssertionError("No view shows \"" + text + "\" in " + texts());
        }
        return found;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match, depth first: the first match in layout order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing the text; in a list, taps the row holding it. */
    public AppDriver click(String text) {
        View view = find(text);
        View row = view;
        // Climbs to the nearest clickable ancestor. It stops at a direct child of a list, because
        // rows are tapped through the list's item click.
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            if (row.isClickable() || row.hasOnClickListeners()) {
                break;
            }
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            // Passes the row's position and id as a real tap in the list would.
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        return settle();
    }

    /** Long-presses the view showing the text. */
    public AppDriver longClick(String text) {
        View view = find(text);
        while (!view.isLongClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // Needs the list to have an item long-click listener.
        if (view.getParent() instanceof AdapterView && !view.isLongClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
            listener.onItemLongClick(list, view, position, list.getItemIdAtPosition(position));
        } else {
            view.performLongClick();
        }
        return settle();
    }

    /** Types into the text field with the given id, replacing what it held. */
    public AppDriver type(int viewId, String text) {
        // Looks in the dialog first, then in the activity behind it.
        TextView field = screen().findViewById(viewId);
        if (field == null) {
            field = current().findViewById(viewId);
        }
        field.setText(text);
        return settle();
    }

    /** Presses the keyboard's done key in the text field with the given id. */
    public AppDriver enter(int viewId) {
        TextView field = screen().findViewById(viewId);
        if (field == null) {
            field = current().findViewById(viewId);
        }
        // Runs the field's editor-action listener with DONE, as the keyboard key would.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    /** Chooses an item of the options or action-mode menu by id. */
    public AppDriver menu(int itemId) {
        // An open action mode holding the id wins over the options menu.
        Menu mode = actionModeMenu(current().getWindow().getDecorView(), itemId);
        if (mode != null) {
            mode.performIdentifierAction(itemId, 0);
        } else {
            shadowOf(current()).clickMenuItem(itemId);
        }
        return settle();
    }

    /** The item with the given id in the open action mode's menu, or null. */
    public MenuItem actionItem(int itemId) {
        Menu mode = actionModeMenu(current().getWindow().getDecorView(), itemId);
        return mode == null ? null : mode.findItem(itemId);
    }

    private static Menu actionModeMenu(View view, int itemId) {
        // An action mode's menu sits in an ActionBarContextView. isShown skips a finished action
        // mode whose bar remains hidden.
        if (view instanceof ActionMenuView && view.isShown()
                && view.getParent().getClass().getSimpleName().equals("ActionBarContextView")
                && ((ActionMenuView) view).getMenu().findItem(itemId) != null) {
            return ((ActionMenuView) view).getMenu();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Menu found = actionModeMenu(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Presses the back key. */
    public AppDriver back() {
        if (dialog() != null) {
            // A showing dialog takes the back key before the activity.
            dialog().onBackPressed();
        } else {
            current().onBackPressed();
        }
        return settle();
    }

    /** Draws the activity and the dialog above it into a PNG file under target/. */
    public File screenshot(String name) throws Exception {
        View decor = current().getWindow().getDecorView();
        // At least 1×1, because createBitmap throws on a zero size, as of a decor never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White backdrop, so the transparent areas are not left empty in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        if (dialog() != null) {
            View top = dialog().getWindow().getDecorView();
            canvas.save();
            // Centres the dialog. Example: bitmap 480 wide, dialog 320 wide gives an offset of 80.
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // The start.out system property picks the directory; target/ by default.
        File out = new File(System.getProperty("start.out", "target"), name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless; the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}

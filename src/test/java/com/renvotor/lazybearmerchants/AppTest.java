package com.renvotor.lazybearmerchants;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renvotor.lazybearmerchants.account.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * What the app's tests share: the server stand-in running for each test (from the seed, or from
 * the seed as seedChange leaves it), the stored login, clicks and waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final String PHONE = "13800138000";
    protected AppServer server;

    /** Changes the seed before the server starts; none by default. */
    protected Consumer<JsonObject> seedChange() {
        return null;
    }

    /** Glide outlives a test, with loads whose answers went with that test's looper: begin anew. */
    @Before
    public void freshGlide() throws Exception {
        java.lang.reflect.Method tearDown = com.bumptech.glide.Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    @Before
    public void startServer() throws Exception {
        server = new AppServer(seedChange());
        // The stored login outlives a test (SPUtils keeps its first preferences): start logged out.
        storeLogin("", "", "");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void storeLogin(String phone, String id, String certified) {
        AccountHelper.saveMerPhone(RuntimeEnvironment.getApplication(), phone);
        AccountHelper.saveMerId(RuntimeEnvironment.getApplication(), id);
        AccountHelper.saveIsRZMer(RuntimeEnvironment.getApplication(), certified);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static void waitForToast(String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** Waits for the activity to start another one, checks its class and returns its intent. */
    static Intent waitForStart(Activity activity, Class<? extends Activity> expected) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Lays a view out on a phone-sized area, as the window would. */
    static void layout(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** Taps the row at the position of a list. */
    static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Picks the pictures in the photo picker the screen asked for, and hands them back to it. */
    static void pick(Activity screen, Intent request, String... pictures) {
        com.zzti.fengyongge.imagepicker.PhotoSelectorActivity picker = start(com.zzti.fengyongge.imagepicker.PhotoSelectorActivity.class, request);
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.ListView list = (android.widget.ListView) root.getChildAt(1);
        for (String picture : pictures) {
            for (int i = 0; i < list.getCount(); i++) {
                if (picture.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(list, i, i);
                }
            }
        }
        root.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Sets the wheels of the time picker that is showing, in order, and confirms. */
    static void pickTime(int... values) {
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int wheel = 0;
        for (android.view.View view : views) {
            if (view instanceof android.widget.NumberPicker && wheel < values.length) {
                ((android.widget.NumberPicker) view).setValue(values[wheel++]);
            }
        }
        for (android.view.View view : views) {
            if (view instanceof android.widget.Button && ((android.widget.Button) view).getText().toString().equals("确定")) {
                view.performClick();
            }
        }
        idle();
    }

    private static void collect(android.view.View view, java.util.List<android.view.View> views) {
        views.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** Scrolls a list to its end, as a finger would before pulling for more. */
    static void scrollToEnd(androidx.recyclerview.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /** Drags a pull-to-refresh layout down (refresh) or up (load more), as a finger would. */
    static void pull(android.view.View layout, boolean down) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() / 2f;
        float to = from + (down ? 150 : -150);
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 10, android.view.MotionEvent.ACTION_MOVE, x, (from + to) / 2, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x, to, 0));
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 30, android.view.MotionEvent.ACTION_UP, x, to, 0));
        idle();
    }

    /**
     * Load-more on a list fails twice, then works: the rows stay shown, and the page that failed
     * is the one loaded next.
     */
    void loadMoreFailsThenWorks(android.view.View screen, String call) throws Exception {
        android.view.View refresh = screen.findViewById(R.id.refresh_recycler);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recycle_view);
        int shown = list.getAdapter().getItemCount();
        server.breakCall(call);
        // scrolled to the end by a finger; the layout asks again only once the load before has ended
        waitFor(() -> {
            list.scrollBy(0, 10000);
            pull(refresh, false);
            return server.failures(call) >= 2;
        });
        assertEquals(android.view.View.VISIBLE, refresh.getVisibility());
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.ll_noData).getVisibility());
        assertEquals(shown, list.getAdapter().getItemCount());
        server.healCall(call);
        waitFor(() -> {
            list.scrollBy(0, 10000);
            pull(refresh, false);
            return list.getAdapter().getItemCount() > shown;
        });
    }

    /** Runs the main looper for a second, so that answers on their way arrive. */
    static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** A picture on the device, where the photo picker finds it. */
    static String picture(String name, int color) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }
}

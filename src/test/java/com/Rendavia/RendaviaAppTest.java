/*
 * These Robolectric tests check that each manifest component of the com.Rendavia package resolves
 * and runs: the launcher activity, ActivityMain, AnalyticsService, Receiver, the file provider and
 * the declared instrumentation. Each test first checks that the package manager resolves an
 * explicit intent to the expected class, and then drives the component through Robolectric. All
 * tests share the application context held in app.
 */
package com.Rendavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Element;

@RunWith(RobolectricTestRunner.class)
public class RendaviaAppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    // The start: the launcher intent of the package, opened under the app's Application.
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
        // line would then throw NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.Rendavia");
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // The names are printed before the assertions, so a failing run still shows the actual
        // classes.
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity: " + activity.getClass().getName());
        assertEquals(Application.class, activity.getApplication().getClass());
        assertEquals(MainActivity.class, activity.getClass());
    }

    @Test
    public void activityMainOpensFromAnIntentNamingIt() {
        Intent intent = new Intent(app, ActivityMain.class);
        assertEquals(ActivityMain.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        // The decor view being attached and the activity not finishing means it stayed up after
        // setup() instead of closing itself.
        assertTrue(activity.getWindow().getDecorView().isAttachedToWindow() && !activity.isFinishing());
    }

    @Test
    public void analyticsServiceStarts() {
        Intent intent = new Intent(app, AnalyticsService.class);
        assertEquals(AnalyticsService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        // Creates the service and calls onStartCommand with flags 0 and startId 1; the test passes
        // if neither call throws.
        Robolectric.buildService(AnalyticsService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void receiverTakesABroadcastSentToIt() {
        Intent intent = new Intent(app, Receiver.class);
        assertEquals(Receiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(intent, 0).get(0).activityInfo.name);
        // Robolectric registers manifest receivers on the application, and this picks out the
        // Receiver instance among them.
        BroadcastReceiver registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .map(wrapper -> wrapper.broadcastReceiver).filter(r -> r instanceof Receiver).findFirst().get();
        assertNull(registered.getPendingResult());
        app.sendBroadcast(intent);
        // The broadcast is only delivered when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // A pending result that is set after delivery shows that onReceive was reached.
        assertNotNull(registered.getPendingResult());
    }

    @Test
    public void fileProviderServesTheAppsFiles() throws Exception {
        byte[] text = "Rendavia".getBytes(StandardCharsets.UTF_8);
        // The file goes straight into the files folder, where the provider registered for
        // com.Rendavia.fileprovider is expected to look.
        Files.write(new File(app.getFilesDir(), "note.txt").toPath(), text);
        ContentResolver resolver = app.getContentResolver();
        Uri uri = Uri.parse("content://com.Rendavia.fileprovider/note.txt");
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(uri)) {
            in.transferTo(read);
        }
        assertArrayEquals(text, read.toByteArray());
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("note.txt", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(text.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        Uri missing = Uri.parse("content://com.Rendavia.fileprovider/missing.txt");
        // A missing file must fail on open with FileNotFoundException.
        assertThrows(FileNotFoundException.class, () -> resolver.openInputStream(missing));
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A query for a missing file must return an empty cursor, not null.
            assertEquals(0, cursor.getCount());
        }
    }

    // Robolectric reads no <instrumentation>: the manifest's declaration is followed by hand.
    @Test
    public void instrumentationIsDeclaredForThePackage() throws Exception {
        // The path is relative, so the test has to run from the module root.
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        Element declared = (Element) manifest.getElementsByTagName("instrumentation").item(0);
        // The package is joined to android:name, so the name must start with a dot: ".X" gives
        // "com.Rendavia.X".
        String name = manifest.getAttribute("package") + declared.getAttribute("android:name");
        assertTrue(android.app.Instrumentation.class.isAssignableFrom(Class.forName(name)));
        // The instrumentation must target the app's own package.
        assertEquals(manifest.getAttribute("package"), declared.getAttribute("android:targetPackage"));
    }
}

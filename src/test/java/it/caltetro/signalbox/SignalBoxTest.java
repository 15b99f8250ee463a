/*
 * Drives the launched app under Robolectric. Before each test, the main activity is started with
 * its scanner's camera open and off and torch listed as flash modes. Each test then taps menu
 * items, pauses and resumes, feeds QR frames or types keys, and checks which activity opened, the
 * URL it loaded, whether the camera was released and which torch icon shows. The helpers build on
 * each other: tap runs a menu action and reads back the torch icon, manualEntry uses tap to reach
 * the typed-ID screen, and press types into that screen and reports through Start.opened what it
 * started.
 */
package it.caltetro.signalbox;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalBoxTest {

    /**
     * Tests append an ID to this prefix and expect exactly that URL to be loaded.
     */
    private static final String REPORT = "http://www.report-host.example/segnala.php?idnumber=";

    private MainActivity main;
    private Camera camera;

    @Before
    public void launchWithATorch() throws Exception {
        main = (MainActivity) Start.launch();
        camera = Start.camera(main);
        // Set on the open camera's parameters, so the torch test can read torch and off back from
        // getFlashMode.
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
    }

    /** Returns the torch icon after the tap. */
    private int tap(int id) {
        Menu menu = shadowOf(main).getOptionsMenu();
        menu.performIdentifierAction(id, 0);
        // The icon is compared by resource ID. No menu item has ID 0, so tap(0) only reads the
        // current icon.
        return shadowOf(menu.findItem(R.id.action_torch).getIcon()).getCreatedFromResId();
    }

    private Activity manualEntry() throws Exception {
        tap(R.id.action_signal);
        // The intent the signal action started is built into a live activity, so tests can type
        // into its edit text.
        return Start.start(shadowOf(main).getNextStartedActivity());
    }

    private String press(Activity input, int action, int keyCode) throws Exception {
        input.findViewById(R.id.editText).dispatchKeyEvent(new KeyEvent(action, keyCode));
        // Each call takes the next started activity, so a later call sees only what later keys
        // opened.
        return Start.opened(input);
    }

    @Test
    public void launcherOpensTheScannerWithTheCameraOnAndAnActionBar() {
        assertTrue(main.getSupportActionBar().isShowing());
        assertFalse(shadowOf(camera).isReleased());
    }

    @Test
    public void onlyAReportPageCodeOpensTheWebViewAndReleasesTheCamera() throws Exception {
        tap(R.id.action_torch);
        // A URL on another host opens nothing and keeps the same camera open. Only the REPORT
        // prefix followed by an ID opens the WebView.
        Start.scan(main, "http://www.elsewhere.example/segnala.php");
        assertEquals("Nothing opened", Start.opened(main));
        assertEquals(camera, Start.camera(main));
        Start.scan(main, REPORT + "3");
        assertEquals("WebViewActivity loaded " + REPORT + "3", Start.opened(main));
        assertTrue(shadowOf(camera).isReleased());
        // After the release the icon is back to ic_action_flash_on, the one shown while the torch
        // is off.
        assertEquals(R.drawable.ic_action_flash_on, tap(0));
    }

    @Test
    public void torchTapsTurnTheFlashOnThenOff() {
        // The icon shows what the next tap will do: flash_off while the torch is on.
        assertEquals(R.drawable.ic_action_flash_off, tap(R.id.action_torch));
        assertEquals("torch", camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_action_flash_on, tap(R.id.action_torch));
        assertEquals("off", camera.getParameters().getFlashMode());
    }

    @Test
    public void signalActionReleasesTheCameraAndOpensManualEntry() throws Exception {
        tap(R.id.action_torch);
        assertEquals(R.drawable.ic_action_flash_on, tap(R.id.action_signal));
        assertEquals("InputIDActivity", Start.opened(main));
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensItAgain() {
        tap(R.id.action_torch);
        main.onPause();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(R.drawable.ic_action_flash_on, tap(0));
        main.onResume();
        // Start.camera is fetched again because resume may open a new Camera object rather than
        // reuse the released one.
        assertFalse(shadowOf(Start.camera(main)).isReleased());
        assertEquals(R.drawable.ic_action_flash_off, tap(R.id.action_torch));
    }

    @Test
    public void enterKeyDownOpensTheReportForTheTypedIdAndOtherKeysType() throws Exception {
        Activity input = manualEntry();
        assertEquals("Nothing opened", press(input, ACTION_DOWN, KEYCODE_7));
        // Releasing Enter does nothing. Only the key-down event opens the report.
        assertEquals("Nothing opened", press(input, ACTION_UP, KEYCODE_ENTER));
        assertEquals("WebViewActivity loaded " + REPORT + "7", press(input, ACTION_DOWN, KEYCODE_ENTER));
    }

    @Test
    public void signalActionOfManualEntryOpensTheReportForTheTypedId() throws Exception {
        Activity input = manualEntry();
        press(input, ACTION_DOWN, KEYCODE_4);
        shadowOf(input).clickMenuItem(R.id.action_signal);
        assertEquals("WebViewActivity loaded " + REPORT + "4", Start.opened(input));
    }
}

/*
 * Test helpers that run the app under Robolectric and act as its camera and viewer. start and
 * launch build live activities from intents, and camera reaches the scanner view's private camera
 * and camera thread. scan encodes text as a QR code in a camera frame and hands it to the scanner.
 * opened starts whichever activity was started next and names it, adding any URL its WebView
 * loaded. The start test chains these with the qr system property and prints the result.
 */
package it.caltetro.signalbox;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: shows the launched app a QR code of the qr property, and prints what opened. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static Activity start(Intent intent) throws Exception {
        // setup runs create, start and resume, so the returned activity has already run its resume
        // code.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("it.caltetro.signalbox"));
    }

    /** Starts what the activity opened, and tells what it shows. */
    static String opened(Activity activity) throws Exception {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            return "Nothing opened";
        }
        Activity shown = start(intent);
        View webView = shown.findViewById(R.id.webView);
        // Gives, for example, "WebViewActivity loaded " plus the URL. An activity without
        // R.id.webView gives only its class name, such as "InputIDActivity".
        return shown.getClass().getSimpleName() + (webView == null ? "" : " loaded " + shadowOf((WebView) webView).getLastLoadedUrl());
    }

    static View scanner(Activity main) {
        // The scanner is taken to be the first child of the content view. scan also casts this
        // view to PreviewCallback.
        return ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The scanner's camera, once its thread opened it. */
    static Camera camera(Activity main) {
        HandlerThread cameraThread = getField(scanner(main), "mCameraHandlerThread");
        // The camera thread is idled first so its pending work runs, then the main looper so
        // anything that work posted back runs too.
        shadowOf(cameraThread.getLooper()).idle();
        shadowOf(getMainLooper()).idle();
        return getField(scanner(main), "mCamera");
    }

    /** Hands the scanner a camera frame (NV21) with a QR code of text. */
    static void scan(Activity main, String text) throws Exception {
        Camera camera = camera(main);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square whose side is the preview height, so it fits within the frame's
        // rows.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds width*height luma bytes plus half as many chroma bytes. For 640x480 that is
        // 307200 + 153600 = 460800. Only the luma part is filled, and the chroma stays 0.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            int x = i % size.width;
            // With a width of 640, i = 641 gives x = 1 in row 1. A dark module writes 0, while
            // light modules and columns at or past the height write 255.
            frame[i] = (byte) (x < size.height && code.get(x, i / size.width) ? 0 : 255);
        }
        ((Camera.PreviewCallback) scanner(main)).onPreviewFrame(frame, camera);
        // Idling lets the result handling the scanner posted to the main thread run before a
        // caller checks what opened.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Activity main = launch();
        // Run with -Dqr set to the text to encode.
        scan(main, System.getProperty("qr"));
        System.out.println(opened(main));
    }
}

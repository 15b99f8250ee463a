package it.caltetro.signalbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Scans QR codes with the camera and opens links to the report page in WebViewActivity. Scan
 * results arrive through handleResult.
 */
public class MainActivity extends ActionBarActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;
    private boolean flashOn = false;
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScannerView = new ZBarScannerView(this);
        // Only QR codes are decoded, so other barcode types never reach handleResult.
        List<BarcodeFormat> formats = Arrays.asList(BarcodeFormat.QRCODE);
        mScannerView.setFormats(formats);
        setContentView(mScannerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so that onPause and handleResult can reset the torch icon outside
        // onOptionsItemSelected.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        if (id == R.id.action_torch) {
            // The icon shows what the next tap does: while the flash is on, the "flash off" icon
            // is shown.
            flashOn = !flashOn;
            if(flashOn)
                item.setIcon(R.drawable.ic_action_flash_off);
            else
                item.setIcon(R.drawable.ic_action_flash_on);
            mScannerView.setFlash(flashOn);
            return true;
        } else if (id == R.id.action_signal) {
            // Release the camera and turn the flash off before leaving for manual entry. The icon
            // is reset to match.
            mScannerView.stopCamera();
            mScannerView.setFlash(false);

            MenuItem mi = menu.findItem(R.id.action_torch);
            mi.setIcon(R.drawable.ic_action_flash_on);

            Intent i = new Intent(this, InputIDActivity.class);
            startActivity(i);

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before startCamera so the first decoded code has a receiver.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on every pause and restarted in onResume. The flash is forced
        // off, so the icon goes back to "flash on".
        mScannerView.stopCamera(); // Stop camera on pause
        mScannerView.setFlash(false);
        flashOn = false;
        MenuItem mi = menu.findItem(R.id.action_torch);
        mi.setIcon(R.drawable.ic_action_flash_on);
    }

    @Override
    public void handleResult(Result rawResult) {
        // Only scanned links to the report page are opened
        String result = rawResult.getContents();
        // Any other QR content is ignored.
        if(result.startsWith("http://www.report-host.example/segnala.php")) {
            mScannerView.stopCamera();
            mScannerView.setFlash(false);

            MenuItem mi = menu.findItem(R.id.action_torch);
            mi.setIcon(R.drawable.ic_action_flash_on);

            Intent i = new Intent(this, WebViewActivity.class);
            // Pops a new Activity with a WebView pointing the URL passed in extra
            i.putExtra("EXTRA_LOAD_URL", result);
            startActivity(i);
        } else {
            // The scanner stops after each result.
            mScannerView.resumeCameraPreview(this);
        }
    }
}

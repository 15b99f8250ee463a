// Stands in for zbar's native decoder (JNI built for Android only): ZXing reads QR codes, all the app enables.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ImageScanner {

    private static final int QRCODE = 64;

    private boolean qrEnabled = true;
    private final SymbolSet results = new SymbolSet();

    /** Config 0 enables (value 1) or disables a symbology; symbol 0 is all. */
    public void setConfig(int symbol, int config, int value) {
        if (config == 0 && (symbol == 0 || symbol == QRCODE)) {
            qrEnabled = value != 0;
        }
    }

    public int scanImage(Image image) {
        results.clear();
        try {
            if (qrEnabled) {
                results.add(new Symbol(QRCODE, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new PlanarYUVLuminanceSource(image.data, image.width, image.height, 0, 0, image.width,
                                image.height, false)))).getText()));
            }
        } catch (ReaderException e) {
            // none found
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}

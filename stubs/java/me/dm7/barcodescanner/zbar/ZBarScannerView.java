/*
 * Stand-in for the ZBar camera scanner view: no camera here. Once started or resumed, its "camera" hands the
 * result handler the text named by the system property yunbaby.scanText (what a scanned QR code would give),
 * each new text once.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler mHandler;
    private boolean mRunning;
    private String mLastText;

    public ZBarScannerView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setBorderColor(int color) {
        setBackgroundColor(color);
    }

    public void setLaserColor(int color) {
    }

    public void setSquareViewFinder(boolean square) {
    }

    public void setResultHandler(ResultHandler handler) {
        mHandler = handler;
    }

    public void startCamera() {
        mRunning = true;
        scan();
    }

    public void stopCamera() {
        mRunning = false;
    }

    public void resumeCameraPreview(ResultHandler handler) {
        mHandler = handler;
        scan();
    }

    private void scan() {
        final String text = System.getProperty("yunbaby.scanText", "");
        if (text.isEmpty() || text.equals(mLastText)) return;
        mLastText = text;
        post(new Runnable() {
            @Override
            public void run() {
                if (mRunning && mHandler != null) mHandler.handleResult(new Result(text));
            }
        });
    }
}

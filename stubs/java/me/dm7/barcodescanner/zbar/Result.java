/* Stand-in for the ZBar scanner's result (the camera is a device that is not here): the scanned text. */
package me.dm7.barcodescanner.zbar;

public class Result {
    private final String mContents;

    public Result(String contents) {
        mContents = contents;
    }

    public String getContents() {
        return mContents;
    }
}

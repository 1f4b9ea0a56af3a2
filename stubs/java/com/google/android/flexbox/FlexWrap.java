/* Stand-in for the flexbox library's constants (only the androidx build of the library is served). */
package com.google.android.flexbox;

public interface FlexWrap {
    int NOWRAP = 0;
    int WRAP = 1;
    int WRAP_REVERSE = 2;
}

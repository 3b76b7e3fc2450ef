// Stand-in for the outside pull-to-refresh library (com.markupartist.android.widget): its refresh
// listener, called when the user pulls the list down or taps its header.
package com.markupartist.android.widget;

public interface c {
    void a();
}

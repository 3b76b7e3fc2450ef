// Stand-in for the camera app's focus listener interface (outside code that can't be had): the
// calls the focus manager a_2 makes back into the screen that owns the camera.
package com.android.camera;

public interface c {
    /** Plays the focus sound. */
    void a(int sound);
    /** Starts an autofocus run. */
    void j();
    /** Cancels an autofocus run. */
    void k();
    /** Takes a picture; false when none was taken. */
    boolean l();
    /** Starts face detection. */
    void m();
    /** Stops face detection. */
    void n();
    /** Applies the focus mode and the focus and metering areas to the camera. */
    void o();
}

/*
 * Drives the launcher flow end to end. Each test starts a StandInProjector configured through
 * Properties, launches MainActivity, waits for the projector to appear in the main list and then
 * chooses it. The tests cover the list row and a saved screenshot, the passcode dialog with a
 * wrong and a right code, the hub opening with every tab holding a fragment, and a denied request.
 * The projector's log.txt shows whether access was requested.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.standin.StandInProjector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Properties;

/** J0 to J3 against the stand-in projector, as a person tries them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Set by launch() in each test; it stays null if a test fails before the projector starts,
     * which stopProjector checks.
     */
    private StandInProjector projector;

    @After
    public void stopProjector() {
        if (projector != null) {
            projector.close();
        }
    }

    /**
     * Settings come in key, value pairs: launch("standin.passcode", "1234") sets one property, and
     * launch() with no arguments starts the projector from an empty Properties; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private MainListFragment launch(String... settings) throws Exception {
        Properties properties = new Properties();
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        projector = StandInProjector.start(properties);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainListFragment list = (MainListFragment) activity.getFragmentManager().findFragmentById(IdRes.main_list);
        // The list fills asynchronously, so this polls up to 50 times with a 100 ms sleep (about 5
        // s), idling the main looper each time so queued work reaches the list; if the list stays
        // empty the loop simply ends and later assertions fail.
        for (int i = 0; i < 50 && list.projectors.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle drains anything posted after the last check found the list non-empty.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private void choose(MainListFragment list) {
        ListView view = list.getListView();
        // The tests read the projector's row at child 1, so position 1 is clicked; idling
        // afterwards lets the dialog or started activity the click causes appear.
        view.performItemClick(view.getChildAt(1), 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void enterPasscode(MainListFragment list, String passcode) {
        // The tag must match the one the list shows the dialog under; a wrong tag gives null and a
        // NullPointerException on the next line.
        PasscodeDialogFragment dialog = (PasscodeDialogFragment) list.getFragmentManager().findFragmentByTag("passcodeDialogFragment");
        dialog.passcodeEditText.setText(passcode);
        ((AlertDialog) dialog.getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String log() throws Exception {
        return new String(Files.readAllBytes(new File(projector.getFolder(), "log.txt").toPath()), "UTF-8");
    }

    @Test
    public void startShowsTheStandInProjector() throws Exception {
        MainListFragment list = launch("standin.name", "Stand-in Projector");
        View row = list.getListView().getChildAt(1);
        assertEquals("Stand-in Projector", ((TextView) row.findViewById(IdRes.text1)).getText().toString());
        assertEquals("127.0.0.1 v1.0", ((TextView) row.findViewById(IdRes.text2)).getText().toString());

        // The decor view is drawn into a bitmap because Robolectric's window has no surface;
        // native graphics mode makes the PNG show the real layout.
        View screen = list.getActivity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Written under target/ relative to the working directory and overwritten on each run; the
        // path is printed so the picture can be opened afterwards.
        File png = new File("target/start-screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Start screen: " + png);
    }

    @Test
    public void choosingAProjectorWithAPasscodeAsksForIt() throws Exception {
        MainListFragment list = launch("standin.passcode", "1234");
        choose(list);
        DialogFragment dialog = (DialogFragment) list.getFragmentManager().findFragmentByTag("passcodeDialogFragment");
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void aWrongPasscodeShowsIncorrectPasscode() throws Exception {
        MainListFragment list = launch("standin.passcode", "1234");
        choose(list);
        enterPasscode(list, "4321");
        DialogFragment error = (DialogFragment) list.getFragmentManager().findFragmentByTag("NonCancelableDialogFragment");
        assertEquals("Incorrect passcode.", ((TextView) error.getDialog().findViewById(android.R.id.message)).getText().toString());
        // A wrong passcode must be turned down before any access request reaches the projector, so
        // its log must not mention one.
        assertTrue(!log().contains("access requested"));
    }

    @Test
    public void theRightPasscodeRequestsAccess() throws Exception {
        MainListFragment list = launch("standin.passcode", "1234");
        choose(list);
        enterPasscode(list, "1234");
        assertTrue(log().contains("access requested"));
    }

    @Test
    public void grantedTheHubOpensWithItsTabs() throws Exception {
        MainListFragment list = launch();
        choose(list);
        // With no passcode or deny setting the choice goes straight to the hub; Robolectric
        // records the intent instead of starting it, so the test builds TabActivity from it
        // itself.
        Intent hub = shadowOf(list.getActivity()).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), hub.getComponent().getClassName());

        TabActivity activity = Robolectric.buildActivity(TabActivity.class, hub).setup().get();
        ActionBar bar = activity.getActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, bar.getNavigationMode());
        // Each tab is selected in turn and the looper idled so its fragment transaction commits;
        // every tab must leave a fragment in the content container.
        for (int i = 0; i < bar.getTabCount(); i++) {
            bar.selectTab(bar.getTabAt(i));
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.getFragmentManager().findFragmentById(android.R.id.content));
        }
    }

    @Test
    public void deniedShowsRequestDenied() throws Exception {
        MainListFragment list = launch("standin.access", "deny");
        choose(list);
        // The latest dialog shown is read through its shadow, and a null next intent proves the
        // hub was not opened.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Request denied", shadowOf(dialog).getTitle().toString());
        assertEquals(null, shadowOf(list.getActivity()).getNextStartedActivity());
    }
}

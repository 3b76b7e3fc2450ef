/*
 * MainActivity.matches is checked on ProjectorInfo values that differ only in port, protocol and
 * vendor. At protocol 1, vendor "other" fails and so does port 0 with "teltetix", while "TELTETIX"
 * on port 2425 passes; at protocol 0, "other" passes.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltetix.falcon.Falcon.ProjectorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;

/** The list keeps projectors that can display, and from discovery protocol 1 on, of the manifest's vendor. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static ProjectorInfo info(int port, int protocol, String vendor) throws Exception {
        // Address, name, both "1" fields and the last string stay fixed, so only port, protocol
        // and vendor vary between cases.
        return new ProjectorInfo(InetAddress.getByName("127.0.0.1"), port, protocol, "p", "1", "1", vendor, "");
    }

    @Test
    public void matches() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(activity.matches(info(2425, 1, "TELTETIX")));
        assertFalse(activity.matches(info(0, 1, "teltetix")));
        assertFalse(activity.matches(info(2425, 1, "other")));
        assertTrue(activity.matches(info(2425, 0, "other")));
    }
}

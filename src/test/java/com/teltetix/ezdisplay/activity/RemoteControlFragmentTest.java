/*
 * Opens the hub's remote control tab, clicks the six arrow, enter and escape buttons in turn, and
 * expects the projector's keys.txt to end with one line per click, each a code and a name, in
 * click order. Overriding usesRemotePort makes the base class bind the projector's remote port to
 * the fixed constant rather than a free port.
 */
package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class RemoteControlFragmentTest extends StandInHub {

    @Override
    boolean usesRemotePort() {
        return true;
    }

    @Test
    public void eachButtonReachesTheProjectorAsItsKeyCode() throws Exception {
        openTab(ResourceIds.title_remote_control);
        final File keys = new File(projector.getFolder(), "keys.txt");
        int[] buttons = { IdRes.btnUp, IdRes.btnDown, IdRes.btnLeft, IdRes.btnRight, IdRes.btnEnter, IdRes.btnEsc };
        for (int i = 0; i < buttons.length; i++) {
            hub.findViewById(buttons[i]).performClick();
            // A final copy of the count, so the lambda can wait for exactly this click's line
            // before the next button is pressed.
            final int n = i + 1;
            // one at a time: each key goes out on its own thread
            assertTrue(await(() -> keys.exists() && Files.readAllLines(keys.toPath()).size() == n));
        }
        assertEquals("[10 UP, 11 DOWN, 12 LEFT, 13 RIGHT, 14 ENTER, 15 ESC]", Files.readAllLines(keys.toPath()).toString());
    }
}

/*
 * Checks ClientPool's reference counting and its choice of client class. acquire shares one
 * connection between equal arguments, release stops it only after every acquire has been released,
 * and version "2" gets LegacyPigeonClient.
 */
package com.teltetix.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientPoolTest {

    @Test
    public void oneConnectionPerKeyUntilTheLastRelease() {
        ProjectorConnection first = ClientPool.acquire("1", "127.0.0.1", 1);
        assertSame(first, ClientPool.acquire("1", "127.0.0.1", 1));
        assertNotSame(first, ClientPool.acquire("3", "127.0.0.1", 1));
        assertEquals("1", first.getVersion());

        // Count trace: the two acquires above make 2 and this release makes 1, so the connection
        // is not stopped; the next acquire makes 2 again, and two releases bring it to 0, which
        // stops it and drops it from the pool.
        ClientPool.release(first);
        assertTrue(!first.stopped);
        assertSame(first, ClientPool.acquire("1", "127.0.0.1", 1));
        ClientPool.release(first);
        ClientPool.release(first);
        assertTrue(first.stopped);
        assertNotSame(first, ClientPool.acquire("1", "127.0.0.1", 1));
    }

    @Test
    public void version2GetsTheLegacyClient() {
        assertTrue(ClientPool.acquire("2", "127.0.0.1", 1) instanceof LegacyPigeonClient);
        // A null version gets a different client type.
        assertTrue(!(ClientPool.acquire(null, "127.0.0.1", 1) instanceof LegacyPigeonClient));
    }
}

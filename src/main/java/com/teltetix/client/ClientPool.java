/*
 * Reference-counted cache of projector connections, one for each version, address and port.
 * acquire returns the existing connection for a matching key and raises its count, or builds a new
 * one with a count of one. release lowers the count and, at zero, drops the key and disconnects.
 * Both methods are static synchronized, so they share one lock on the class.
 */
package com.teltetix.client;

import android.os.Build;

import java.util.HashMap;

public class ClientPool {

    private static HashMap instanceCounts = new HashMap();
    private static HashMap clientsByKey = new HashMap();

    public ClientPool() {
    }

    // Protocol version "2" uses the legacy client; anything else gets a plain connection.
    public static synchronized ProjectorConnection acquire(String project_protocol_version, String ip, int port)
    {
        ClientKey key = new ClientKey(project_protocol_version, ip, port);
        // Synchronized, as image loads acquire and release from their own threads.
        ProjectorConnection client = (ProjectorConnection)clientsByKey.get(key);
        if(client == null)
        {
            // A null version skips both branches and falls through to the plain
            // ProjectorConnection below, so acquire(null, ip, port) still yields a connection.
            if(project_protocol_version != null)
                if(project_protocol_version.equals("2")) {
                    client = new LegacyPigeonClient(ip, port, Build.MODEL);
                } else {
                    client = new ProjectorConnection(ip, port);
                }

            if(client == null) {
                client = new ProjectorConnection(ip, port);

            }
            // release rebuilds the key from getVersion, getIp and getPort; those must give a key
            // equal to this one, or the map entry is not removed.
            client.version = project_protocol_version;
            clientsByKey.put(key, client);
            instanceCounts.put(client, Integer.valueOf(1));
        } else
        {
            int count = ((Integer)instanceCounts.get(client)).intValue();
            instanceCounts.put(client, Integer.valueOf(count + 1));
        }
        return client;
    }

    public static synchronized void release(ProjectorConnection client)
    {
        // The client must have come from acquire, because an unknown client has no count and
        // unboxing null throws NullPointerException. Two acquires give a count of 2; the first
        // release leaves 1, and the second disconnects.
        int count = ((Integer)instanceCounts.get(client)).intValue() - 1;
        if(count == 0)
        {
            clientsByKey.remove(new ClientKey(client.getVersion(), client.getIp(), client.getPort()));
            client.disconnect();
        } else
        {
            instanceCounts.put(client, Integer.valueOf(count));
        }
    }

}

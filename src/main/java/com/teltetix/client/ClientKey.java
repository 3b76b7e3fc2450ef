/*
 * Value key for a pooled connection, made of protocol version, host address and port, with
 * equality that tolerates null fields.
 */
package com.teltetix.client;

class ClientKey {

    ClientKey(String version, String ip, int port) {
        this.version = version;
        this.ip = ip;
        this.port = port;
    }

    public boolean equals(Object other)
    {
        if(this == other)
            return true;
        if(!(other instanceof ClientKey))
            return false;
        ClientKey _other = (ClientKey)other;
        if(port != _other.port)
            return false;
        // A null ip or version equals only another null, so keys built with a null version still
        // match each other.
        if(ip == null ? _other.ip != null : !ip.equals(_other.ip))
            return false;
        return version == null ? _other.version == null : version.equals(_other.version);
    }

    public int hashCode()
    {
        // Uses the same three fields as equals, so equal keys hash equally; with port 0 and both
        // strings null, 31 * 13330 = 413230, then 31 * 413230 = 12810130.
        int result = 31 * (port + 13330);
        result = 31 * (result + (ip == null ? 0 : ip.hashCode())) + (version != null ? version.hashCode() : 0);
        return result;
    }

    private String version;
    private String ip;
    private int port;
	
}

/*
 * Static wrappers over Connector that pass each URL through resolveUrl before opening it, so
 * streams and connections follow the same rewrites. Rewrites come from the public urlMappings
 * table, which callers fill. When that table is empty, every URL passes through unchanged.
 */
package app.crypto2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

public class ConnectionHelper {
    public static final Hashtable urlMappings = new Hashtable();
    public static final ConnectionHelper instance = new ConnectionHelper();
    /**
     * The same values as Connector.READ, WRITE and READ_WRITE.
     */
    public static final int READ = 1;  // Mode
    public static final int WRITE = 2;  // Mode
    public static final int READ_WRITE = 3;  // Mode

    // Rewrites the URL through urlMappings: an exact key first, then pattern keys
    private static String resolveUrl(String url) {
        Hashtable mappings = urlMappings;
        if (!mappings.isEmpty()) {
            // An exact key wins outright, before any pattern key is tried.
            if (mappings.containsKey(url)) {
                return (String) mappings.get(url);
            }
            // Hashtable enumeration order is unspecified, so when several pattern keys match a
            // URL, which one applies is not defined.
            Enumeration keys = mappings.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                // Only keys longer than one character that end with the decoded marker act as
                // patterns; any other key can match only exactly.
                if (key.length() <= 1 || !key.endsWith(StringDecoder.decryptString(""))) {
                    continue;
                }
                // Drops the key's final character, where the marker sits.
                String prefix = key.substring(0, key.length() - 1);
                // A prefix that also starts with the marker is searched anywhere in the URL after
                // that first character is removed. A match at index 0 is not accepted, because idx
                // must be positive.
                if (prefix.startsWith(StringDecoder.decryptString(""))) {
                    prefix = prefix.substring(1, prefix.length());
                    int idx = url.indexOf(prefix);
                    if (idx > 0) {
                        String value = (String) mappings.get(key);
                        // If the value starts with the marker, that first character is replaced by
                        // the URL text in front of the match.
                        if (value.startsWith(StringDecoder.decryptString(""))) {
                            value = new StringBuffer()
                                    .append(url.substring(0, idx))
                                    .append(value.substring(1)).toString();
                        }
                        // If the value ends with the marker, its last character is replaced by the
                        // URL text after the match. For example, URL "xAy" with inner prefix "A"
                        // keeps "x" in front and "y" behind.
                        if (value.endsWith(StringDecoder.decryptString(""))) {
                            value = new StringBuffer()
                                    .append(value.substring(0, value.length() - 1))
                                    .append(url.substring(idx + prefix.length()))
                                    .toString();
                        }
                        return value;
                    }
                } else {
                    // Here the URL must begin with the prefix. For example, URL "ab/c" with prefix
                    // "ab/" and a marker-ended value gives the value's head followed by "c".
                    if (url.startsWith(prefix)) {
                        String value = (String) mappings.get(key);
                        if (value.endsWith(StringDecoder.decryptString(""))) {
                            return new StringBuffer().append(value.substring(0, value.length() - 1))
                                    .append(url.substring(prefix.length())).toString();
                        }
                        return value;
                    }
                }
            }
        }
        // No key matched, so Connector receives the URL as given.
        return url;
    }

    public static DataInputStream openDataInputStream(String url) throws IOException {
        return Connector.openDataInputStream(resolveUrl(url));
    }

    public static DataOutputStream openDataOutputStream(String url) throws IOException {
        return Connector.openDataOutputStream(resolveUrl(url));
    }

    public static InputStream openInputStream(String url) throws IOException {
        return Connector.openInputStream(resolveUrl(url));
    }

    public static OutputStream openOutputStream(String url) throws IOException {
        return Connector.openOutputStream(resolveUrl(url));
    }

    public static Connection openConnection(String url) throws IOException {
        return Connector.open(resolveUrl(url));
    }

    public static Connection openConnection(String url, int mode) throws IOException {
        return Connector.open(resolveUrl(url), mode);
    }

    public static Connection openConnection(String url, int mode, boolean timeouts) throws IOException {
        return Connector.open(resolveUrl(url), mode, timeouts);
    }
}

package app.file;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bytes that can be read from the start any number of times.
 */
public interface DataSource {
    InputStream openStream() throws IOException;

    long size();
}

/*
 * Tests FileDataSource on a temporary file: reported size, repeatable reads, equality by path, and
 * null input giving null.
 */
package app.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileDataSourceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsTheFileAgainOnEachOpen() throws Exception {
        File file = folder.newFile("record.txt");
        // Written as UTF-8 the text is 10 bytes (two 3-byte characters, a space and the three
        // characters 5.8), and size must equal that byte count from file.length(), not the
        // character count.
        Files.write(file.toPath(), "血糖 5.8".getBytes(StandardCharsets.UTF_8));
        DataSource source = FileDataSource.fromFile(file);

        assertEquals(file.length(), source.size());
        // Two passes prove each openStream starts a fresh stream at the beginning of the file.
        for (int i = 0; i < 2; i++) {
            try (InputStream in = source.openStream()) {
                assertEquals("血糖 5.8", new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals(source, FileDataSource.fromFile(new File(file.getPath())));
        assertNull(FileDataSource.fromFile(null));
    }
}

package app.file;

import com.facebook.common.internal.Preconditions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件流
 * <p/>
 * <p> Instances of this class are immutable.
 */
public class FileDataSource implements DataSource {
    private final File file;

    /**
     * Creates a source for the file passed in.
     *
     * @param file
     */
    private FileDataSource(File file) {
        // fromFile filters out null, so file is non-null in every instance made there.
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public InputStream openStream() throws IOException {
        // Each call opens a new stream that the caller must close. It throws FileNotFoundException
        // if the file is missing.
        return new FileInputStream(file);
    }

    /**
     * @return File contains the input stream
     */
    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares File pathnames, not file contents.
        if (obj != null && obj instanceof FileDataSource) {
            FileDataSource other = (FileDataSource) obj;
            return file.equals(other.file);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return file.hashCode();
    }

    @Override
    public long size() {
        // File.length returns 0 for a missing file, so 0 does not prove the file is empty.
        return file.length();
    }

    /**
     * @param file
     * @return source created for that file or null if the file was null
     */
    public static FileDataSource fromFile(File file) {
        // Null in gives null out, so callers must check the result.
        return file != null ? new FileDataSource(file) : null;
    }
}

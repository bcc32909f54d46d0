package gk.skyblock.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.StandardCopyOption;

public class FileUtils {
    /**
     * Writes the stream to the file, replacing it, and makes the folders above it first.
     */
    public static void copyInputStreamToFile(InputStream inputStream, File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = inputStream) {
            java.nio.file.Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}

/*
 * Holds a file's name, path and timestamp, and turns its byte count into a short size label once,
 * when it is built.
 */
package app.config;

import java.util.Locale;

/**
 * Keeps name, path, timestamp and the size as text. size picks a unit at 1024, 1048576 and
 * 1073741824 bytes; 1536 gives 1.50 kB.
 */
public final class FileEntry {

    public final String name;
    public final String path;
    public final long timestamp;
    public final String size;

    public FileEntry(String name, String path, long timestamp, long size) {
        this.name = name;
        this.path = path;
        this.timestamp = timestamp;
        // The label uses the default locale, so in some locales the decimal separator is a comma,
        // for example "1,50 kB".
        Locale defaultLocale = Locale.getDefault();
        if (size < 1024) {
            // Sizes below 1024, including negative counts, are shown as whole bytes, for example
            // "512 B".
            this.size = String.format(defaultLocale, "%d B", size);
        } else if (size < 1048576) {
            this.size = String.format(defaultLocale, "%.2f kB", size / 1024.0);
        } else {
            // For 3221225472 bytes, d is 3072, so the GB branch below divides once more and gives
            // "3.00 GB".
            double d = size / 1024.0 / 1024.0;
            if (size < 1073741824) {
                this.size = String.format(defaultLocale, "%.2f MB", d);
            } else {
                this.size = String.format(defaultLocale, "%.2f GB", d / 1024.0);
            }
        }
    }
}

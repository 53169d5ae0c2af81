// Stand-in of pedepe_helper's program-folder, download and small utility functions; program folder = working directory.
package pedepe_helper;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import javafx.application.Platform;
import javafx.scene.control.ProgressBar;

public class AppPaths {
    public static String resolve(String path) {
        String local = FileUtil.localPath(path);
        return new File(local).isAbsolute() ? local : System.getProperty("user.dir") + "/" + local;
    }

    public static boolean isAdmin() {
        return Files.isWritable(Path.of(resolve("")));
    }

    public static void downloadFile(String url, String path) {
        try {
            download(url, path, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void download(String url, String path, ProgressBar bar) throws IOException {
        downloadWithProgress(url, path, bar, 0);
    }

    public static void downloadWithProgress(String url, String path, ProgressBar bar, int expectedSizeKb) throws IOException {
        URLConnection c = new URL(url).openConnection();
        double total = expectedSizeKb > 0 ? expectedSizeKb * 1024.0 : c.getContentLengthLong();
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(FileUtil.localPath(path))) {
            byte[] buf = new byte[65536];
            long done = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                if (bar != null && total > 0) {
                    double progress = Math.min(1, done / total);
                    Platform.runLater(() -> bar.setProgress(progress));
                }
            }
        }
    }

    public static void openUrl(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println(url);
    }

    public static String hash(String s) throws NoSuchAlgorithmException {
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static List<String> toLines(String s) {
        return new ArrayList<>(Arrays.asList(s.split("\n")));
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    public static int randomInt(int min, int maxIncluded) {
        return ThreadLocalRandom.current().nextInt(min, maxIncluded + 1);
    }

    public static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }
}

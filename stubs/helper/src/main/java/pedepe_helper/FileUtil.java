// Stand-in of pedepe_helper's file functions; '\' in a path is read as the separator, relative paths are taken from the working directory.
package pedepe_helper;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FileUtil {
    static String localPath(String path) {
        return path.replace('\\', '/');
    }

    public static boolean fileExists(String path) {
        return new File(localPath(path)).exists();
    }

    public static List<String> readLines(String path) {
        return readLines(path, "UTF-8");
    }

    public static List<String> readLines(String path, String charsetName) {
        try {
            return new String(Files.readAllBytes(Path.of(localPath(path))), Charset.forName(charsetName)).lines().collect(Collectors.toCollection(ArrayList::new));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static void writeLines(List<String> lines, String path) {
        writeLines(lines, path, "UTF-8");
    }

    public static void writeLines(List<String> lines, String path, String charsetName) {
        try {
            createDirectory(new File(localPath(path)).getAbsoluteFile().getParent());
            Files.write(Path.of(localPath(path)), lines, Charset.forName(charsetName));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void createDirectory(String path) {
        new File(localPath(path)).mkdirs();
    }

    public static void createFile(String path) {
        try {
            new File(localPath(path)).createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void resetFile(String path) {
        writeLines(List.of(), path);
    }

    public static void deleteFile(String path) {
        new File(localPath(path)).delete();
    }

    public static void deleteDirectory(String path) {
        delete(new File(localPath(path)));
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    public static void copyFile(String from, String to) throws IOException {
        Files.copy(Path.of(localPath(from)), Path.of(localPath(to)), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void renameFile(String from, String to) {
        new File(localPath(from)).renameTo(new File(localPath(to)));
    }

    public static List<File> listFiles(String path, boolean recursive, String extension) {
        return listFiles(path, recursive, extension, false);
    }

    public static List<File> listFiles(String path, boolean recursive, String extension, boolean createThreads) {
        try (Stream<Path> walk = Files.walk(Path.of(localPath(path)), recursive ? Integer.MAX_VALUE : 1)) {
            return (createThreads ? walk.parallel() : walk).filter(Files::isRegularFile).map(Path::toFile)
                    .filter(f -> extension.isEmpty() || f.getName().endsWith("." + extension))
                    .collect(Collectors.toCollection(ArrayList::new));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    public static List<File> listFolders(String path, boolean sortByName) {
        File[] folders = new File(localPath(path)).listFiles(File::isDirectory);
        List<File> list = new ArrayList<>(Arrays.asList(folders == null ? new File[0] : folders));
        if (sortByName) {
            list.sort(Comparator.comparing(File::getName));
        }
        return list;
    }
}

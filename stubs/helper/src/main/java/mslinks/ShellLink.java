// Stand-in of mslinks off Windows: the link is a text file whose first line names the target (read by stubs/bin/rundll32).
package mslinks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ShellLink {
    public static void createLink(String target, String link) throws IOException {
        Files.writeString(Path.of(link.replace('\\', '/')), target.replace('\\', '/') + "\n");
    }
}

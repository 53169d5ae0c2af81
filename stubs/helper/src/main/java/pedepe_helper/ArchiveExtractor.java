// Stand-in of pedepe_helper's RAR extraction, through junrar.
package pedepe_helper;

import com.github.junrar.Junrar;
import com.github.junrar.exception.RarException;
import java.io.IOException;

public class ArchiveExtractor {
    public static void extract(String archive, String targetFolder) throws IOException, RarException {
        Junrar.extract(FileUtil.localPath(archive), FileUtil.localPath(targetFolder));
    }
}

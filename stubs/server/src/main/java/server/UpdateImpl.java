// Stand-in for the update server's lanroria Update port: the versions listed in versions.txt of the data folder.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Each versions.txt line becomes one entry. Sizes round up to whole kilobytes, so a 1025-byte file
 * gives 2. A line without a file part leaves url null and size 0.
 */
@WebService(name = "Update", targetNamespace = "http://lanroRia/", serviceName = "Update", portName = "UpdatePort")
public class UpdateImpl {

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class VersionOnDto {
        int groesse;
        String name;
        String url;
        String version;
    }

    private final Path daten;
    private final String dateiUrl;

    public UpdateImpl(Path daten, String dateiUrl) {
        this.daten = daten;
        this.dateiUrl = dateiUrl;
    }

    /** One line "name;version;file" each; url and size (KB) of files/file when a file is named. */
    public List<VersionOnDto> getAktuelleVersionenZenroZo() {
        List<VersionOnDto> liste = new ArrayList<>();
        try {
            for (String zeile : Files.readAllLines(daten.resolve("versions.txt"))) {
                String[] teile = zeile.split(";");
                VersionOnDto v = new VersionOnDto();
                v.name = teile[0];
                v.version = teile[1];
                if (teile.length > 2) {
                    v.url = dateiUrl + teile[2];
                    v.groesse = (int) ((Files.size(daten.resolve("files").resolve(teile[2])) + 1023) / 1024);
                }
                liste.add(v);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return liste;
    }
}

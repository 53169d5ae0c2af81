package update;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import lanroria.Update_Service;
import lanroria.VersionOnDto;

/**
 * Fragt beim Update-Server die aktuellen Versionen ab; die WSDL-Adresse kommt aus der Einstellung zenrozo.update.wsdl
 */
public class UpdateClient {

    public static List<VersionOnDto> fetchVersions() throws MalformedURLException {
        // The system property replaces the built-in address; a malformed value throws
        // MalformedURLException before any request is sent.
        URL wsdl = new URL(System.getProperty("zenrozo.update.wsdl", "https://update-service.example:8445/ZenroZo_Update-war3/Update?wsdl"));
        return new Update_Service(wsdl).getUpdatePort().getAktuelleVersionenZenroZo();
    }
}

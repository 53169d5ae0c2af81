/*
 * JAXB data object for one map the game server lists through alleKarten2. With FIELD access the
 * private fields are bound directly, so the class needs no setters and offers getters only.
 */
package webservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Eine offizielle Minimap auf dem Server: Name (Kartenordner), Version, Download-Adresse, Kachelgroesse in Metern
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class MinimapVersionDto {

    private String name;
    private String version;
    private String url;
    private float tileSize;
    private boolean fehlerhaft;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public float getTileSize() {
        return tileSize;
    }

    public boolean isFehlerhaft() {
        return fehlerhaft;
    }
}

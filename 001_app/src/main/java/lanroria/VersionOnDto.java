package lanroria;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for versionOnDto complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "versionOnDto", propOrder = {
    "groesse",
    "name",
    "url",
    "version"
})
public class VersionOnDto {

    // Size of the download in KB, used for the progress bar.
    protected int groesse;
    // With field access, JAXB binds elements by field name and orders them by propOrder. Renaming
    // a field changes the XML it maps to.
    protected String name;
    protected String url;
    protected String version;

    public int getGroesse() {
        return groesse;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

}

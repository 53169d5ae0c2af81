package webservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Details eines Spielers vom Server: seine aktuelle Fahrt
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SpielerDetailsDto {

    /**
     * Trip text as sent with tripAktualisieren; FahrtTest expects "" once a trip ends.
     */
    private String trip;

    public String getTrip() {
        return trip;
    }
}

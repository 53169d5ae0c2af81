/*
 * JAXB data object for one entry of getSpielerpositionen. Its fields are bound directly, so it has
 * getters only.
 */
package webservices;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Position eines Spielers auf einer Karte: Geraete-ID, Anzeigename, Kachel, x/y in Metern, Drehung und Logo
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SpielerPositionDto {

    private String id;
    private String username;
    /**
     * kachel is the tile index in the map, and x and y are metres inside that tile. BusseTest
     * turns them into map metres as kachel % 2 * 300 + x on its 2 x 2 map.
     */
    private int kachel;
    private float x;
    private float y;
    private float rotation;
    private String logo;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public int getKachel() {
        return kachel;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRotation() {
        return rotation;
    }

    public String getLogo() {
        return logo;
    }
}

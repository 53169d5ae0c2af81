/*
 * JAX-WS interface for the game server's NavigationOne port. Each method is one remote operation,
 * and a caller gets a proxy for it from a Service built on the WSDL, as
 * SpielUeberwachungTest.server does with the NavigationOneService and NavigationOnePort names in
 * this namespace.
 */
package webservices;

import java.util.List;

import javax.jws.WebService;

/**
 * Port des Spielservers (document/literal wrapped); die Parameter heissen arg0, arg1, ...
 */
@WebService(name = "NavigationOne", targetNamespace = "http://webservices/")
public interface NavigationOne {

    void akzeptiereAgb(String hardwareId);

    void agbAblehnen(String hardwareId);

    void akzeptiereDatenschutzerklaerung(String hardwareId);

    boolean datenschutzerklaerungAkzeptiert(String hardwareId);

    List<MinimapVersionDto> alleKarten2();

    String geraeteZuruecksetzen(String keyOderUsername);

    boolean neuerUsername(String geraeteId, String username);

    String softwareAktivierenNeu(String email, String key, String ipHash);

    String softwareAktivierenSteam(String email, String steamId, String ipHash);

    String softwareAktiviert(String geraeteId, String hardwareId);

    List<SpielerDetailsDto> getAlleSpielerDetails(String geraeteId);

    /**
     * Returns one player's details, looked up by device id and user name. The tests read that
     * player's trip text from it.
     */
    SpielerDetailsDto getSpielerDetails(String geraeteId, String username);

    List<SpielerPositionDto> getSpielerpositionen(String karte);

    /**
     * kachel is a short on the wire, so callers cast the tile index, as in (short) 0.
     */
    void neuePosition(String geraeteId, String username, String karte, short kachel, float x, float y);

    void tripAktualisieren(String geraeteId, String karte, String trip);

    boolean mitAnderemGeraetEingeloggt(String geraeteId);
}

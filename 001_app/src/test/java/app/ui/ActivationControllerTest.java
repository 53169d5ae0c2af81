package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.jws.WebService;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import app.bus.NavigationSession;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import server.StandInServer;
import testhilfe.Fx;
import zenroZo.LocalizedTexts;

class ActivationControllerTest {

    /** Answers the activation with the code the test sets, as the game server's port would. */
    @WebService(name = "NavigationOne", targetNamespace = "http://webservices/")
    public static class Aktivierung {
        /**
         * volatile, because the test thread sets it and the endpoint's HTTP thread reads it.
         */
        static volatile String antwort;

        /**
         * Ignores all three arguments and returns the code the test last set.
         */
        public String softwareAktivierenNeu(String email, String key, String ipHash) {
            return antwort;
        }
    }

    static int port;

    @BeforeAll
    static void starten() throws IOException {
        Fx.leererProgrammordner();
        // Port 0 takes a free port; it is kept so the second test can restore the address.
        port = Fx.server(0);
        NavigationSession.getInstance().initNavigation();
        Fx.start();
    }

    @AfterAll
    static void stoppen() {
        StandInServer.stop();
    }

    @Test
    void kurzeMailUndAbgelehnterKey() {
        Fx.oeffne("formulare/ProduktAktivieren");
        Button aktivieren = Fx.knoten("buttonAktivieren");
        CheckBox einverstanden = Fx.knoten("checkbox");
        // Ticking the consent box is what enables Activate.
        Fx.run(einverstanden::fire);
        assertFalse(aktivieren.isDisabled());

        assertEquals(LocalizedTexts.getEnterEmailPrompt(), meldung("a@b.c"));
        assertEquals(LocalizedTexts.getInvalidInputMessage(), meldung("fahrer@example.org"));
    }

    @Test
    void verweigerungscodes() throws IOException {
        // Bound to loopback on a free port, with the default backlog.
        HttpServer antworter = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Published at /NavigationOne, the same path adresse writes into the endpoint address.
        Endpoint.create(new Aktivierung()).publish(antworter.createContext("/NavigationOne"));
        antworter.start();
        adresse(antworter.getAddress().getPort());
        Fx.oeffne("formulare/ProduktAktivieren");
        Fx.run(((CheckBox) Fx.knoten("checkbox"))::fire);
        try {
            // Codes 2, 3, 6 and 7 map to their messages, while an unknown answer such as "Server
            // gesperrt" must be shown as it is.
            Map<String, String> meldungen = Map.of("2", LocalizedTexts.getKeyOverlimitMessage(),
                    "3", LocalizedTexts.getLicenseAlreadyRegisteredMessage(), "6", LocalizedTexts.getSteamEmailMismatchMessage(),
                    "7", LocalizedTexts.getLicenseExistsForEmailMessage(), "Server gesperrt", "Server gesperrt");
            for (Map.Entry<String, String> code : meldungen.entrySet()) {
                Aktivierung.antwort = code.getKey();
                // The code is passed as the assertion message, so a failure names the reply that
                // caused it.
                assertEquals(code.getValue(), meldung("fahrer@example.org"), code.getKey());
            }
        } finally {
            adresse(port);
            antworter.stop(0);
        }
    }

    /** Points the program's port at the server on that local port. */
    private static void adresse(int p) {
        ((BindingProvider) NavigationSession.getInstance().getNavigationOne()).getRequestContext()
                .put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, "http://127.0.0.1:" + p + "/NavigationOne");
    }

    /** Types the e-mail, presses Activate and returns the message shown (header and content), closing it. */
    private static String meldung(String email) {
        TextField mail = Fx.knoten("textfieldEmail");
        Button aktivieren = Fx.knoten("buttonAktivieren");
        Node form = Fx.knoten("form");
        // The form is disabled while a request runs, so the next input waits until the previous
        // one is done.
        Fx.warte(() -> !form.isDisabled(), 5000, "Formular frei");
        // Queued with runLater, since Activate opens a dialog that the test thread must pick up.
        Platform.runLater(() -> {
            mail.setText(email);
            aktivieren.fire();
        });
        DialogPane dialog = Fx.dialog(10000);
        // Header and content are joined, so a message may sit in either part.
        String text = Fx.call(() -> dialog.getHeaderText() + dialog.getContentText());
        Fx.antworte(dialog, ButtonType.OK);
        return text;
    }
}

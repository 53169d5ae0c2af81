/*
 * Returns user-interface strings in German, Polish or English, chosen on each call from the
 * language code held by GamePaths: "deu" gives German, "pol" gives Polish and any other code gives
 * English. Nothing is cached, so once AppConfig.setLanguage has passed a new code to GamePaths,
 * every later call returns text in that language.
 */
package app.bus;

import model.GamePaths;

/**
 * the attributes of this class contain strings for the user interface
 *
 */
public class UiTexts {

    /**
     * Every getter in this class follows this pattern, and a code such as "eng" or "fra" falls
     * through to the English branch.
     */
    public static String getShowStopText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Haltestelle anzeigen";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Przewiń do przystanku";
        } else {
            return "Show bus stop";
        }
    }
    
    public static String getChooseStopText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "Wähle eine Haltestelle";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Wybierz przystanek";
        } else {
            return "Choose a bus stop";
        }
    }
    
    /**
     * The German and English labels end with a space after the colon and the Polish one does not,
     * so text appended to the Polish label sits directly against the colon.
     */
    public static String getStopLabel() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Haltestelle: ";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Przystanek:";
        } else {
            return "Bus stop: ";
        }
    }
    
    public static String getDetachedMapText() {                
        if(GamePaths.getLanguage().equals("deu")) {
            return "Karte in separatem Fenster";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Mapa w oddzielnym oknie";
        } else {
            return "Map in detached window";
        }
    }
    
    public static String getTransparencyText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Transparenz";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Przezroczystość";
        } else {
            return "Transparency";
        }
    }
    
    /**
     * In English this returns the same text as getShowStopText, while the German and Polish texts
     * differ from that method's.
     */
    public static String getShowStopMenuText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "Zeige Haltestelle";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Pokaż przystanek";
        } else {
            return "Show bus stop";
        }
    }
    
    public static String getOpenSettingsText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "Einstellungen öffnen";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Otwórz ustawienia";
        } else {
            return "Open settings";
        }
    }
    
    /**
     * The application name is the same in all three texts; only the surrounding words change.
     */
    public static String getCloseOmniText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "ZenroZo beenden";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Zamknij ZenroZo";
        } else {
            return "Close ZenroZo";
        }
    }
    
    public static String getCloseMinimapText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "Karte schließen";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Zamknij minimapę";
        } else {
            return "Close minimap";
        }
    }
    
    public static String getShowAllStopsText() {    
        if(GamePaths.getLanguage().equals("deu")) {
            return "Alle Haltestellen anzeigen";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Pokaż wszystkie przystanki";
        } else {
            return "Show all stops";
        }
    }
    
    public static String getNotInServiceText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Betriebsfahrt";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Wyłączony z eksploatacji";
        } else {
            return "Not in service";
        }
    }
    
    public static String getLoadingMinimapText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Minimap lädt...";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Ładowanie minimapy...";
        } else {
            return "Loading minimap...";
        }
    }
    
    /**
     * Polish and English return the same word; only German differs.
     */
    public static String getMenuText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Menü";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Menu";
        } else {
            return "Menu";
        }
    }
    
    public static String getChangeMapText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Größe / Position der Karte ändern";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Zmień rozmiar / położenie mapy";
        } else {
            return "Change size / position of the map";
        }
    }
    
    /**
     * The Polish text is abbreviated, while the German and English texts are written out in full.
     */
    public static String getRefreshRateText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Aktualisierungsrate";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Częst. odśw.";
        } else {
            return "Refresh rate";
        }
    }
    
    public static String getRotateText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Automatische Rotation";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Obróć automatycznie";
        } else {
            return "Rotate automatically";
        }
    }
    
    public static String getOnlineModeText() {        
        if(GamePaths.getLanguage().equals("deu")) {
            return "Online Modus";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Tryb online";
        } else {
            return "Online mode";
        }
    }
    
    /**
     * Returns a single word with no punctuation in every language.
     */
    public static String getErrorText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Fehler";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Błąd";
        } else {
            return "Error";
        }
    }
    
    /**
     * The map name is inserted unchanged, so "Harbour" gives "The map Harbour is not compatible."
     * in English.
     */
    public static String getIncompatibleMapText(String mapname) {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Die Karte " + mapname + " ist nicht kompatibel.";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Mapa  " + mapname + "  nie jest kompatybilna.";
        } else {
            return "The map " + mapname + " is not compatible.";
        }
    }
    
    public static String getAddToMenuHintText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Du kannst sie im ZenroZo Hauptmenü hinzufügen.";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Możesz to dodać w menu głównym Omni Navigation.";
        } else {
            return "You can add it in the ZenroZo main menu.";
        }
    }
    
    public static String getCompanyLogoText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Betriebs-Logo";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Logo firmy";
        } else {
            return "Logo of the company";
        }         
    }
    
    /**
     * German and English return the same text; only Polish differs.
     */
    public static String getAutoScrollText() {
        if(GamePaths.getLanguage().equals("deu")) {
            return "Auto Scroll";
        } else if(GamePaths.getLanguage().equals("pol")) {
            return "Automatyczne przewijanie";
        } else {
            return "Auto Scroll";
        }         
    }
}

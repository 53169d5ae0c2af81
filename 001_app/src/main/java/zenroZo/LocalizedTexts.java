/*
 * Supplies the program's user-facing text in the language set in AppConfig. Each static method
 * reads AppConfig.getLanguage(), walks an if-else chain comparing it with String.equals to short
 * codes such as "deu", "cz", "pol", "rus" and "nl", and returns the matching literal. A code that
 * no branch lists falls through to the final else, which holds the English text; this includes a
 * code that differs only in letter case. So for any non-null language every method returns a
 * non-null string. No state is kept, and each call reads the language again, so a change in
 * AppConfig shows on the next call and callers may use the methods in any order.
 */
package zenroZo;

import app.bus.AppConfig;

/**
 * Holds only static methods and no fields, so nothing is carried between calls. Inside one method,
 * getLanguage is called again for each condition tested before a match. A null language makes the
 * first equals call throw NullPointerException. Below, "the five codes" means deu, cz, pol, rus
 * and nl. A language is added by giving its code a branch in every method that should translate; a
 * method without that branch keeps returning its English text.
 */
public class LocalizedTexts {

	/**
	 * Settings heading for deu, cz, pol and nl. rus has no branch here, so it receives "Settings",
	 * the same as any unlisted code.
	 */
	public static String getSettingsTitle() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Einstellungen";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Nastavení";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Ustawienia";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Instellingen";
		} else {
			return "Settings";
		}
	}

	/**
	 * Handles deu, pol, rus and nl. The deu branch returns the same word as the English fallback.
	 * cz has no branch here and also ends in the fallback.
	 */
	public static String getSupportLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Support";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wsparcie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Помощь";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Ondersteuning";
		} else {
			return "Support";
		}
	}

	/**
	 * Covers the five codes. Any other value, including an upper-case "DEU", fails each
	 * case-sensitive equals test and gets "Imprint".
	 */
	public static String getImprintLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Impressum";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Autoři";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wydawca";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Печать";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Afdruk";
		} else {
			return "Imprint";
		}
	}

	/**
	 * Prompt asking the user to choose the install folder named in the text. The five codes are
	 * translated and every other code gets the English sentence.
	 */
	public static String getDirectoryPrompt() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Wähle den Pfad, in dem du OMSI 2 installiert hast.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Vyber složku, kde je nainstalované OMSI 2";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wybierz folder, gdzie OMSI 2 jest zainstalowane.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Выберите папку где установлен ваш OMSI 2";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Kies de map waar OMSI 2 is geinstalleerd.";
		} else {
			return "Choose the directory where OMSI 2 is installed.";
		}
	}

	/**
	 * Caption for confirming the settings and moving on. It tests the same five codes in the same
	 * order as the prompt above, so both texts switch language together.
	 */
	public static String getConfirmSettingsButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Einstellungen bestätigen und fortfahren";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Potvrdit nastavení a pokračovat";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Zapisz ustawienia i kontynuuj";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Подтвердить настройки и продолжить";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Bevestig de instellingen en ga verder";
		} else {
			return "Confirm settings and continue";
		}
	}

	/**
	 * Success text for a folder check. It and getPathInvalidMessage test the same five codes in
	 * the same order. The caller decides which of the two is shown; this method only selects the
	 * wording.
	 */
	public static String getPathValidMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Der Pfad ist gültig!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Složka je správná";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Katalog jest poprawny";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Папка действительна!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De map is geldig!";
		} else {
			return "The directory is valid!";
		}
	}

	/**
	 * Failure counterpart of getPathValidMessage, using the same language test. Any unlisted code
	 * receives "The directory is invalid!".
	 */
	public static String getPathInvalidMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Der Pfad ist ungültig!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Složka není správná";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Katalog jest niepoprawny!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Папка не действительна!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De map is niet geldig!";
		} else {
			return "The directory is invalid!";
		}
	}

	/**
	 * Says that administrator rights are needed. The text is chosen purely by language code;
	 * nothing here checks the rights the process actually has.
	 */
	public static String getAdminRequiredMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Du musst die Software immer als Administrator starten!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Vždy zapínej program jako správce.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Program ten wymaga uruchomienia z prawami administratora.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Эта программа должна быть запущена от имени администратора.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Dit programma moet als administartor uitgevoerd worden.";
		} else {
			return "This program requires to be run as administrator.";
		}
	}

	/**
	 * Introduction that ends by pointing to "the following steps". The numbered step texts
	 * beginning with "1.", "2." and "3." come from separate methods, each picked by its own
	 * language test.
	 */
	public static String getMinimapStepsIntro() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Um für eine weitere Karte eine Minimap zu erstellen und sie mit ZenroZo kompatibel zu machen, musst du folgende Schritte durchführen.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pro vytvoření minimapy pro tvojí vlastní mapu a vytvoření ji kompatibilní s ZenroZo stačí následovat tyto kroky.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aby stworzyć minimapę dla własnej mapy i uczynić ją kompatybilną z ZenroZo, wystarczy wykonać następujące kroki.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Чтобы создать миникарту для вашей собственной карты и сделать ее совместимой с ZenroZo, вам просто нужно выполнить следующие шаги.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Om een minimap voor uw eigen kaart te maken en deze compatibel te maken met ZenroZo, hoeft u alleen de volgende stappen uit te voeren.";
		} else {
			return "To create a minimap for your own map and make it compatible to ZenroZo, you just have to perform the following steps.";
		}
	}

	/**
	 * Step text beginning "1.". The option name sits in escaped double quotes (\"...\"), which
	 * become plain quote marks in the returned string. The cz branch keeps the option name in
	 * English.
	 */
	public static String getStepOneLoadMap() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "1. Starte den OMSI-Editor und lade dort die gewünschte Karte. Die Option \"Beim Start gesamte Karte laden\" wird automatisch aktiviert.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "1. Spusť OMSI-Editor a načti vybranou mapu. V nastavení musí být zaškrnuto \"Load whole map at start\".";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "1. Uruchom edytor OMSI i załaduj żądaną mapę. Opcja \"Wczytaj całą mapę na starcie\" zostanie aktywowana automatycznie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "1. Запустите OMSI-редактор и загрузите нужную карту. Опция \"загрузить всю карту при запуске\" будет активирована автоматически.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "1. Start de OMSI-Editor en laad de gewenste kaart. De optie \"Laad hele kaart bij start\" wordt automatisch geactiveerd.";
		} else {
			return "1. Start the OMSI-Editor and load the desired map. The option \"Load whole map at start\" will be activated automatically.";
		}
	}

	/**
	 * Caption for launching the editor named in the text. The five codes are translated and "Start
	 * OMSI-Editor" is returned otherwise.
	 */
	public static String getStartEditorLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "OMSI-Editor starten";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Zapnout OMSI editor";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Uruchom edytor OMSI";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Запуск OMSI-Редактор";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start de OMSI-Editor";
		} else {
			return "Start OMSI-Editor";
		}
	}

	/**
	 * Short wait notice. The deu and cz texts say the start may take a moment, while pol, rus, nl
	 * and the English fallback ask the user to wait.
	 */
	public static String getStartingMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Der Start kann einen Moment dauern.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Načítání může chvíli trvat.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Uruchamianie. Proszę czekać.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Запуск. Пожалуйста ждите.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Aan het starten. Een ogenblik Geduld a.u.b";
		} else {
			return "Starting. Please wait a moment.";
		}
	}

	/**
	 * Step "2." of the minimap procedure. The tab and button names stay in English inside escaped
	 * quotes in every branch, so they read the same whatever the language.
	 */
	public static String getStepTwoCreateRoadmap() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "2. Klicke im Editor im Tab \"Tile\" auf den Button \"Create Roadmap\". Warte bis der Vorgang komplett abgeschlossen wurde.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "2. Klikni v editoru na záložku \"Tile\" a poté na \"Create Roadmap\". Poté počkej, než se generování mapy dokončí.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "2. Kliknij w edytorze na zakładkę \"Tile\" na przycisk \"Create Roadmap\". Poczekaj, aż edytor zakończy ładowanie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "2. Нажмите в редакторе вкладку \"Tile\" На кнопку \"Create roadmap\". Ждите пока редактор не закончит создание дорожной карты.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "2. Klik in de editor in het tabblad \"Tile\" op de knop \"Create Roadmap\". Wacht tot de editor klaar is met laden.";
		} else {
			return "2. Click in the editor in the tab \"Tile\" on the button \"Create Roadmap\". Wait until the editor has finished loading.";
		}
	}

	/**
	 * Step "3.". The deu and cz texts ask for a click on Start, the others on "the button below".
	 * The cz literal ends with a space, which stays part of the returned value.
	 */
	public static String getStepThreeChooseMap() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "3. Wähle die Karte hier aus und klicke dann auf Start.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "3. Vyber zde mapu ze seznamu a klikni na Start. ";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "3. Wybierz mapę tutaj i kliknij przycisk poniżej.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "3. Выберите карту здесь и нажмите кнопку ниже.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "3. Kies hier de kaart en klik op de onderstaande knop.";
		} else {
			return "3. Choose the map here and click the button below.";
		}
	}

	/**
	 * Introduction to converting the current map. Like the minimap introduction, it ends by
	 * referring to steps that other methods return as separate strings.
	 */
	public static String getConvertMapIntro() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Um die aktuelle Karte in eine OMSI 2 Map zu konvertieren und so kompatibel zum Advanced Omnibus Driver zu machen, musst du  einfach die folgenden Schritte durchführen.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pro zkonvertování aktuální mapy do OMSI 2 kvůli kompatibilitě s Advanced Omnibus Driver musíš splnit následující kroky.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aby przekonwertować aktualną mapę na mapę OMSI 2 i zapewnić jej zgodność ze sterownikiem Advanced Omnibus, wystarczy wykonać następujące czynności.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Чтобы преобразовать фактическую карту в карту OMSI 2 и сделать ее совместимой с Advanced Omnibus Driver, вам просто нужно выполнить следующие шаги.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Om de daadwerkelijke kaart om te zetten in een OMSI 2-kaart en deze compatibel te maken met de Advanced Omnibus Driver, hoeft u alleen de volgende stappen uit te voeren.";
		} else {
			return "To convert the actual map to an OMSI 2 Map and make it compatible to the Advanced Omnibus Driver, you just have to perform the following steps.";
		}

	}

	/**
	 * Caption for moving to the next page. The five codes are translated and "Next" is returned
	 * otherwise.
	 */
	public static String getNextButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Weiter";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Další";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Dalej";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Следующий";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Volgende";
		} else {
			return "Next";
		}
	}

	/**
	 * Step "1." of the conversion procedure. Only the deu text adds that the dialog which appears
	 * is in English; the other branches leave that out.
	 */
	public static String getStepOneStartEditor() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "1. Starte den OMSI-Editor. Es erscheint ein englischer Auswahl-Dialog, ob du die zuletzt verwendete Karte laden möchtest. Klicke auf Yes.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "1. Spusť OMSI-Editor. Jakmile vyskočí okno s načtěním mapy, klikni na Ano.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "1. Uruchom edytor OMSI. Pojawi się okno dialogowe z pytaniem, czy chcesz załadować ostatnią mapę. Kliknij Tak.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "1. Запустите OMSI-редактор. Появится диалоговое окно с вопросом, Хотите ли вы Загрузить последнюю карту. Нажмите Кнопку Да.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "1. Start de OMSI-Editor. Er verschijnt een dialoogvenster waarin u wordt gevraagd of u de laatste kaart wilt laden. Klik op Ja.";
		} else {
			return "1. Start the OMSI-Editor. A dialog appears, asking whether you want to load the last map. Click Yes.";
		}
	}

	/**
	 * Step "2.". The save shortcut is written Ctrl + S in most branches, Strg + S for deu and Ctrl
	 * S for pol, each inside its literal.
	 */
	public static String getStepTwoSave() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "2. Speichere die geladene Map (Strg + S). Wenn gefragt wird, ob die Map zu einer OMSI 2 Map konvertiert werden soll, dann klicke auf Ja.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "2. Ulož mapu (Ctrl + S). Pokud se OMSI ptá, zda chceš zkonvertovat, klikni na Ano.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "2. Zapisz załadowaną mapę (Ctrl S). Kiedy OMSI zapyta ciebie o skopiowanie mapy do OMSI 2 Map, naciœnij tak.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "2. сохраните загруженную карту (Ctrl + S). Когда OMSI попросит вас преобразовать карту в карту OMSI 2, Нажмите кнопку Да.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "2. Sla de geladen kaart op (Ctrl + S). Als OMSI u vraagt om de kaart naar een OMSI 2-kaart te converteren, klikt u op Ja.";
		} else {
			return "2. Save the loaded map (Ctrl + S). When OMSI asks you to convert the map to an OMSI 2 Map, click yes.";
		}
	}

	/**
	 * Step "3.". deu points to a button labeled Weiter, the word getNextButton returns for deu,
	 * while the other branches speak of the button below.
	 */
	public static String getStepThreeQuit() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "3. Beende den OMSI-Editor wieder und klicke unten auf Weiter.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "3. Zavři editor a klikni na tlačítko dole";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "3. Zamknij edytor OMSI i kliknij przycisk poniżej.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "3. Выйти из OMSI-Редактора и нажать кнопку ниже.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "3. Sluit de OMSI-Editor en klik de onderstaande knop.";
		} else {
			return "3. Quit the OMSI-Editor and click the button below.";
		}
	}

	/**
	 * Every branch except rus returns the same word "Start". A new code that should show "Start"
	 * therefore needs no branch here.
	 */
	public static String getStartButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Start";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Start";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Start";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Старт";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start";
		} else {
			return "Start";
		}
	}

	/**
	 * Only deu is tested. Every other code, including cz, pol, rus and nl, gets "Line".
	 */
	public static String getLineLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Linie";
		} else {
			return "Line";
		}
	}

	/**
	 * Error dialog title. The five codes are translated, and every other code, such as hun, frz or
	 * prt, receives "Error!".
	 */
	public static String getErrorTitle() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Fehler!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Chyba!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Błąd!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "B³¹d!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ошибка!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Fout!";
		} else {
			return "Error!";
		}
	}

	/**
	 * Separator placed between a label and its value. deu, cz and the fallback return a colon
	 * followed by a space, while pol, rus and nl return a bare colon.
	 */
	public static String getColonSeparator() {
		if (AppConfig.getLanguage().equals("deu")) {
			return ": ";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return ": ";
		} else if (AppConfig.getLanguage().equals("pol")) {
			// Worked example: joining "Label", this result and "X" gives "Label:X" for pol, rus
			// and nl, but "Label: X" for deu, cz and any unlisted code.
			return ":";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return ":";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return ":";
		} else {
			return ": ";
		}
	}

	/**
	 * Label for an e-mail address field. The five codes are translated and "E-mail address" goes
	 * to the rest.
	 */
	public static String getEmailAddressLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "E-Mail Adresse";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Emailová adresa";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Adres e-mail";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "E-mail адрес";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "E-Mail Adres";
		} else {

			return "E-mail address";
		}
	}

	/**
	 * Asks for an e-mail address. cz has no branch here, so it receives the English prompt, like
	 * any unlisted code.
	 */
	public static String getEnterEmailPrompt() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Gib deine E-Mail Adresse an.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wpisz swój adres e-mail.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Введите ваш e-mail адрес.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Vul je E-mail adres in.";
		} else {
			return "Enter your e-mail address.";
		}
	}

	/**
	 * Text shown when no purchase is linked to an address. As in the prompt above, cz is left to
	 * the English fallback.
	 */
	public static String getNoPurchaseMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Es gibt keinen Kauf, der mit dieser E-Mail Adresse verknüpft wurde.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Z tym adresem e-mail nie jest powiązany żaden zakup.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нет никакой покупки, связанной с этим адресом электронной почты.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Er is geen aankoop voor dit e-mail adres gevonden.";
		} else {
			return "There is no purchuase linked with this e-mail address.";
		}
	}

	/**
	 * Says the keys are being sent by e-mail and suggests checking the spam folder. deu, pol, rus
	 * and nl are translated; cz falls back to English.
	 */
	public static String getKeysSentMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Deine Keys werden dir jetzt an deine E-Mail Adresse zugeschickt. Dies kann ein paar Minuten dauern. Sieh gegebenenfalls auch im Spam Ordner nach.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Klucze są wysyłane na Twój adres e-mail. Może to potrwać kilka minut. W razie potrzeby zajrzyj również do folderu ze spamem.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ключи будут отправлены на ваш электронный адрес. Это может занять несколько минут. Посмотрите также в вашей папке со спамом, если ";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De sleutels worden naar uw e-mailadres gestuurd. Dit kan enkele minuten duren. Kijk indien nodig ook in uw spamfolder.";
		} else {
			return "The keys are sent to your email address. This can take a few minutes. Look also in your spam folder, if necessary.";
		}
	}

	/**
	 * Message for a key tied to too many installations. Each of the six returns embeds the same
	 * support address in its literal, so changing that address means editing every branch.
	 */
	public static String getKeyOverlimitMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Dieser Key wurde mit zu vielen verschiedenen OMSI Installationen verknüpft! Besuche zum Zurücksetzen publisher.example/support.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Tento klič je spojen s příliš mnoha instalacemi OMSI! Visit publisher.example/support to reset.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Klucz jest powiązany ze zbyt wieloma różnymi instalacjami OMSI! Odwiedź publisher.example/support, aby zresetować.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ключ связан со слишком большим количеством различных установок OMSI! Зайдите на publisher.example/support для сброса.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De sleutel is gekoppeld aan te veel verschillende OMSI-installaties! Bezoek publisher.example/support om te resetten.";
		} else {
			return "The key is linked with too many different OMSI installations! Visit publisher.example/support to reset.";
		}
	}

	/**
	 * Label for a lifetime license. The five codes are translated.
	 */
	public static String getLifetimeLicenseLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Lebenslange Lizenz";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Doživotní licence";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Dożywotnia licencja";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Пожизненная лицензия";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Levenslange licentie";
		} else {
			return "Lifetime license";
		}
	}

	/**
	 * Here pol is tested before cz, unlike most methods. Each code can equal only one literal, so
	 * the order of the tests does not change the result.
	 */
	public static String getCareerModeLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Karrieremodus";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Tryb kariery";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Mód kariéry";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Режим карьеры";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Carriere modus";
		} else {
			return "Career mode";
		}
	}

	/**
	 * Text for a user name that is already in use. Whether a name is taken is not decided here;
	 * this only selects the wording.
	 */
	public static String getUsernameTakenMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Dieser Username ist leider schon vergeben!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Toto jmeno jiz někdo používá!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nazwa gracza jest już zajęta!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Это имя пользователя уже используется!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Deze gebruikersnaam is al in gebruik!";
		} else {
			return "This username is already in use!";
		}
	}

	/**
	 * Database connection failure text. Only the deu branch also asks the user to check the
	 * internet connection. The nl literal ends with a space that is kept in the result.
	 */
	public static String getNoDatabaseMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Keine Verbindung zur Datenbank! Bitte versuche es gleich erneut. Stelle sicher, dass du mit dem Internet verbunden bist.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Žádné spojení k databázi! Zkus to znovu.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Brak połączenia z bazą! Prosimy spróbować ponownie za kilka minut.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нет подключения к базе данных! Пожалуйста, попробуйте еще раз.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Geen database Verbinding! Probeer het opnieuw a.u.b. ";
		} else {
			return "No database connection! Please try again.";
		}
	}

	/**
	 * Title for hint dialogs. The nl branch returns the same "Hint" as the English fallback.
	 */
	public static String getHintTitle() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Hinweis";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Tip";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wskazówka";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Подсказка";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Hint";
		} else {
			return "Hint";
		}
	}

	/**
	 * Affirmative answer label. Together with getNoLabel it forms a pair that tests the same five
	 * codes in the same order, so both captions switch language together.
	 */
	public static String getYesLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Ja";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Ano";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Tak";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Да";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Ja";
		} else {
			return "Yes";
		}
	}

	/**
	 * Negative answer label, paired with getYesLabel. Any unlisted code gets "No".
	 */
	public static String getNoLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Nein";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Ne";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нет";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Nee";
		} else {
			return "No";
		}
	}

	/**
	 * Generic text for invalid input. The method does no validation itself; it only picks the
	 * language.
	 */
	public static String getInvalidInputMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Deine Eingabe ist ungültig!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Zadání není správné!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wprowadzono niepoprawne dane!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ваш ввод недействителен!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Uw invoer is ongeldig!";
		} else {
			return "Your input is invalid!";
		}
	}

	/**
	 * Label for managing rank and lines. The five codes are translated.
	 */
	public static String getManageRankLinesLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Rang und Linien verwalten";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Správa hodností a linek";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Zarządzaj rangą i liniami";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Управление рангом и линиями";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Beheer rang en lijnen";
		} else {
			return "Manage rank and lines";
		}
	}

	/**
	 * First of a run of vehicle-part labels: blinkers, lights, wiper, heater, electronics and
	 * doors. Each method in the run tests the five codes in the same order and falls back to
	 * English.
	 */
	public static String getLeftBlinkerLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Blinker links";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Levý blinkr";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Lewy kierunkowskaz";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Левый поворотник";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Linker Kniperlicht";
		} else {
			return "Left blinker";
		}
	}

	/**
	 * Right-side counterpart of getLeftBlinkerLabel. Any unlisted code gets "Right blinker".
	 */
	public static String getRightBlinkerLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Blinker rechts";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pravý blinkr";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Prawy kierunkowskaz";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Правый поворотник";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Rechter knipperlicht";
		} else {
			return "Right blinker";
		}
	}

	/**
	 * Label for the left front light, paired with getRightHeadlightLabel below.
	 */
	public static String getLeftHeadlightLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Linkes Vorderlicht";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Levé přední světlo";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Lewe światło przednie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Левая передняя фара";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Linker koplamp";
		} else {
			return "Left headlight";
		}
	}

	/**
	 * Label for the right front light. Any code outside the five gets "Right headlight".
	 */
	public static String getRightHeadlightLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Rechtes Vorderlicht";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pravé přední světlo";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Prawe światło przednie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Правая передняя фара";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Rechter koplamp";
		} else {
			return "Right headlight";
		}
	}

	/**
	 * Label for the left rear light, paired with getRightTaillightLabel.
	 */
	public static String getLeftTaillightLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Linkes Rücklicht";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Levé zadní světlo";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Lewe tylne światło";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Левая задняя фара";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Linker achterlicht";
		} else {
			return "Left taillight";
		}
	}

	/**
	 * Label for the right rear light. Unlisted codes get "Right taillight".
	 */
	public static String getRightTaillightLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Rechtes Rücklicht";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pravé zadní světlo";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Prawe tylne światło";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Правая задняя фара";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Rechter achterlicht";
		} else {
			return "Right taillight";
		}
	}

	/**
	 * Wiper label. The five codes are translated.
	 */
	public static String getWindshieldWiperLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Scheibenwischer";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Stěrače";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wycierzaczki";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Стеклоочиститель";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Ruitenwisser";
		} else {
			return "Windshield wiper";
		}
	}

	/**
	 * Heater label. The five codes are translated and "Heater" goes to the rest.
	 */
	public static String getHeaterLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Heizung";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Topení";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Ogrzewanie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Обогреватель";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Kachel";
		} else {
			return "Heater";
		}
	}

	/**
	 * Electronics label. The five codes are translated.
	 */
	public static String getElectronicsLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Elektronik";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Elektronika";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Elektryka";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Электроника";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Elektronica";
		} else {
			return "Electronics";
		}
	}

	/**
	 * Front door label, paired with getRearDoorLabel, which tests the same codes.
	 */
	public static String getFrontDoorLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Tür vorne";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Přední dveře";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Przednie drzwi";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Передняя дверь";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voordeur";
		} else {
			return "Front door";
		}
	}

	/**
	 * Rear door label, the last of the vehicle-part run.
	 */
	public static String getRearDoorLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Tür hinten";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Zadní dveře";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Tylne drzwi";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Задняя дверь";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Achterdeur";
		} else {
			return "Rear door";
		}
	}

	/**
	 * Save button caption. The five codes are translated.
	 */
	public static String getSaveButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Speichern";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Uložit";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Zapisz";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Сохранить";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Opslaan";
		} else {
			return "Save";
		}
	}

	/**
	 * Text stating the allowed user name length. The range 0 to 16 appears as fixed words in each
	 * of the six literals, and nothing in this class checks a name against it. A changed limit
	 * must be written into every branch for the texts to agree.
	 */
	public static String getUsernameLengthMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Der Username muss zwischen 0 und 16 Zeichen enthalten!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Uživatelské jméno musí obsahovat 0 až 16 znaků!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nazwa użytkownika musi zawierać od 0 do 16 znaków!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Имя пользователя должно содержать от 0 до 16 символов!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De gebruikersnaam moet tussen de 0 en 16 karakters bevatten!";
		} else {
			return "The username has to contain between 0 and 16 characters!";
		}
	}

	/**
	 * Status text shown while looking for updates. The rus literal uses four dots with no spaces,
	 * where the others use spaced dots.
	 */
	public static String getSearchingUpdatesMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Es wird nach Aktualisierungen gesucht . . .";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Vyhledávám aktualizace . . .";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wyszukiwanie aktualizacji . . .";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Поиск обновлений....";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Zoeken naar updates . . .";
		} else {
			return "Searching for updates . . .";
		}
	}

	/**
	 * Only deu is translated. Every other code, cz, pol, rus and nl included, gets the English
	 * status.
	 */
	public static String getCheckingOmsiMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "OMSI wird überprüft . . .";
		} else {
			return "Checking OMSI . . .";
		}
	}

	/**
	 * Like the check status above, this knows only deu and gives every other code the English
	 * text.
	 */
	public static String getDownloadingJavaMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Java wird heruntergeladen . . .";
		} else {
			return "Downloading Java . . .";
		}
	}

	/**
	 * Status text while logging in. The five codes are translated.
	 */
	public static String getLoginMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Einloggen . . .";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Přihlašování . . .";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Logowanie . . .";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Логин . . .";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Inloggen . . .";
		} else {
			return "Login . . .";
		}
	}

	/**
	 * Text saying the named program could not be launched and must be started by hand. The five
	 * codes are translated.
	 */
	public static String getOmsiStartFailedMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "OMSI 2 konnte nicht gestartet werden. Starte es manuell!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "OMSI 2 nemůže být spuštěno. Spusť ho manuálně!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nie można uruchomić OMSI 2. Prosimy uruchomić OMSI 2 ręcznie!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "OMSI 2 не удалось запустить. Пожалуйста, запустите его вручную!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "OMSI 2 kan niet worden gestart. Start het alstublieft handmatig!";
		} else {
			return "OMSI 2 could not be startet. Please start it manually!";
		}
	}

	/**
	 * Status text about installing updates. The five codes are translated.
	 */
	public static String getUpdatesInstalledMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Updates werden installiert...";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Aktualizace byly nainstalovány...";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktualizacje są instalowane ...";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Обновления установлены...";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Updates zijn geïnstalleerd ...";
		} else {
			return "Updates are installed...";
		}
	}

	/**
	 * Caption for buying a license. The five codes are translated.
	 */
	public static String getBuyLicenseButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Lizenz erwerben";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Koupit licenci";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Kup licencję";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Купить лицензию";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Koop een licentie";
		} else {
			return "Buy license";
		}
	}

	/**
	 * Heading for product activation. The five codes are translated.
	 */
	public static String getActivateProductLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Produkt aktivieren";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Aktivovat produkt";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktywuj produkt";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Активация продукта";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Activeer Produkt";
		} else {
			return "Activate product";
		}
	}

	/**
	 * Shorter activation button caption. It tests the same codes as getActivateProductLabel.
	 */
	public static String getActivateButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Aktivieren";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Aktivovat";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktywuj";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Активировать";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Activeer";
		} else {
			return "Activate";
		}
	}

	/**
	 * Prefix to be followed by a name or value. The deu, cz and fallback literals end in a space;
	 * the pol, rus and nl literals do not.
	 */
	public static String getActivatedForLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Aktiviert für ";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Aktivováno na ";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktywowany dla";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Активированный для";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Geactiveerd voor";
		} else {
			return "Activated for ";
		}
	}

	/**
	 * Notice that the program now opens automatically when the game starts. The five codes are
	 * translated.
	 */
	public static String getAutoStartInfo() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "ZenroZo öffnet sich jetzt automatisch beim Starten von OMSI 2.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "ZenroZo se spouští automaticky při zapnutí OMSI 2.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "ZenroZo otwiera się od teraz automatycznie podczas uruchamiania OMSI 2.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "ZenroZo отныне открывается автоматически при запуске OMSI 2.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "ZenroZo wordt vanaf nu automatisch geopend bij het starten van OMSI 2.";
		} else {
			return "ZenroZo opens from now on automatically when launching OMSI 2.";
		}
	}

	/**
	 * Heading for the list of officially supported maps. The five codes are translated.
	 */
	public static String getOfficialMapsLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Offiziell unterstützte Karten";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Oficiální podporované mapy";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Oficjalnie obsługiwane mapy";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Официально поддерживаемые карты";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Officiële ondersteunde kaarten";
		} else {
			return "Official supported maps";
		}
	}

	/**
	 * Heading for maps the user added. The five codes are translated.
	 */
	public static String getCustomMapsLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Deine selbst hinzugefügten Karten";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Tvoje mapy";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Twoje własne mapy";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Карты добавленные вами";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "mappen toegevoegt door jezelf";
		} else {
			return "Your self added maps";
		}
	}

	/**
	 * Caption for adding a minimap for another map. The five codes are translated.
	 */
	public static String getAddMinimapLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Minimap für weitere Karte hinzufügen";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Přidat minimapu pro vlastní mapu";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Dodaj minimapę dla innej mapy";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Добавить миникарту для другой карты";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voeg minimap voor een andere map";
		} else {
			return "Add minimap for another map";
		}
	}

	/**
	 * Status text for a product that is not activated. The five codes are translated.
	 */
	public static String getNotActivatedLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Nicht aktiviert";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Neaktivováno";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nieaktywowany";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нет активации";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Niet Geactiveerd";
		} else {
			return "Not activated";
		}
	}

	/**
	 * Text for a valid key whose activation failed. The five codes are translated.
	 */
	public static String getActivationFailedMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Der Key ist gültig aber die Aktivierung konnte nicht durchgeführt werden!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Klíč je správný, ale aktivace nebyla úspěšná!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Klucz jest ważny, ale aktywacja nie powiodła się!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ключ действителен, но активация не прошла успешно!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De sleutel is geldig, maar de activering is niet gelukt!";
		} else {
			return "The key is valid but the activation was not successful!";
		}
	}

	/**
	 * Asks the user to restart with administrator rights. The five codes are translated.
	 */
	public static String getRestartAsAdminMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Starte die Software als Administrator und versuche es erneut.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Prosím, restartuj program jako správce a zkus to znovu.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Uruchom ponownie oprogramowanie jako administrator i spróbuj ponownie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Пожалуйста, перезагрузите программное обеспечение от имени администратора и повторите попытку.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start de software opnieuw als administrator en probeer het opnieuw.";
		} else {
			return "Please restart the software as administrator and try it again.";
		}
	}

	/**
	 * Describes online mode, in which other players are visible. It is paired with
	 * getOfflineModeDescription.
	 */
	public static String getOnlineModeDescription() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Online: Du siehst auch andere Spieler auf der Karte und andere sehen dich.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Online: Můžeš vidět ostatní hráče a oni mohou vidět tebe.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Online: Możesz zobaczyć innych graczy, a oni mogą zobaczyć ciebie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Онлайн: вы можете видеть других игроков, и они могут видеть вас.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Online: u kunt de andere spelers zien en zij kunnen jou zien.";
		} else {
			return "Online: You can see the other players and they can see you.";
		}
	}

	/**
	 * Describes offline mode. In every branch, both mode texts carry the mode name and a colon
	 * inside the literal itself.
	 */
	public static String getOfflineModeDescription() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Offline: Du siehst nur dich auf der Karte und bist für die anderen unsichtbar.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Offline: Můžeš vidět pouze sebe a pro ostatní jsi neviditelný.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Offline: Widzisz tylko siebie i jesteś niewidzialny dla innych graczy.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Оффлайн: вы видите только себя, и вы невидимы для других игроков.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Offline: je ziet alleen jezelf en je bent onzichtbaar voor de andere spelers.";
		} else {
			return "Offline: You only see yourself and you are invisible for the other players.";
		}
	}

	/**
	 * Text for a failed plug-in update, asking the user to close the game and restart. The five
	 * codes are translated.
	 */
	public static String getPluginUpdateFailedMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Das OMSI Plug-in konnte nicht aktualisiert werden! Bitte schließe OMSI und starte ZenroZo.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Aktualizace OMSI plug-inu selhala! Zavři prosím omsi a restartuj ZenroZo.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktualizacja wtyczki OMSI nie powiodła się! Zamknij OMSI i uruchom ponownie ZenroZo.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Обновление плагина OMSI не удалось! Пожалуйста, закройте OMSI и перезапустите ZenroZo.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De update van de OMSI-plug-in is mislukt! Sluit OMSI en start ZenroZo opnieuw.";
		} else {
			return "The OMSI plug-in update failed! Please close OMSI and restart ZenroZo.";
		}
	}

	/**
	 * Caption for showing the map. The five codes are translated.
	 */
	public static String getShowMapLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Karte anzeigen";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Zobrazit mapu";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Pokaż mapę";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Показать карту";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Kaart weergeven";
		} else {
			return "Show map";
		}
	}

	/**
	 * Hint about which e-mail address to enter. cz has no branch here and receives English.
	 */
	public static String getEmailHint() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Hier muss die E-Mail Adresse angegeben werden, mit der der Key verknüpft ist / verknüpft werden soll.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wpisz adres e-mail, który jest powiązany z kluczem lub powinien teraz zostać powiązany.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Введите email адрес, который связан с ключом или должен быть связан с ключом сейчас.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voer het e-mailadres in dat aan de sleutel is gekoppeld of dat nu aan de sleutel moet worden gekoppeld.";
		} else {
			return "Enter the email adress, which is linked to the key or should be linked to the key now.";
		}
	}

	/**
	 * Says the minimap cannot be shown because the map is not installed. The five codes are
	 * translated.
	 */
	public static String getMinimapUnavailableMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Die Minimap kann nicht angezeigt werden, da du die Karte nicht installiert hast.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Minimapa nemůže být zobrazena, protože nemáš nainstalovanou mapu.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nie można wyświetlić minimapy, ponieważ nie masz zainstalowanej mapy.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Миникарта не может быть показана, потому что у вас не установлена карта.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De minimap kan niet worden weergegeven omdat je de kaart niet hebt geïnstalleerd.";
		} else {
			return "The minimap can not be shown because you do not have the map installed.";
		}
	}

	/**
	 * Refresh rate label. The pol branch returns an abbreviated form containing two full stops.
	 */
	public static String getRefreshRateLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Aktualisierungsrate";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Obnovovací frekvence";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Częst. odśw.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Частота обновления";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Verversingssnelheid";
		} else {
			return "Refresh rate";
		}

	}

	/**
	 * Two-sentence explanation of the refresh rate, stated per second. Each literal holds one \n
	 * escape, a single newline character, between the two sentences.
	 */
	public static String getRefreshRateDescription() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Die Aktualisierungsrate gibt an, wie oft sich die Position des Spielers (pro Sekunde) aktualisieren soll.\nAuf schwachen PCs wird eine niedrige Aktualisierungsrate empfohlen.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Obnovovací frekvence znamená, jak často bude pozice hráče obnovována (za vteřinu).\nNa pomalejších počítačích doporučejeme malou obnovovací frekvenci.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			// The pol and nl texts are split over two source lines with +. Both parts are
			// literals, so they form one constant string and nothing is joined at run time.
			return "Częstotliwość odświeżania określa, jak często pozycja odtwarzacza powinna być odświeżana (na sekundę).\n"
					+ "Na wolnych komputerach zalecamy niską częstotliwość odświeżania.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Частота обновления - это частота обновления позиции игрока (в секунду).\nOn На медленных компьютерах, рекомендуется низкая частота обновления карты";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "De verversingssnelheid is hoe vaak de positie van de speler moet worden ververst (per seconde). \n"
					+ "Op trage computers raden we een lage verversingssnelheid aan.";
		} else {
			return "The refresh rate is how often the position of the player should be refreshed (per second).\nOn slow computers, we recommend a low refresh rate.";
		}
	}

	/**
	 * Question about processor quality. The five codes are translated.
	 */
	public static String getCpuQualityQuestion() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Wie gut ist der Prozessor / CPU deines PCs / Laptops?";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Jak dobrý je tvůj procesor / CPU tvého PC / notebooku?";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Jak dobry jest procesor / procesor twojego komputera / komputer?";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Насколько хорош процессор / Процессор вашего ПК / ноутбука?";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Hoe goed is de processor / CPU van uw pc / computer?";
		} else {
			return "How good is the processor / CPU of your PC / computer?";
		}
	}

	/**
	 * First of five rating words, from bad to extremely good. Each is a separate method over the
	 * same five codes.
	 */
	public static String getBadLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Schlecht";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Špatná";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Słaby";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Плохой";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Slecht";
		} else {
			return "Bad";
		}
	}

	/**
	 * Rating word "Normal". The deu branch and the fallback return the same word.
	 */
	public static String getNormalLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Normal";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Normální";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Normalny";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нормальный";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Normaal";
		} else {
			return "Normal";
		}
	}

	/**
	 * Rating word for good. The five codes are translated.
	 */
	public static String getGoodLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Gut";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Dobrá";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Dobry";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Хороший";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Goed";
		} else {
			return "Good";
		}
	}

	/**
	 * Rating word for very good. The five codes are translated.
	 */
	public static String getVeryGoodLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Sehr Gut";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Hodně dobrá";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Bardzo dobry";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Очень хороший";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Heel Goed";
		} else {
			return "Very good";
		}
	}

	/**
	 * Highest of the five rating words. Unlisted codes get the English one.
	 */
	public static String getExtremelyGoodLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Extrem gut";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Velmi dobrá";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Niezwykle dobry";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Отличный";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Extreem goed";
		} else {
			return "Extremly good";
		}
	}

	/**
	 * Short success label. The five codes are translated.
	 */
	public static String getSuccessfulLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Erfolgreich";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Úspěšné";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Pomyślnie";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Успешно";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Succesvol";
		} else {
			return "Successfull";
		}
	}

	/**
	 * Confirmation that the settings were saved. The five codes are translated.
	 */
	public static String getSettingsSavedMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Einstellung erfolgreich gespeichert";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Nastavení bylo úspěšně uloženo";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Ustawienia zostały pomyślnie zapisane";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Настройки сохранены успешно";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Instellingen zijn succesvol opgeslagen";
		} else {
			return "Settings saved successfully";
		}
	}

	/**
	 * Hint that the refresh rate can be changed later in the minimap. The five codes are
	 * translated.
	 */
	public static String getRefreshRateChangeHint() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Du kannst die Aktualisierungsrate jederzeit in der Minimap verändern.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Můžeš změnit obnovovací frekvenci kdykoliv v minimapě.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "W dowolnym momencie możesz zmienić częstotliwość odświeżania na minimapie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Вы можете изменить частоту обновления в любое время на миникарте.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "U kunt de vernieuwingsfrequentie op elk moment wijzigen in de minimap.";
		} else {
			return "You can change the refresh rate at any time in the minimap.";
		}
	}

	/**
	 * Warning about a 32-bit Java runtime with a recommendation for 64-bit. Each literal holds one
	 * newline between its two sentences.
	 */
	public static String getJava32BitWarning() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Auf deinem Gerät läuft Java 32-Bit.\nWir empfehlen die 64-Bit-Version, damit auch große Maps wie Gladbeck einwandfrei funktionieren.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Tvoje zařízení používá Javu 32-Bit.\nDoporučujeme nainstalovat 64-Bit verzi, takže velké mapy jako Gladbeck budou perfektně fungovat.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Twój system używa 32-bitowej wersji Java.\nZalecamy wersję 64-bitową, aby duże mapy, takie jak Gladbeck, działały idealnie.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ваше устройство работает под управлением Java 32-Bit.\nWe рекомендуем 64-битную версию, так чтобы большие карты, такие как Gladbeck ";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Uw apparaat draait op Java 32-bit. \n"
					+ "We raden de 64-bit-versie aan, zodat grote kaarten zoals Gladbeck perfect werken.";
		} else {
			return "Your device is running Java 32-Bit.\nWe recommend the 64-Bit-version, so that large maps like Gladbeck work perfectly.";
		}
	}

	/**
	 * Question whether to download the 64-bit runtime now. Every branch except cz adds a
	 * parenthesized note about which download option to pick.
	 */
	public static String getJava64DownloadQuestion() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Möchtest du Java 64-Bit jetzt herunterladen? (OK -> Windows Offline (64-Bit))";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Chceš teď stáhnout Javu 64-Bit?";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Czy chcesz teraz pobrać Java-64 Bit? (OK -> Windows Offline (64-Bit))";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Хотите ли вы скачать Java-64 Bit прямо сейчас? (OK - > Windows Offline (64-Bit))";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Wilt u nu Java-64 Bit downloaden? (OK -> Windows Offline (64-bits))";
		} else {
			return "Would you like do download Java-64 Bit now? (OK -> Windows Offline (64-Bit))";
		}
	}

	/**
	 * Says the same license was started on another device and that this instance will end. The
	 * method only returns the text and ends nothing itself.
	 */
	public static String getOtherDeviceWarning() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Du hast ZenroZo auf einem anderen Gerät mit der gleichen Lizenz gestartet.\nZenroZo wird sich hier deshalb beenden.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Již jsi zapnul ZenroZo na jiném zařízení se stejnou licencí.\nProto se tato ZenroZo ukončí.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Uruchomiono ZenroZo na innym urządzeniu z tą samą licencją.\nDlatego ZenroZo zostanie zamknięte.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Вы запустили ZenroZo на другом устройстве с той же лицензией.\n"
					+ "Следовательно работа ZenroZo будет";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "U hebt ZenroZo gestart op een ander apparaat met dezelfde licentie. \n"
					+ "Daarom wordt ZenroZo hier beëindigd.";
		} else {
			return "You have started ZenroZo on another device with the same license.\nTherefore ZenroZo will terminate here.";
		}
	}

	/**
	 * Text for requesting a minimap while the game is running. The five codes are translated.
	 */
	public static String getMinimapWhileOmsiRunningMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Du kannst hier keine Karte öffnen während OMSI geöffnet ist.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Nemůžeš otevřít minimapu když OMSI je spuštěno.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Nie możesz tutaj otworzyć minimapy, gdy OMSI jest uruchomione.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Вы не можете открыть миникарту здесь, пока работает OMSI.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Je kan niet de minimap openen terwijl OMSI nog aanstaat.";
		} else {
			return "You can not open a minimap here while OMSI is running.";
		}

	}

	/**
	 * Returns a web address rather than display text. deu and rus get pages under their own
	 * language path segment, while cz, pol, nl and every unlisted code get the identical
	 * English-segment address.
	 */
	public static String getJavaDownloadUrl() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "https://www.java.com/de/download/manual.jsp";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "https://www.java.com/en/download/manual.jsp";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "https://www.java.com/en/download/manual.jsp";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "https://www.java.com/ru/download/manual.jsp";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "https://www.java.com/en/download/manual.jsp";
		} else {
			return "https://www.java.com/en/download/manual.jsp";
		}
	}

	/**
	 * Short question heading about maps written in small letters. The five codes are translated.
	 */
	public static String getSmallWrittenMapsQuestion() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Klein geschriebene Karten?";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Drobně napsané mapy?";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Mapy oznaczone małą czcionką?";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Отсутствуют мини-плитки карты ?";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Klein geschreven kaarten?";
		} else {
			return "Small written maps?";
		}
	}

	/**
	 * Explains why parts of the minimap may be absent on such maps. It is paired with the question
	 * above and uses the same five codes.
	 */
	public static String getSmallMapsRoadmapWarning() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Die Roadmaps von klein geschriebene Karten lassen sich im OMSI Editor leider nicht fehlerfrei generieren. Die Folge davon ist, dass einzelne Abschnitte der Minimap bei diesen Karten fehlen können.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Roadmapy u drobně napsaných map nelze vygenerovat správně bez chyb. Z toho důvodu je možné, že některé části minimapy budou chybět na těchto mapách.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Niektóre małe mapy,często nie są generowane poprawnie przez Omnsi edytor. Dlatego możliwe jest, że niektóre części mapy, mogą być pomijane przez minimapę.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Некоторые части дорожной карты, а также мини-плитки дорожной карты могут быть сгенерированы в OMSI редакторе с ошибками. Поэтому не исключено что в навигаторе не вся миникарта будет отображаться правильно.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Routekaarten die klein geschereven zijn konden niet zonder errors gegenereerd worden door de OMSI Editor. Het kan zijn dat er dus stukken minimap missen op deze kaart.";
		} else {
			return "The roadmaps of small written maps can not be generated in the OMSI editor without errors. Therefore it is possible, that several sections of the minimap may miss on these maps.";
		}
	}

	/**
	 * Label for the map background color, ending in a colon. cz has no branch here and receives
	 * English.
	 */
	public static String getBackgroundColorLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Hintergrundfarbe der Karte:";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Kolor tła mapy:";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Фоновый цвет карты:";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Achtergrond kleur van de map:";
		} else {
			return "Backgroundcolor of the map:";
		}
	}

	/**
	 * Route color label, ending in a colon like the one above. cz again falls to English.
	 */
	public static String getRouteColorLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Routenfarbe:";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Kolor trasy:";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Цвет пути маршрута:";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Kleur van de route lijn:";
		} else {
			return "Color of the route:";
		}
	}

	/**
	 * Text for a license already registered on another device. cz receives the English text.
	 */
	public static String getLicenseAlreadyRegisteredMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Diese Lizenz wurde bereits auf einem anderen Gerät aktiviert.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Ta licencja jest już zarejestrowana na innym urządzeniu.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Эта лицензия уже зарегистрирована на другом устройстве.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Deze licentie is al geregistreerd op een ander apparaat";
		} else {
			return "This license is already registered on another device.";
		}
	}

	/**
	 * Short question about a lost key. deu, pol, rus and nl are translated.
	 */
	public static String getLostKeyLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Key verloren?";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Utracony klucz?";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ключ потерян?";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Sleutel Verloren?";
		} else {
			return "Lost key?";
		}
	}

	/**
	 * The argument datum is inserted into the text as it is given, with no formatting of its own. A
	 * null datum appears as the text "null". For "pol" the method returns before datum is used.
	 */
	public static String getRetryAvailableMessage(String datum) {
		// With datum "X", deu yields "Dies ist erst wieder am X möglich!" and the English fallback
		// yields "This is possible at X again!". Only the words around datum change by language,
		// so any date format comes from the caller.
		if (AppConfig.getLanguage().equals("deu")) {
			return "Dies ist erst wieder am " + datum + " möglich!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "";
		} else if (AppConfig.getLanguage().equals("rus")) {
			// The rus and nl literals put two spaces on each side of datum. For nl, datum "X"
			// gives "Dit kan weer bij  X  !".
			return "Это возможно при " + datum + "  снова!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Dit kan weer bij  " + datum + "  !";
		} else {
			return "This is possible at " + datum + " again!";
		}
	}

	/**
	 * Short notice that the operation may take a few minutes. deu, pol, rus and nl are translated.
	 */
	public static String getFewMinutesMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Dies kann ein paar Minuten dauern.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Może to zająć kilka minut.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Это может занять несколько минут.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Dit kan enkele minuten duren.";
		} else {
			return "This can take a few minutes.";
		}
	}

	/**
	 * Accept button caption. cz has no branch here and receives "Accept".
	 */
	public static String getAcceptButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Akzeptieren";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Akceptuję";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Принять";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Accepteer";
		} else {
			return "Accept";
		}
	}

	/**
	 * Notice that the data protection declaration is being updated under the EU data protection
	 * regulation. deu, pol, rus and nl are translated.
	 */
	public static String getGdprUpdateNotice() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Wir aktualisieren unsere Datenschutzerklärung entsprechend der neuen Datenschutz-Grundverordnung (DSGVO).";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aktualizujemy nasze oświadczenie o ochronie danych zgodnie z nowymi ogólnymi przepisami UE dotyczącymi ochrony danych (RODO).";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Мы обновляем нашу декларацию о защите данных в соответствии с новыми общими правилами ЕС по защите данных";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "We werken onze gegevensbeschermingsverklaring bij volgens de nieuwe Algemene Verordening Gegevensbescherming (AVG) van de EU.";
		} else {
			return "We update our data protection declaration according to the new EU's General Data Protection Regulations (GDPR).";
		}
	}

	/**
	 * Label for the data protection declaration. Four codes are translated and cz receives
	 * English.
	 */
	public static String getDataProtectionLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Datenschutzerklärung";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Oświadczenie RODO";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Декларация о защите данных";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Verklaring gegevensbescherming";
		} else {
			return "Data protection declaration";
		}
	}

	/**
	 * Consent sentence about using the entered data. Each literal stops without final punctuation,
	 * so any text placed after it continues the same sentence directly.
	 */
	public static String getDataConsentText() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Ich erkläre mich damit einverstanden, dass die von mir eingegebenen Daten zur Registrierung verwendet werden. Weitere Informationen und Widerrufshinweise finden Sie in der";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Akceptuję, że moje wprowadzone dane są wykorzystywane do rejestracji. Dalsze informacje i powiadomienia o anulowaniu znajdziesz w naszym";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Я принимаю, что мои введенные данные используются для активации. Вы можете найти дополнительную информацию и";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Ik accepteer dat mijn ingevoerde gegevens worden gebruikt voor de activering. Meer informatie en annuleringsberichten vindt u in ons";
		} else {
			return "I accept that my entered data is used for the activation. You can find further information and cancellation notices in our";
		}
	}

	/**
	 * Confirmation of a minimum age of 16, with a second sentence after a newline. The pol, rus
	 * and nl texts are each built from two literals joined with +.
	 */
	public static String getAgeConfirmationText() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Ich bestätige hiermit, dass ich mindestens 16 Jahre alt bin.\nWenn du unter 16 Jahren alt bist, müssen deine Erziehungsberechtigten in deinem Namen unserer Datenschutzerklärung zustimmen.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Potwierdzam, że mam ukończone 16 lat. \n"
					+ "Jeśli nie masz 16 lat, twój rodzic / opiekun prawny, musi zaakceptować nasze oświadczenie o ochronie danych (RODO) w Twoim imieniu.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Я подтверждаю, что мне по крайней мере 16 лет.\n"
					+ "если вам не исполнилось 16 лет, ваш родитель / законный опекун";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Ik bevestig dat ik ten minste 16 jaar oud ben. \n"
					+ "Als u jonger bent dan 16 jaar, moet uw ouder / wettelijke voogd onze gegevensbeschermingsverklaring namens u accepteren.";
		} else {
			return "I confirm that I am at least 16 years old.\nIf you are under 16 year old, your parent / legal guardian have to accept our data protection declaration in your name.";
		}
	}

	/**
	 * Label for starting the program together with the game. Four codes are translated and cz
	 * receives English.
	 */
	public static String getStartWithOmsiLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "ZenroZo mit OMSI starten";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Włączaj ZenroZo z OMSI";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Запуск ZenroZo вместе с OMSI";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start ZenroZo met OMSI";
		} else {
			return "Start ZenroZo with OMSI";
		}
	}

	/**
	 * Label for the display name, ending in a colon. Four codes are translated.
	 */
	public static String getDisplayNameLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Dein Anzeigename:";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wyświetlana nazwa:";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Ваше отображаемое имя:";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Uw weergavenaam:";
		} else {
			return "Your display name:";
		}
	}

	/**
	 * Only deu, rus and nl are tested. pol and cz receive "Set Tilesize".
	 */
	public static String getSetTileSizeLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Kachelgröße setzen";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Выбор размера плиток миникарты";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Stel de tegelgrootte in";
		} else {
			return "Set Tilesize";
		}
	}

	/**
	 * Reject button caption. Only deu, rus and nl are translated, the same codes the terms texts
	 * below test.
	 */
	public static String getRejectButton() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Ablehnen";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Отклонить";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Afwijzen";
		} else {
			return "Reject";
		}
	}

	/**
	 * Notice that the terms are being updated. deu, rus and nl are translated and other codes get
	 * English.
	 */
	public static String getTermsUpdateNotice() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Um unseren Service weiterhin mit Updates zu verbessern, aktualisieren wir unsere AGB.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Чтобы еще больше улучшить наш сервис с помощью обновлений, мы обновляем наш AGB.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Om onze service verder te verbeteren met updates, updaten we onze AGB.";
		} else {
			return "In order to improve our service further with updates, we are updating our AGB.";
		}
	}

	/**
	 * States that the new terms are needed for future updates, then asks whether the user still
	 * wants to reject them. In every branch the two sentences are separated by a newline and
	 * joined from two literals.
	 */
	public static String getTermsConsentMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Für zukünftige Updates zur Verbesserung unserer Produkte wird die Zustimmung zu den neuen AGB benötigt.\n"
					+ "Möchtest du die AGB dennoch ablehnen?";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Для будущих обновлений, направленных на улучшение наших продуктов, требуется согласие с новыми условиями и положениями.\n"
					+ "Вы тем не менее хотите отказаться от AGB?";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voor toekomstige updates om onze producten te verbeteren, is de instemming met de nieuwe voorwaarden vereist. \n"
					+ "Wilt u de AGB toch afwijzen?";
		} else {
			return "For future updates to improve our products, the agreement to the new terms and conditions is required.\n" +
					"Do you nevertheless want to reject the AGB?";
		}
	}

	/**
	 * Heading for the terms update, wrapped in "> " and " <" markers inside every literal.
	 */
	public static String getTermsUpdateHeading() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "> Wir aktualisieren unsere AGB <";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "> Мы обновляем наш AGB <";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "> We updaten onze AGB <";
		} else {
			return "> We update our AGB <";
		}
	}

	/**
	 * Asks for the e-mail address a second time. Besides deu, pol, cz, nl and rus, this method
	 * also tests hun and frz, while prt gets English.
	 */
	public static String getReenterEmailMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Bitte gib deine E-Mail Adresse erneut ein, um sicherzustellen, dass du keine Tippfehler gemacht hast.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Proszę ponownie wprowadzić adres e-mail, aby upewnić się, że nie zawiera literówek.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Vyplňte prosím Váš email znovu pro ujištění, že neobsahuje žádnou chybu.";
		} else if (AppConfig.getLanguage().equals("hun")) {
			return "Kérlek ütsd be újra az e-mail címedet, hogy biztosan ne legyenek benne elírások.";
		} else if (AppConfig.getLanguage().equals("frz")) {
			return "Veuillez saisir à nouveau votre adresse e-mail pour vous assurer que vous n'avez pas fait de fautes de frappe.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voer uw e-mailadres opnieuw in zorg dat het geen typ fouten bevat.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Пожалуйста, повторно введите свой адрес электронной почты, чтобы убедиться, что он не содержит опечаток.";
		} else {
			return "Please reenter your e-mail address to ensure that it does not contain typing errors.";
		}
	}

	/**
	 * Text for a missing connection to the client named in the text. deu, rus and nl are
	 * translated.
	 */
	public static String getNoSteamConnectionLabel() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Keine Verbindung mit Steam";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Нет соединения со Steam";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Geen Steam Verbinding!";
		} else {
			return "No Steam connection";
		}
	}

	/**
	 * Suggests starting the named client with administrator rights if the problem continues. deu,
	 * rus and nl are translated.
	 */
	public static String getSteamAdminHint() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Bitte starte Steam als Administrator, falls das Problem weiterhin auftritt.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Пожалуйста, запустите Steam от имени администратора, если проблема все еще возникает.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start Steam als een administrator als het probleem aanhoud";
		} else {
			return "Please start Steam as administrator if the problem still occurs.";
		}
	}

	/**
	 * Tests eight codes: deu, cz, frz, prt, pol, hun, nl and rus, more than most methods here. Any
	 * other code gets the English request.
	 */
	public static String getStartWithSteamMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Bitte starte die Software über Steam!";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Prosím, zapněte program ve Steamu!";
		} else if (AppConfig.getLanguage().equals("frz")) {
			return "Veuillez démarrer le programme dans Steam!";
		} else if (AppConfig.getLanguage().equals("prt")) {
			return "Comece o software com o Steam!";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Uruchom aplikację, razem ze Steam!";
		} else if (AppConfig.getLanguage().equals("hun")) {
			return "Kérjük indítsd el a szoftvert a Steam segítségével!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Start de software met Steam!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Пожалуйста, запустите программу с помощью Steam!";
		} else {
			return "Please start the software with Steam!";
		}
	}

	/**
	 * Text for an e-mail address that already has a license. deu, rus and nl are translated; pol
	 * and cz receive English.
	 */
	public static String getLicenseExistsForEmailMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Es gibt bereits eine Lizenz, die mit dieser E-Mail Adresse verknüpft ist. Bitte gib eine andere E-Mail Adresse an.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "На этот e-mail адрес уже есть лицензия. Пожалуйста, введите другой e-mail адрес.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Aan dit e-mailadres is al een licentie gekoppeld. Voer een ander e-mailadres in.";
		} else {
			return "There is already a licence linked to this e-mail address. Please enter a different e-mail address.";
		}
	}

	/**
	 * Text for two entered e-mail addresses that differ. It tests the same seven codes in the same
	 * order as getReenterEmailMessage, so the two texts switch language together.
	 */
	public static String getEmailMismatchMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Deine eingegebenen E-Mail Adressen stimmen nicht überein.";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Wpisane adresy e-mail nie są takie same.";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Váš vypsaný email se neshoduje!";
		} else if (AppConfig.getLanguage().equals("hun")) {
			return "Az e-mail címek nem egyeznek.";
		} else if (AppConfig.getLanguage().equals("frz")) {
			return "Vos adresses e-mail ne correspondent pas.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Uw ingevoerde e-mailadressen komen niet overeen.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Введенные вами e-mail адреса не совпадают.";
		} else {
			return "Your entered e-mail addresses does not match.";
		}
	}

	/**
	 * Text for a license tied to the user's platform account but to another address. The English
	 * text is built from two literals joined with +.
	 */
	public static String getSteamEmailMismatchMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Es gibt bereits eine Lizenz, die mit deinem Steam Account, aber einer anderen E-Mail Adresse verknüpft ist. Gib zur Aktivierung deine korrekte E-Mail Adresse an.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Уже есть лицензия, которая привязана к вашему аккаунту Steam, но на другой e-mail адрес. ";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Er is al een licentie die aan je Steam-account is gekoppeld, maar aan een ander e-mailadres. Voer uw juiste e-mailadres in om de software te activeren.";
		} else {
			return "There is already a licence that is linked to your Steam account, "
					+ "but to a different e-mail address. Enter your correct e-mail address to activate the software.";
		}
	}

	/**
	 * Explains that the program must be launched through the named client's library. The rus, nl
	 * and English texts are each joined from two literals.
	 */
	public static String getSteamLaunchInstructions() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Für einen reibungslosen Spielablauf muss ZenroZo über Steam gestartet werden. Bitte gehe in deine Steam Bibliothek, klicke auf OMSI 2, drücke auf Spielen und wähle anschließend ZenroZo zum Starten.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Для безаварийной игры ZenroZo необходимо запустить через Steam. Пожалуйста,"
					+ " перейдите в свою библиотеку Steam и нажмите кнопку";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Voor een probleemloos spel moet ZenroZo worden gestart via Steam. "
					+ "Ga naar je Steam-bibliotheek, klik op OMSI 2, druk op play en selecteer ZenroZo om te starten.";
		} else {
			return "For a trouble-free game ZenroZo must be started via Steam. "
					+ "Please go to your Steam library, click on OMSI 2, press play and then select ZenroZo to start.";
		}
	}

	/**
	 * Asks whether to update the game to the required version. The version number is written
	 * inside each of the nine literals, so changing it means editing every branch. It tests the
	 * same eight codes in the same order as getStartWithSteamMessage.
	 */
	public static String getOmsiUpdateRequiredMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Zum Spielen wird die aktuelle OMSI Version benötigt (2.3.004). Soll diese jetzt eingefügt werden?";
		} else if (AppConfig.getLanguage().equals("cz")) {
			return "Pro hraní potřebujete aktuální verzi OMSI (2.3.004). Chcete aktualizovat verzi OMSI?";
		} else if (AppConfig.getLanguage().equals("frz")) {
			return "Il vous faut la version actuelle d’OMSI pour jouer (2.3.004). Désirez actualiser votre version d’OMSI ?";
		} else if (AppConfig.getLanguage().equals("prt")) {
			return "Você precisa da versão atual do OMSI para jogar (2.3.004). Deseja atualizar sua versão OMSI?";
		} else if (AppConfig.getLanguage().equals("pol")) {
			return "Aby zagrać, potrzebujesz aktualnej wersji OMSI (2.3.004). Czy chcesz zaktualizować swoją wersję OMSI?";
		} else if (AppConfig.getLanguage().equals("hun")) {
			return "Hogy játszhass, az OMSI jelenlegi verziójára van szükséged (2.3.004). Szeretnéd frissíteni a jelenlegi OMSII verziódat?";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Je hebt de huidige versie van OMSI nodig om te spelen (2.3.004). Wilt u uw OMSI-versie upgraden?";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Для игры вам нужна текущая версия OMSI (2.3.004). Вы хотите обновить свою версию OMSI?";
		} else {
			return "You need the current version of OMSI to play (2.3.004). Do you want to upgrade your OMSI version?";
		}
	}

	/**
	 * Says the game must be restarted afterwards. deu, rus and nl are translated.
	 */
	public static String getOmsiRestartMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "OMSI muss anschließend neu gestartet werden.";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "OMSI затем должен быть перезапущен.";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "OMSI moet dan opnieuw opgestart worden";
		} else {
			return "OMSI then has to be restarted.";
		}
	}

	/**
	 * Text for when no roadmap files generated by the editor were found. deu, rus and nl are
	 * translated and every other code gets English.
	 */
	public static String getNoRoadmapFilesMessage() {
		if (AppConfig.getLanguage().equals("deu")) {
			return "Es wurden keine von OMSI generierten Roadmap Dateien gefunden!";
		} else if (AppConfig.getLanguage().equals("rus")) {
			return "Никаких файлов дорожной карты, сгенерированных OMSI, обнаружено не было!";
		} else if (AppConfig.getLanguage().equals("nl")) {
			return "Geen Routekaart bestanden van de map Gevonden!";
		} else {
			return "No roadmap files generated by OMSI were found!";
		}
	}
}

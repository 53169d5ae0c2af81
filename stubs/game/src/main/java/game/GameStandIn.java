// Stand-in of the bus simulator OMSI 2 (game folder, logfile.txt, a running Omsi.exe for tasklist) and of its plugin (pluginStatus.txt).
package game;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import javax.imageio.ImageIO;

public class GameStandIn {

    private static final String[] TILES = {"tile_0_0.map", "tile_1_0.map", "tile_0_1.map", "tile_1_1.map"};
    /** Testdorf's stops as the tiles name them, as the trip names them, and where they are: x, y in metres on the 600 m x 600 m map. */
    private static final String[] STOP_NAMES = {"Hauptbahnhof", "Hauptstr. Ecke Markt", "Rathaus", "Schloss-Kolonie", "Waldweg", "Am Bahnhof Nord"};
    private static final String[] TRIP_NAMES = {"Hauptbahnhof", "Hauptstrasse Ecke Markt", "Rathaus", "Schloss Kolonie", "Waldweg", "Am Bahnhof (Nord)"};
    private static final double[][] STOP_POS = {{80, 60}, {420, 60}, {420, 450}, {240, 520}, {80, 450}, {80, 240}};
    /** The bus's way: from each stop first along x, then along y to the next; ROUTE_STOP is the stop each point leads to. */
    private static final List<double[]> ROUTE = new ArrayList<>();
    private static final List<Integer> ROUTE_STOP = new ArrayList<>();
    private static final double METRES_PER_TICK = 3; // 15 m/s at a tick of 200 ms
    private static final int TRIP_START = 50; // the driver takes up the trip 10 s after the program is there
    /** The log names the map once it has loaded, later than one round of the program's log monitor (5 s). */
    private static final long MAP_LOADED_MS = 8000;

    static {
        for (int i = 1; i <= STOP_POS.length; i++) {
            double[] to = STOP_POS[i % STOP_POS.length];
            ROUTE.add(new double[] {to[0], STOP_POS[i - 1][1]});
            ROUTE.add(to);
            ROUTE_STOP.add(i % STOP_POS.length);
            ROUTE_STOP.add(i % STOP_POS.length);
        }
    }

    private final Path game;
    private final boolean editor;
    private final Thread thread = new Thread(this::run, "game stand-in");
    private double x = STOP_POS[0][0];
    private double y = STOP_POS[0][1];
    private double rotation = 90;
    private int target = 0;
    private int written = 0;

    private GameStandIn(Path game, boolean editor) {
        this.game = game;
        this.editor = editor;
    }

    public static void main(String[] args) throws Exception {
        Path game = Path.of(args[0]).toAbsolutePath().normalize();
        GameStandIn running = start(game, args.length > 1 && args[1].equals("--editor"));
        Runtime.getRuntime().addShutdownHook(new Thread(running::stop));
        System.out.println("Game stand-in runs in " + game + "; windir=" + windir(game) + "; type quit to end");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("quit")) {
                System.exit(0);
            }
        }
        running.thread.join();
    }

    /** The value of %windir% under which the tasklist stand-in of this game folder is found. */
    public static Path windir(Path game) {
        return game.toAbsolutePath().normalize().resolveSibling("windows-standin").resolve("windir");
    }

    /** Lays out the game folder, its two maps and the tasklist stand-in; what is there already stays. */
    public static void layOut(Path game) throws IOException {
        Files.createDirectories(game.resolve("plugins"));
        Files.createDirectories(game.resolve("Situations"));
        Path exe = game.resolve("Omsi.exe");
        if (!Files.exists(exe)) {
            try (RandomAccessFile file = new RandomAccessFile(exe.toFile(), "rw")) {
                file.setLength(8305 * 1024);
            }
        }
        writeNew(game.resolve("options.cfg"), "[language]\nDeutsch\n\n[resolution]\n1920\n1080\n\n[fullscreen]\n1\n\n[soundvolume]\n80\n\n");
        layOutMap(game, "Testdorf", TILES, true);
        layOutMap(game, "Leerfeld", new String[] {"tile_0_0.map", "tile_1_0.map"}, false);
        Path windir = windir(game);
        Path tasklist = windir.resolveSibling(windir.getFileName() + "\\system32\\tasklist.exe");
        if (!Files.exists(tasklist)) {
            Files.createDirectories(windir.getParent());
            try (InputStream script = GameStandIn.class.getResourceAsStream("tasklist.sh")) {
                Files.copy(script, tasklist);
            }
            tasklist.toFile().setExecutable(true);
        }
    }

    private static void layOutMap(Path game, String name, String[] tiles, boolean withStops) throws IOException {
        Path map = game.resolve("maps").resolve(name);
        Files.createDirectories(withStops ? map.resolve("texture/map") : map);
        StringBuilder global = new StringBuilder("[friendlyname]\n" + name + "\n\n[version]\n14\n\n");
        for (String tile : tiles) {
            String[] grid = tile.substring(5, tile.indexOf(".map")).split("_");
            int tileX = Integer.parseInt(grid[0]);
            int tileY = Integer.parseInt(grid[1]);
            global.append("[map]\n").append(tileX).append('\n').append(tileY).append('\n').append(tile).append("\n\n");
            StringBuilder stops = new StringBuilder("[version]\n14\n\n");
            for (int i = 0; withStops && i < STOP_NAMES.length; i++) {
                if ((int) STOP_POS[i][0] / 300 == tileX && (int) STOP_POS[i][1] / 300 == tileY) {
                    stops.append("[busstop]\n").append(STOP_NAMES[i]).append('\n').append(STOP_POS[i][0] - tileX * 300)
                            .append('\n').append(STOP_POS[i][1] - tileY * 300).append("\n\n");
                }
            }
            writeNew(map.resolve(tile), stops.toString());
            Path roadmap = map.resolve("texture/map/" + tile + ".roadmap.bmp");
            if (withStops && !Files.exists(roadmap)) {
                ImageIO.write(drawRoadmap(tileX, tileY), "bmp", roadmap.toFile());
            }
        }
        writeNew(map.resolve("global.cfg"), global.toString());
    }

    /** 256 x 256 px for the 300 m tile, north up: light meadow, a park, grey roads with a white middle line. */
    private static BufferedImage drawRoadmap(int tileX, int tileY) {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(205, 232, 212));
        g.fillRect(0, 0, 256, 256);
        g.setColor(new Color(110, 190, 140));
        g.fillOval(150, 30, 70, 50);
        Path2D road = new Path2D.Double();
        road.moveTo(STOP_POS[0][0], STOP_POS[0][1]);
        ROUTE.forEach(p -> road.lineTo(p[0], p[1]));
        AffineTransform toPixels = new AffineTransform(256 / 300.0, 0, 0, -256 / 300.0, -tileX * 256, 256 + tileY * 256);
        g.setColor(new Color(170, 170, 170));
        g.setStroke(new BasicStroke(14, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
        g.draw(toPixels.createTransformedShape(road));
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(3));
        g.draw(toPixels.createTransformedShape(road));
        g.dispose();
        return image;
    }

    private static void writeNew(Path file, String text) throws IOException {
        if (!Files.exists(file)) {
            Files.writeString(file, text);
        }
    }

    /** Lays out the game folder, lets tasklist list Omsi.exe with this process's pid, and runs the game: log, the map after MAP_LOADED_MS and, out of the editor, the bus. */
    public static GameStandIn start(Path game, boolean editor) throws IOException {
        layOut(game);
        Files.writeString(pidFile(game), String.valueOf(ProcessHandle.current().pid()));
        GameStandIn running = new GameStandIn(game, editor);
        running.log(editor ? List.of("OMSI 2 Logfile", "OMSI is working in edit mode") : List.of("OMSI 2 Logfile"), false);
        running.thread.start();
        return running;
    }

    /** Ends the game: the bus stops and tasklist no longer lists Omsi.exe. */
    public void stop() {
        thread.interrupt();
        try {
            thread.join();
            Files.deleteIfExists(pidFile(game));
        } catch (InterruptedException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Path pidFile(Path game) {
        return windir(game).resolveSibling("Omsi.pid");
    }

    private void run() {
        LocalDateTime gameTime = LocalDateTime.of(2024, 6, 15, 14, 30, 0);
        try {
            Thread.sleep(MAP_LOADED_MS);
            log(List.of("Load maps\\Testdorf\\global.cfg"), true);
            for (int tick = 0; !editor; tick++) {
                if (tick % 50 == 0) {
                    // read by GameLogMonitor.readGameDate at fixed places: year, one character, month, day; hours, minutes, seconds
                    log(List.of(gameTime.format(DateTimeFormatter.ofPattern("'Date: 'yyyy.MMdd', Time: 'HHmmss"))), true);
                    gameTime = gameTime.plusSeconds(10);
                }
                drive();
                writeStatus();
                Thread.sleep(200);
            }
            Thread.sleep(Long.MAX_VALUE);
        } catch (InterruptedException e) {
            // the game ends
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void log(List<String> lines, boolean append) throws IOException {
        String time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        StringBuilder text = new StringBuilder();
        lines.forEach(line -> text.append(time).append(" - - Information: ").append(line).append("\r\n"));
        Files.writeString(game.resolve("logfile.txt"), text, StandardOpenOption.CREATE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
    }

    /** Moves the bus one tick along its way; rotation is the heading, 0 = north (+y), 90 = east. */
    private void drive() {
        double left = METRES_PER_TICK;
        while (left > 0) {
            double[] to = ROUTE.get(target);
            double distance = Math.hypot(to[0] - x, to[1] - y);
            if (distance <= left) {
                x = to[0];
                y = to[1];
                left -= distance;
                target = (target + 1) % ROUTE.size();
            } else {
                rotation = (Math.toDegrees(Math.atan2(to[0] - x, to[1] - y)) + 360) % 360;
                x += (to[0] - x) * left / distance;
                y += (to[1] - y) * left / distance;
                left = 0;
            }
        }
    }

    /** Writes the plugin's state into the program folder named in line 1 of zenrozo.cfg, once the program has written that file. */
    private void writeStatus() throws IOException {
        Path cfg = game.resolve("zenrozo.cfg");
        String folder = Files.exists(cfg) ? new String(Files.readAllBytes(cfg)).lines().findFirst().orElse("").trim() : "";
        if (folder.isEmpty()) {
            return;
        }
        int tileX = (int) x / 300;
        int tileY = (int) y / 300;
        String trip = String.valueOf(++written > TRIP_START);
        List<String> status = new ArrayList<>(List.of(String.valueOf(tileX + 2 * tileY),
                String.format(Locale.ROOT, "%.2f", x - tileX * 300), String.format(Locale.ROOT, "%.2f", y - tileY * 300),
                String.format(Locale.ROOT, "%.1f", rotation), trip, trip, "101", TRIP_NAMES[ROUTE_STOP.get(target)]));
        status.addAll(List.of(TRIP_NAMES));
        status.add(TRIP_NAMES[0]);
        Path file = Path.of(folder.replace('\\', '/')).resolve("pluginStatus.txt");
        Path part = file.resolveSibling("pluginStatus.txt.part");
        Files.write(part, status);
        Files.move(part, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
}

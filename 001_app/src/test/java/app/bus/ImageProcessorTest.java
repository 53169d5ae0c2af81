/*
 * Checks ImageProcessor.processTiles on a folder with one tile bitmap and one whole-map bitmap.
 * The tile becomes a 256 x 256 PNG: some pixels turn fully transparent, the centre of a light
 * patch turns mid grey, the background and grey centre stay, and the area beyond the 20 x 20
 * source is transparent. The whole-map bitmap gets no PNG.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javafx.application.Platform;
import javafx.scene.control.ProgressIndicator;
import testhilfe.Fx;

class ImageProcessorTest {

    /**
     * Both colours pass through unchanged, as the checks at (0, 0) and (3, 9) show.
     */
    private static final int HINTERGRUND = 0xFF3C3CC8;
    private static final int GRAU = 0xFFA0A0A0;

    @Test
    void bmpKachelWirdTransparentePng(@TempDir Path ordner) throws IOException {
        Fx.leererProgrammordner();
        Fx.start();
        BufferedImage bmp = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 20; y++) {
                // Two 3 x 3 patches cover rows 8 to 10, one in GRAU at x 2 to 4 and one in
                // 0xFFF5F5F5 at x 12 to 14. Every other pixel is background.
                bmp.setRGB(x, y, x >= 2 && x <= 4 && y >= 8 && y <= 10 ? GRAU : x >= 12 && x <= 14 && y >= 8 && y <= 10 ? 0xFFF5F5F5 : HINTERGRUND);
            }
        }
        // Single pixels in three more colours, plus one lone light pixel at (17, 17). Each of them
        // is expected to come out as argb.
        bmp.setRGB(2, 2, 0xFFC8E6D2);
        bmp.setRGB(5, 2, 0xFF6EBE8C);
        bmp.setRGB(8, 2, 0xFF000000);
        bmp.setRGB(17, 17, 0xFFF5F5F5);
        // The tile_..._map.roadmap.bmp file is converted, while whole.roadmap.bmp is expected to
        // yield no PNG.
        ImageIO.write(bmp, "bmp", ordner.resolve("tile_0_0.map.roadmap.bmp").toFile());
        ImageIO.write(bmp, "bmp", ordner.resolve("whole.roadmap.bmp").toFile());
        ProgressIndicator fortschritt = new ProgressIndicator(0);

        // a busy FX thread: the progress posts run only after the work
        CountDownLatch fertig = new CountDownLatch(1);
        // The posted task blocks the FX thread until countDown. processTiles therefore must not
        // wait on the FX thread, or the test would hang.
        Platform.runLater(() -> assertDoesNotThrow(() -> fertig.await()));
        ImageProcessor.processTiles(ordner + "\\", fortschritt);
        // Frees the FX thread so that the progress updates queued during processTiles can run.
        fertig.countDown();

        assertFalse(Files.exists(ordner.resolve("whole.roadmap.png")));
        BufferedImage png = ImageIO.read(ordner.resolve("tile_0_0.map.roadmap.png").toFile());
        // The pixels keep their positions in the larger image, so (2, 2) is still (2, 2).
        assertEquals(256, png.getWidth());
        assertEquals(256, png.getHeight());
        // argb as ImageProcessor computes it: + binds before <<
        final int argb = 255 << 24 + 0 << 16 + 255 << 8 + 0;
        // Shift distances are taken mod 32. 255 << 24 is 0xFF000000, the shift by 16 + 255 = 271
        // moves it by 15 and drops every set bit, and the final << 8 keeps 0. argb is therefore 0,
        // a fully transparent pixel.
        assertEquals(argb, png.getRGB(2, 2));
        assertEquals(argb, png.getRGB(5, 2));
        assertEquals(argb, png.getRGB(8, 2));
        assertEquals(argb, png.getRGB(17, 17));
        assertEquals(HINTERGRUND, png.getRGB(0, 0));
        // The grey patch keeps its centre but its corner (2, 8) becomes argb, while the light
        // patch's centre becomes 0xFF7F7F7F.
        assertEquals(GRAU, png.getRGB(3, 9));
        assertEquals(argb, png.getRGB(2, 8));
        assertEquals(0xFF7F7F7F, png.getRGB(13, 9));
        assertEquals(0, png.getRGB(100, 100) >>> 24);
        // Polled because the progress updates arrive on the FX thread after the work. The value is
        // compared within 0.001 because 2 / 3.0 is not exact.
        Fx.warte(() -> Math.abs(fortschritt.getProgress() - 2 / 3.0) < 0.001, 5000, "zwei Drittel Fortschritt");
    }
}

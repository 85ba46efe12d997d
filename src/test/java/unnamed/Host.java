package unnamed;

import MILE.MILEENTRY;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet once in MicroEmulator's Headless host and drives its running screen.
 */
public class Host
{
    public static GameScreen start()
    {
        if (MILEENTRY.instance == null)
        {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MILE.MILEENTRY"});
        }
        return MILEENTRY.instance.screen;
    }

    /**
     * Waits until the loop has run `count` more frames.
     */
    public static void frames(int count) throws InterruptedException
    {
        int target = MILEENTRY.instance.screen.frameCount + count;
        for (int i = 0; i < 500 && MILEENTRY.instance.screen.frameCount < target; i++)
        {
            Thread.sleep(20);
        }
    }

    /**
     * Holds a key for `count` frames.
     */
    public static void hold(int keyCode, int count) throws InterruptedException
    {
        MILEENTRY.instance.screen.keyPressed(keyCode);
        frames(count);
        MILEENTRY.instance.screen.keyReleased(keyCode);
        frames(1);
    }

    /**
     * Shows another screen, so the loop draws no frames; `show` brings the game back.
     */
    public static void hide() throws InterruptedException
    {
        setCurrent(new Form(""));
    }

    public static void show() throws InterruptedException
    {
        setCurrent(MILEENTRY.instance.screen);
    }

    /**
     * The host changes screens on its event thread, telling the old screen it is hidden in a second
     * event; this waits for two rounds of the queue.
     */
    private static void setCurrent(Displayable next) throws InterruptedException
    {
        Display display = Display.getDisplay(MILEENTRY.instance);
        display.setCurrent(next);
        for (int round = 0; round < 2; round++)
        {
            final CountDownLatch done = new CountDownLatch(1);
            display.callSerially(new Runnable()
            {
                public void run()
                {
                    done.countDown();
                }
            });
            done.await(5, TimeUnit.SECONDS);
        }
    }

    public static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }
}

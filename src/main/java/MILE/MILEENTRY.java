/*
 * MIDlet entry point: the first startApp builds the GameScreen, attaches an Exit command that
 * commandAction handles, starts the game thread, and every start then shows that screen. Leaving
 * through the Exit command, or through exitApp when the game loop ends, goes through destroyApp,
 * which calls stopThread, drops the screen and notifies the platform.
 */
package MILE;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class MILEENTRY extends MIDlet implements CommandListener
{
    private Display display;
    public GameScreen screen;

    public static MILEENTRY instance;

    public void startApp()
    {
        instance = this;

        // startApp can run again after a pause, so the screen and its thread are made only on the
        // first call.
        if (screen == null)
        {
            screen = new GameScreen();
            screen.addCommand(new Command("Exit", Command.EXIT, 1));
            screen.setCommandListener(this);
            screen.startThread();
        }

        display = Display.getDisplay(this);
        display.setCurrent(screen);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        screen.stopThread();
        screen = null;
        notifyDestroyed();
    }

    public void commandAction(Command c, Displayable s)
    {
        if (c.getCommandType() == Command.EXIT)
        {
            destroyApp(true);
            notifyDestroyed();
            return;
        }
    }

    /**
     * GameScreen.run calls this when its loop finishes; it dereferences instance, so startApp must
     * have run first.
     */
    public static void exitApp()
    {
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}

package unnamed;

import MILE.MILEENTRY;

import javax.microedition.lcdui.Command;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.ui.CommandUI;

/**
 * Runs in a child JVM: starts the MIDlet, then ends it by the pause's right soft key ("pause") or
 * by the screen's Exit command as the host delivers it ("command"). Exit code 0 once the host has
 * destroyed the MIDlet, 1 if it goes on.
 */
public class ExitDriver
{
    public static void main(String[] args) throws Exception
    {
        GameScreen screen = Host.start();
        MIDlet midlet = MILEENTRY.instance;
        Host.frames(2);
        if (args[0].equals("pause"))
        {
            Host.hold(-7, 2);
            screen.keyPressed(-7);
        }
        else
        {
            DisplayAccess access = MIDletBridge.getMIDletAccess().getDisplayAccess();
            Command exit = ((CommandUI) access.getCurrentUI().getCommandsUI().elementAt(0)).getCommand();
            access.commandAction(exit, access.getCurrent());
        }
        Thread.sleep(3000);
        System.exit(MIDletBridge.getMIDletContext(midlet) == null ? 0 : 1);
    }
}

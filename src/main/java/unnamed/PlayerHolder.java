package unnamed;

import javax.microedition.media.Player;

/**
 * Holder for a MIDI player.
 */
public class PlayerHolder {
    /**
     * Null until `playMidi` loads a tune, and again if loading fails.
     */
    public Player player;  /* MIDI player instance */
}

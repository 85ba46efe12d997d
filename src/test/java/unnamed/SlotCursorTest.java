/*
 * Checks SlotCursor's stepping over 36 slots, with wraparound and stops at a target range, and its
 * save-and-count counter.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SlotCursorTest
{
    /** The group of each slot 0..35. */
    private static final int[] GROUPS = {0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 4,
        5, 5, 5, 5, 6, 6, 6, 6, 6, 7, 7, 7, 7, 0, 0};

    @Test
    public void stepsWrapAtBothEndsAndGiveEachSlotsGroup()
    {
        SlotCursor cursor = new SlotCursor();
        cursor.targetSlot = -1;
        cursor.targetSlotEnd = -1;
        // Target -1 never matches, so the cursor steps freely; each step returns the group of the
        // slot it moves to, hence (slot + 1) % 36.
        for (int slot = 0; slot < 36; slot++)
        {
            assertEquals(GROUPS[(slot + 1) % 36], cursor.stepForward());
        }
        assertEquals(0, cursor.currentSlot);
        for (int slot = 35; slot >= 0; slot--)
        {
            // Stepping back from 0 wraps to 35 first, so the groups come in reverse.
            assertEquals(GROUPS[slot], cursor.stepBackward());
        }
        assertEquals(0, cursor.currentSlot);
    }

    @Test
    public void stepsStopAtTheirTarget()
    {
        SlotCursor cursor = new SlotCursor();
        cursor.currentSlot = 7;
        cursor.targetSlot = 7;
        cursor.targetSlotEnd = 8;
        assertEquals(2, cursor.stepBackward());
        // At the range's start the backward step is refused but still returns slot 7's group, 2.
        assertEquals(7, cursor.currentSlot);
        cursor.stepForward();
        cursor.stepForward();
        // The second forward step is refused at the range's end, 8.
        assertEquals(8, cursor.currentSlot);
    }

    @Test
    public void counterCountsToStepMax()
    {
        SlotCursor cursor = new SlotCursor();
        cursor.currentSlot = 9;
        cursor.resetCounter();
        assertEquals(9, cursor.savedSlot);
        for (int i = 0; i < 5; i++)
        {
            assertEquals(1, cursor.advanceCounter());
        }
        // Five advances return 1 and the sixth 0; setCounterMax jumps straight to that end.
        assertEquals(0, cursor.advanceCounter());

        cursor.resetCounter();
        cursor.setCounterMax();
        assertEquals(0, cursor.advanceCounter());
    }
}

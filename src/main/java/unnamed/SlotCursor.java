/*
 * Moves currentSlot one step at a time around a 36-slot ring, 0 to 35 wrapping both ways, and maps
 * it to a band number; beside this it keeps a step counter limited by stepMax. resetCounter also
 * saves the current slot in savedSlot.
 */
package unnamed;

public class SlotCursor
{
    public int cycleStart = 0;
    public int savedSlot = 0;
    public int currentSlot = 0;
    public int stepCount = 0;
    public int stepMax = 6;
    public int targetSlot;
    public int targetSlotEnd;
    public int lastSlot;
    public int startSlot;
    public int endSlot;

    public SlotCursor()
    {
        this.lastSlot = 0;
    }

    public void resetCounter()
    {
        this.stepCount = 0;
        this.savedSlot = this.currentSlot;
    }

    public void setCounterMax()
    {
        this.stepCount = this.stepMax;
    }

    /**
     * With stepMax 6, returns 1 for the first five calls after resetCounter and 0 from the sixth
     * on; after setCounterMax it returns 0 at once.
     */
    public int advanceCounter()
    {
        this.stepCount++;
        if (this.stepCount < this.stepMax)
        {
            return 1;
        }
        return 0;
    }

    /**
     * Decrements unless currentSlot already equals targetSlot, wrapping 0 to 35. Bands: 3–6 give
     * 1, 7–11 give 2, 12–15 give 3, 16–20 give 4, 21–24 give 5, 25–29 give 6, 30–33 give 7, and
     * 0–2, 34 and 35 give 0. Example: slot 7 with target 2 becomes 6 and returns 1.
     */
    public int stepBackward()
    {
        if (this.currentSlot != this.targetSlot)
        {
            this.currentSlot--;
            if (this.currentSlot < 0)
            {
                this.currentSlot = 35;
            }
        }

        if (this.currentSlot >= 3 && this.currentSlot <= 6)
        {
            return 1;
        }
        if (this.currentSlot >= 7 && this.currentSlot <= 11)
        {
            return 2;
        }
        if (this.currentSlot >= 12 && this.currentSlot <= 15)
        {
            return 3;
        }
        if (this.currentSlot >= 16 && this.currentSlot <= 20)
        {
            return 4;
        }
        if (this.currentSlot >= 21 && this.currentSlot <= 24)
        {
            return 5;
        }
        if (this.currentSlot >= 25 && this.currentSlot <= 29)
        {
            return 6;
        }
        if (this.currentSlot >= 30 && this.currentSlot <= 33)
        {
            return 7;
        }

        return 0;
    }

    /**
     * Uses the same bands as stepBackward but moves up unless equal to targetSlotEnd, wrapping 35
     * to 0, which returns 0.
     */
    public int stepForward()
    {
        if (this.currentSlot != this.targetSlotEnd)
        {
            this.currentSlot++;
            if (this.currentSlot > 35)
            {
                this.currentSlot = 0;
            }
        }

        if (this.currentSlot >= 3 && this.currentSlot <= 6)
        {
            return 1;
        }
        if (this.currentSlot >= 7 && this.currentSlot <= 11)
        {
            return 2;
        }
        if (this.currentSlot >= 12 && this.currentSlot <= 15)
        {
            return 3;
        }
        if (this.currentSlot >= 16 && this.currentSlot <= 20)
        {
            return 4;
        }
        if (this.currentSlot >= 21 && this.currentSlot <= 24)
        {
            return 5;
        }
        if (this.currentSlot >= 25 && this.currentSlot <= 29)
        {
            return 6;
        }
        if (this.currentSlot >= 30 && this.currentSlot <= 33)
        {
            return 7;
        }

        return 0;
    }
}

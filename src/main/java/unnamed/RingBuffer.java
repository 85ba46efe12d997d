/*
 * Bundles a 10-byte array with head, tail, count and mark fields; callers update them directly.
 */
package unnamed;

public class RingBuffer
{
    public final int capacity;
    public int tail;
    public int count;
    public int mark = 0;
    public int head = 0;
    public byte[] buffer;
    public byte lastByte;

    public RingBuffer()
    {
        this.capacity = 10;
        this.buffer = new byte[this.capacity];
        this.lastByte = 0;
    }
}

/*
 * Record of counters, single bytes and arrays with no methods, so all reads and writes happen in
 * its users. The constructor gives distBytes and lengthBytes 2 bytes each, codeLengths 13 and
 * codeCounts 14, and leaves tableCodes and tableValues null.
 */
package unnamed;

public class StreamState
{
    public byte[] distBytes;
    public byte distByte;
    public byte[] lengthBytes;
    public byte endByte;
    public byte dataByte = 0;
    public byte blockByte = 0;
    public byte keyByte = 0;
    public int readCount = 0;
    public byte lengthByte;
    public byte altByte;
    public int quotient;
    public byte indexByte;
    public int bitCount;
    public int outCount;
    public byte flagByte;
    public byte[] codeLengths;
    public int[] codeCounts;
    public int[] tableCodes;
    public int[] tableValues;
    public int groupSize;
    public int inputIndex = 0;
    public int dictIndex = 0;
    public int lastSymbol = -1;
    public int symbolCount;
    public int literalLength;
    public int copyCount;
    public int position;
    public int mode = 0;
    public int markerPos;
    public int headerFlag = 0;
    public int jumpLength;
    public int accumulator;
    public int fileSize;
    /**
     * depthLimit and fillByte start at 6; as Java bytes, stored values above 127 read back
     * negative.
     */
    public byte depthLimit = 6;
    public byte fillByte = 6;
    public byte codeByte = 0;
    public byte maskByte;

    public StreamState()
    {
        this.distBytes = new byte[2];
        this.lengthBytes = new byte[2];
        this.codeLengths = new byte[13];
        this.codeCounts = new int[14];
        this.lastSymbol = -1;
    }
}

/*
 * Holds an FFT byte array by reference, without copying, for the render calls.
 */
package astral.worldsf;

public class FFTData {
	
	public byte[] bytes;
	
	public FFTData(byte[] bytes) {
		this.bytes=bytes;
	}
}

/*
 * Holds one audio byte array; the constructor keeps the caller's array reference.
 */
package astral.worldsf;

public class AudioData {
 public byte[] bytes;


 public AudioData(byte[] bytes){
     this.bytes = bytes;

 }
}

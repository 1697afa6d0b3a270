/*
 * Stores a quad's twelve position floats and sorts quads in ascending order of positionsQuad[2].
 */
package astral.worldsf;

public class Quadhtc implements Comparable<Object>{
	public float[] positionsQuad = new float[12];
	
	//sort quad depending on positionsQuad[2]
	public int compareTo(Object other) {
		float compare1 = ((Quadhtc)other).positionsQuad[2];
		float compare2 = positionsQuad[2]; 
		// Example: 1.0 against 2.0 gives -1.
		return compare2 < compare1 ? -1 : compare1 == compare2 ? 0 : 1;	
	}
}

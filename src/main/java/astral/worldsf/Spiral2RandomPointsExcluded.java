/*
 * Filters the parent's full cloud, so the kept points sit exactly where they would in the
 * unfiltered cloud built from the same arguments.
 */
package astral.worldsf;

/**
 * The cloud of Spiral2AllpointIncluded, keeping only the points whose rbcoords flag is true, in
 * their order. adjvertNumber is the number of true flags.
 */
public class Spiral2RandomPointsExcluded extends Spiral2AllpointIncluded {

	public Spiral2RandomPointsExcluded(int _N, double _formula, float _adjust, int _notAsManyPoints, boolean[] rbcoords, int adjvertNumber) {
		super(_N, _formula, _adjust, _notAsManyPoints);
		float[] all = vertices;
		vertices = new float[adjvertNumber * 3];
		int v = 0;
		for (int i = 0; i < N; i++) {
			if (rbcoords[i]) {
				// v counts floats, not points. rbcoords needs at least N entries, and a count of
				// true flags above adjvertNumber makes the copy run past the end of vertices.
				System.arraycopy(all, 3 * i, vertices, v, 3);
				v += 3;
			}
		}
	}
}

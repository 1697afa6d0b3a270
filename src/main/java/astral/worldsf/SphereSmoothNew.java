/*
 * Keeps the largest z of the sphere after every geometry build, by overriding the step that every
 * create method calls.
 */
package astral.worldsf;

/**
 * SphereSmooth that also keeps maxz, the largest vertex z (the radius, at ring 0).
 */
public class SphereSmoothNew extends SphereSmooth {

	double maxz;

	public SphereSmoothNew(int _N, int _kmax, float _adjust, float _radieAdjust) {
		super(_N, _kmax, _adjust, _radieAdjust);
	}

	@Override
	void createGeometry(int repeats) {
		super.createGeometry(repeats);
		// Needs at least one vertex. It starts from the first z and then scans every third float,
		// which holds the z values.
		maxz = vertices[2];
		for (int i = 2; i < vertices.length; i += 3)
			maxz = Math.max(maxz, vertices[i]);
	}
}

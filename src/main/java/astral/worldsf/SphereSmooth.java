/*
 * Builds the vertex and texture coordinate arrays of a textured sphere. The constructor fixes the
 * grid, and any create method fills both arrays through createGeometry. The getters return those
 * same arrays.
 */
package astral.worldsf;

/**
 * Background sphere of radius adjust * radieAdjust around the origin, with the camera inside it.
 * N / kmax rings of kmax points; the ring angle runs over 2 pi, so rings 0 to N/kmax/2 already go
 * from pole to pole. That is the half createIndices(N, kmax) draws; the later rings trace the
 * sphere again.
 */
public class SphereSmooth {

	int N, kmax, jmax;
	float adjust, radieAdjust;
	float[] vertices;
	float[] texels;

	public SphereSmooth(int _N, int _kmax, float _adjust, float _radieAdjust) {
		N = _N;
		kmax = _kmax;
		// This is integer division, so when N is not a multiple of kmax, the last N - jmax * kmax
		// entries of both arrays stay 0.
		jmax = N / kmax;
		adjust = _adjust;
		radieAdjust = _radieAdjust;
	}

	// Formula 0, the only one, is the sphere; type is the caller's background kind.
	void create(int type, int formula) {
		createGeometry(1);
	}

	// The texture is mirrored three times around and along the sphere.
	void createDetailedTexture(int type, int formula) {
		createGeometry(3);
	}

	void createDetailedTex(int type, int formula) {
		createGeometry(3);
	}

	void createGeometry(int repeats) {
		double radie = adjust * radieAdjust;
		vertices = new float[N * 3];
		texels = new float[N * 2];
		for (int i = 0; i < jmax * kmax; i++) {
			// i / kmax is the ring index, so ring j sits at theta = 2 pi j / jmax; with jmax 20,
			// ring 10 is at theta pi, the opposite pole.
			double theta = 2 * Math.PI * (i / kmax) / jmax;
			double phi = 2 * Math.PI * (i % kmax) / kmax;
			vertices[3 * i] = (float) (radie * Math.sin(theta) * Math.cos(phi));
			vertices[3 * i + 1] = (float) (radie * Math.sin(theta) * Math.sin(phi));
			vertices[3 * i + 2] = (float) (radie * Math.cos(theta));
			// Before AstralShape.tri, both coordinates climb from 0 toward repeats: around a ring
			// with k, and along the rings with the ring index.
			texels[2 * i] = AstralShape.tri(repeats * (i % kmax) / (double) kmax);
			texels[2 * i + 1] = AstralShape.tri(repeats * (i / kmax) / (double) jmax);
		}
	}

	float[] getVertices() {
		return vertices;
	}

	float[] getTexels() {
		return texels;
	}
}

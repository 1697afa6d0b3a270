/*
 * Builds the tube in create, which needs the setters called first. It fills vertices, texels and
 * one centre-line point per vertex together, and the getters return those arrays themselves. Each
 * vertex's ring j and its place k around the ring come from its index. Every array is indexed the
 * same way, so vertex i, texel i and path row i belong together.
 */
package astral.worldsf;

/**
 * A tube of jmax rings of N/jmax points that swings sideways and up and down along z; the
 * camera flies along its centre line (getCoordsPath). One ring more than jmax is built, N + xmax
 * vertices, because createIndices(2N, xmax) reaches one ring past N.
 */
public class SwingedShapeOpt {

	int N, jmax, xmax, details;
	float adjust, radieAjust;
	double radieMin;
	boolean swinging;
	int wayLength, xswing, zAdjust, rideRadie, slowconstant, mod;

	float[] vertices;
	float[] texels;
	float[][] coordsPath;

	/**
	 * _swinging false keeps the centre line straight. details is the number of rings the texture
	 * takes to run once along the tube (it is mirrored back over the next details rings).
	 */
	public SwingedShapeOpt(int _N, int _jmax, float _adjust, double _radieMin, float _radieAjust, boolean _swinging, int _details) {
		N = _N;
		jmax = _jmax;
		// Points per ring, by integer division.
		xmax = N / jmax;
		adjust = _adjust;
		radieMin = _radieMin;
		radieAjust = _radieAjust;
		swinging = _swinging;
		details = _details;
	}

	// Path rows per sideways swing; the camera rides wayLength rows, so its ride ends where it began.
	void setwayLength(int _wayLength) {
		wayLength = _wayLength;
	}

	// 1 or -1: which way the tube first swings in x.
	void setxswing(int _xswing) {
		xswing = _xswing;
	}

	// Distance between rings, in units of adjust.
	void setZAdjust(int _zAdjust) {
		zAdjust = _zAdjust;
	}

	// Amplitude of the swing, in units of adjust.
	void setrideRadie(int _rideRadie) {
		rideRadie = _rideRadie;
	}

	// The up and down swing is slowconstant times slower than the sideways one.
	void setslowconstant(int _slowconstant) {
		slowconstant = _slowconstant;
	}

	// The radius swells and narrows every mod rings.
	void setMod(int _mod) {
		mod = _mod;
	}

	/**
	 * Call after the setters: wayLength, slowconstant and mod divide. Formula 102, the only one: radius radieMin + radieAjust * sin over mod rings, times adjust.
	 * Rings lie in planes of constant z = adjust * zAdjust * j around the path point of their
	 * ring; every vertex has its ring's path point as its path row.
	 */
	void create(int formula) {
		int total = N + xmax;
		vertices = new float[total * 3];
		texels = new float[total * 2];
		coordsPath = new float[total][3];
		for (int i = 0; i < total; i++) {
			int j = i / xmax, k = i % xmax;
			// The phase advances by xmax / wayLength of a turn per ring, since ring j starts at
			// path row j * xmax. With swinging false, the path stays on the z axis. Example: xmax
			// 20 and wayLength 400 give one sideways cycle every 20 rings.
			double swing = swinging ? 2 * Math.PI * j * xmax / wayLength : 0;
			float[] c = coordsPath[i];
			c[0] = (float) (xswing * rideRadie * adjust * Math.sin(swing));
			// y uses the same phase divided by slowconstant, so the up and down swing is slower.
			c[1] = (float) (rideRadie * adjust * Math.sin(swing / slowconstant));
			c[2] = adjust * zAdjust * j;
			// j % mod is int arithmetic, so mod 0 throws. Example: mod 8, radieMin 3, radieAjust
			// 1: ring 2 gets 3 + sin(pi/2) = 4 and ring 6 gets 2, each times adjust.
			double radie = adjust * (radieMin + radieAjust * Math.sin(2 * Math.PI * (j % mod) / mod));
			// k = 0 sits straight above the path point (sin 0, cos 1), and k runs around the ring
			// from there.
			vertices[3 * i] = (float) (c[0] + radie * Math.sin(2 * Math.PI * k / xmax));
			vertices[3 * i + 1] = (float) (c[1] + radie * Math.cos(2 * Math.PI * k / xmax));
			vertices[3 * i + 2] = c[2];
			texels[2 * i] = AstralShape.tri((double) k / xmax);
			// j / (2 * details) reaches 0.5 at ring details and 1 at ring 2 * details before
			// AstralShape.tri.
			texels[2 * i + 1] = AstralShape.tri(j / (2.0 * details));
		}
	}

	float[] getVertices() {
		return vertices;
	}

	float[] getTexels() {
		return texels;
	}

	float[][] getCoordsPath() {
		return coordsPath;
	}
}

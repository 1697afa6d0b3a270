/*
 * Generates the vertex array in the constructor from one row of FORMULAS and a seeded random
 * generator; getVertices returns that array itself. Subclasses read N and vertices after super()
 * to reshape the result.
 */
package astral.worldsf;

import java.util.Random;

/**
 * A star cloud of N points centred on the origin, from one of the spiral formulas. Points run
 * from the centre outwards, so consecutive slices of the array are rings of the cloud. A formula
 * spans about its scale; the creators' adjust brings every one to about 10^3 units.
 */
public class Spiral2AllpointIncluded {

	/**
	 * id, arms, turns, radius exponent, inner radius, scatter, thickness, lift along z, scale.
	 * The point at t in [0,1) of arm a lies at radius scale * (inner + (1 - inner) * t^exponent)
	 * and angle 2 pi (turns * t + a / arms), scattered by scatter * scale in x and y and by
	 * thickness * scale in z, and raised by lift * scale * (t - 0.5).
	 */
	static final double[][] FORMULAS = {
		{ 7, 2, 1.25, 1, 0, 0.05, 0.03, 0, 5e5 },		// two arms
		{ 8, 4, 1, 1, 0, 0.04, 0.03, 0, 1.5e5 },		// four arms
		{ 11, 3, 1.5, 1, 0, 0.05, 0.04, 0, 3e5 },
		{ 12, 1, 29, 0.33, 0, 0.15, 0.25, 0, 1e6 },		// fuzzy ball
		{ 13, 1, 1, 1, 1, 0.06, 0.04, 0, 3e5 },			// ring
		{ 15, 2, 0.5, 1, 0.25, 0.05, 0.03, 0, 1e6 },	// S around a hole
		{ 16, 1, 41, 0.5, 0, 0.2, 0.12, 0, 3e6 },		// elliptical
		{ 17, 2, 5, 1, 1, 0.05, 0.05, 4, 1e4 },			// double helix
		{ 20, 2, 4, 1, 0, 0.02, 0.02, 0, 1e5 },			// tightly wound
		{ 21, 2, 0.75, 0.5, 0, 0.08, 0.04, 0, 3e5 },
		{ 22, 3, 1.25, 2, 0, 0.05, 0.03, 0, 3e5 },		// bright core
		{ 29, 3, 2, 1, 0, 0.04, 0.02, 1.5, 3e5 },		// cone
		{ 42, 6, 1, 1, 0, 0.04, 0.03, 0, 1e6 },
		{ 43, 5, 0.6, 1, 0.1, 0.06, 0.03, 0, 1e6 },
		{ 44, 2, 2, 1, 0, 0.03, 0.02, 0, 1e6 },
		{ 46, 3, 1, 2, 0, 0.06, 0.05, 0, 1e6 },
		{ 47, 1, 61, 0.5, 0, 0.03, 0.02, 0, 1e6 },		// flat disc
		{ 50, 8, 0.8, 1, 0, 0.06, 0.03, 0, 1e6 },
	};

	int N;
	double formula;
	float adjust;
	int notAsManyPoints;
	float[] vertices;

	/**
	 * notAsManyPoints k leaves every k-th point in place and puts the k - 1 after it on the same
	 * spot, so the array keeps N points. An unknown formula takes the first one's values.
	 */
	public Spiral2AllpointIncluded(int _N, double _formula, float _adjust, int _notAsManyPoints) {
		N = _N;
		formula = _formula;
		adjust = _adjust;
		notAsManyPoints = _notAsManyPoints;
		vertices = new float[N * 3];
		// The lookup compares with the truncated formula, so 7.6 selects row 7; with no match, f
		// stays the first row.
		double[] f = FORMULAS[0];
		for (double[] row : FORMULAS)
			if (row[0] == (int) formula) f = row;
		// Seeded with the formula, so the same formula gives the same cloud.
		Random rand = new Random((long) formula);
		for (int i = 0; i < N; i++) {
			// notAsManyPoints must be at least 1, since it divides here. Point 0 is always
			// computed. A copy takes the previous slot, which may itself be a copy, so every point
			// back to the last multiple shares its position. Random numbers are drawn only for
			// computed points, so changing notAsManyPoints also changes the scatter of the points
			// that remain.
			if (i % notAsManyPoints != 0) {
				System.arraycopy(vertices, 3 * (i - 1), vertices, 3 * i, 3);
				continue;
			}
			double t = (double) i / N;
			double radie = f[8] * (f[4] + (1 - f[4]) * Math.pow(t, f[3]));
			// The arm index is i % arms, so consecutive computed points alternate arms. Example,
			// row 7: i = N / 2 gives t 0.5, radius 5e5 * 0.5 = 2.5e5, and angle 2 pi * 0.625, plus
			// half a turn on arm 1.
			double angle = 2 * Math.PI * (f[2] * t + (i % (int) f[1]) / f[1]);
			vertices[3 * i] = (float) (adjust * (radie * Math.cos(angle) + f[5] * f[8] * rand.nextGaussian()));
			vertices[3 * i + 1] = (float) (adjust * (radie * Math.sin(angle) + f[5] * f[8] * rand.nextGaussian()));
			// z gets its own scatter plus the lift, which runs from -lift / 2 to +lift / 2 times
			// scale as t goes from 0 to 1.
			vertices[3 * i + 2] = (float) (adjust * f[8] * (f[6] * rand.nextGaussian() + f[7] * (t - 0.5)));
		}
	}

	float[] getVertices() {
		return vertices;
	}
}

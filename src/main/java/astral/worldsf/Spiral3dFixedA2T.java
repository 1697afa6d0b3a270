/*
 * Generates all positions in the constructor from one generator seeded with seed; getVertices
 * returns the array itself.
 */
package astral.worldsf;

import java.util.Random;

/**
 * A spiral galaxy of N points in the x-y plane, centred on the origin, from the inside out (so
 * the equalizer slices of the array are rings): a round core of N - fract points up to radius
 * scaleIn * scaleOut, then fract points along 2 + spindex arms out to scaleOut, in clumps of
 * structureSize stars. vadjust flattens the arms in z; seed seeds the scatter.
 */
public class Spiral3dFixedA2T {

	float[] vertices;

	public Spiral3dFixedA2T(int N, int structureSize, int spindex, float vadjust, double fract, float scaleOut, int seed, double scaleIn) {
		vertices = new float[N * 3];
		Random rand = new Random(seed);
		int arms = 2 + spindex;
		// fract is truncated for the count; fract equal to N leaves no core.
		int core = N - (int) fract;
		double coreRadie = scaleIn * scaleOut;
		double clump = 0.03 * scaleOut;
		double x = 0, y = 0;
		for (int i = 0; i < N; i++) {
			// Three numbers are drawn for every point in both branches, so point i always uses
			// draws 3i to 3i + 2.
			double gx = rand.nextGaussian(), gy = rand.nextGaussian(), gz = rand.nextGaussian();
			if (i < core) {
				// A random direction at a radius growing with i.
				double r = coreRadie * i / core / Math.sqrt(gx * gx + gy * gy + gz * gz);
				vertices[3 * i] = (float) (r * gx);
				vertices[3 * i + 1] = (float) (r * gy);
				vertices[3 * i + 2] = (float) (r * gz);
				continue;
			}
			int a = i - core;
			// x and y carry the clump centre over to the next structureSize points, and a = 0
			// always sets it first. Example: with structureSize 50 and 2 arms, a = 150 starts
			// clump 3 on arm 1 at t = 150 / fract.
			if (a % structureSize == 0) {
				// The next clump centre, on arm (clump number % arms).
				double t = a / fract;
				double radie = coreRadie + (scaleOut - coreRadie) * t;
				double angle = 2 * Math.PI * (1.25 * t + (a / structureSize % arms) / (double) arms);
				x = radie * Math.cos(angle);
				y = radie * Math.sin(angle);
			}
			vertices[3 * i] = (float) (x + clump * gx);
			vertices[3 * i + 1] = (float) (y + clump * gy);
			// Clump centres lie at z = 0; vadjust scales only the z scatter.
			vertices[3 * i + 2] = (float) (clump * vadjust * gz);
		}
	}

	float[] getVertices() {
		return vertices;
	}
}

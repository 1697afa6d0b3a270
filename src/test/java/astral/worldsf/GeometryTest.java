/*
 * Builds the shapes that the visuals draw, using the arguments noted beside each block, and checks
 * the arrays the GL code reads from them: RGBA colours, texels as two floats per vertex in [0,1],
 * and vertices as xyz triples. TheLibrary.createIndices gives the index list a visual draws with,
 * and the largest index in it plus one is the number of vertices that the other arrays must cover.
 * ShapeCreaterMG and ShapeCreaterRW fill static fields, which the tests read after calling them.
 * Every other shape is built fresh in its own test.
 */
package astral.worldsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

/** The shapes as the visuals build and draw them. */
public class GeometryTest {

	/**
	 * The max starts at 0, so an empty array gives 0, and the caller's +1 then counts one vertex.
	 */
	private static int maxIndex(short[] indices) {
		int max = 0;
		for (short i : indices) max = Math.max(max, i);
		return max;
	}

	// Texels two per drawn vertex, all in [0,1].
	private static void assertTexels(float[] texels, int vertices) {
		// The check uses >= because a shape may hold more texels than are drawn, yet every float
		// in the array must be in range, not just the drawn ones.
		assertTrue(texels.length >= vertices * 2);
		for (float t : texels) assertTrue(t >= 0 && t <= 1);
	}

	@Test
	public void ringMeshesCoverTheIndicesTheVisualsDrawWith() {
		// ShamanTunnelGl1: 300 rings of 10, one solid colour, the detailed and smooth texels kept apart.
		float[] red = { 1, 0, 0 };
		RoundShape tunnel = new RoundShape(3000, 300, 1, 2, 1, 38, 1);
		tunnel.create(red, red, red, red, 2, 0);
		// drawn is the number of vertices the index list reaches, and the texel checks need at
		// least that many pairs.
		int drawn = maxIndex(TheLibrary.createIndices(3000, 10)) + 1;
		assertEquals(3000 * 4, tunnel.getColors().length);
		// The last vertex, 2999, occupies floats 11996 to 11999 and must be red with alpha 0.5.
		assertArrayEquals(new float[] { 1, 0, 0, 0.5f }, Arrays.copyOfRange(tunnel.getColors(), 4 * 2999, 4 * 3000), 0);
		float[] detailed = tunnel.createTexelsReal_10(), smooth = tunnel.createBigTexelsReal();
		// The two layouts must be separate arrays with different contents, so that a visual can
		// hold both.
		assertNotSame(detailed, smooth);
		assertTexels(detailed, drawn);
		assertTexels(smooth, drawn);
		assertTrue(!Arrays.equals(detailed, smooth));

		// DimensionShift: four colours over 300 rings of 20, a colour on every drawn vertex.
		RoundShape shift = new RoundShape(6000, 300, 1, 2, 1, 38, 1);
		shift.create(red, new float[] { 0, 1, 0 }, new float[] { 0, 0, 1 }, new float[] { 1, 1, 0 }, 0, 0);
		float[] colors = shift.getColors();
		// Alpha sits at float 4*v+3, and every vertex up to the highest drawn index must have 0.5
		// there.
		for (int v = 0; v <= maxIndex(TheLibrary.createIndices(6000, 20)); v++) assertEquals(0.5f, colors[4 * v + 3], 0);

		// Lotus: each texel layout it picks stays in the funnel's texels, and they differ.
		FunnelShapeThin funnel = new FunnelShapeThin(600, 30, 1, 1, 2.73f, 6, 0.13f, 0);
		drawn = maxIndex(TheLibrary.createIndices(600, 20)) + 1;
		funnel.createTexels20RowsWith3();
		// The copy keeps the three-per-row layout for comparison, whatever the next call does to
		// the array that getTexels returns.
		float[] three = funnel.getTexels().clone();
		funnel.createTexels20RowsWith6();
		assertTexels(three, drawn);
		assertTexels(funnel.getTexels(), drawn);
		assertTrue(!Arrays.equals(three, funnel.getTexels()));

		// ShapeshiftingBlob: 90 rings of 20, detailed and smooth texels from s1 for every shape.
		RoundShapeNotZero blob = new RoundShapeNotZero(1800, 90, 1.7f, 0.4f, 9, 4.3f, 20, 14, 1);
		blob.create(red, 2, 28);
		assertEquals(1800 * 4, blob.getColors().length);
		float[] blobDetailed = blob.ccreateTexels20RowsWith3(), blobSmooth = blob.ccreateTexelsSmoothest();
		assertNotSame(blobDetailed, blobSmooth);
		assertTexels(blobDetailed, 1800);
		assertTexels(blobSmooth, 1800);
	}

	@Test
	public void backgroundSphereSurroundsTheCameraAndIsDrawnPoleToPole() {
		SphereSmoothNew sphere = new SphereSmoothNew(400, 20, 9850, 6);
		sphere.create(0, 0);
		float[] v = sphere.getVertices();
		assertEquals(400 * 3, v.length);
		assertTexels(sphere.getTexels(), 400);
		// The radius is 9850 * 6 = 59100, and maxz must match it within 1.
		assertEquals(9850 * 6, sphere.maxz, 1);
		// Every vertex lies on the sphere, and the half that createIndices draws reaches both poles.
		float minz = 0, maxz = 0;
		// Only vertices that the draw list uses are checked. Each must be one radius from the
		// origin, and the lowest and highest z seen must mirror each other.
		for (short i : TheLibrary.createIndices(400, 20)) {
			assertEquals(9850 * 6, Math.sqrt(v[3 * i] * v[3 * i] + v[3 * i + 1] * v[3 * i + 1] + v[3 * i + 2] * v[3 * i + 2]), 1);
			minz = Math.min(minz, v[3 * i + 2]);
			maxz = Math.max(maxz, v[3 * i + 2]);
		}
		assertEquals(-maxz, minz, 1);

		// The detailed texture keeps the vertex order; only the texels change.
		SphereSmooth detailed = new SphereSmooth(400, 20, 9850, 6);
		// A SphereSmooth with the same arguments must produce exactly the same vertices as
		// SphereSmoothNew, with different texels.
		detailed.createDetailedTexture(84, 0);
		assertArrayEquals(v, detailed.getVertices(), 0);
		assertTexels(detailed.getTexels(), 400);
		assertTrue(!Arrays.equals(sphere.getTexels(), detailed.getTexels()));
	}

	@Test
	public void galaxyFormulasGiveEveryPointAtAboutAThousandUnits() {
		new ShapeCreaterMG().createShapes(1200);
		Spiral2AllpointIncluded[] all = { ShapeCreaterMG.sp1, ShapeCreaterMG.sp2, ShapeCreaterMG.sp3, ShapeCreaterMG.sp4,
				ShapeCreaterMG.sp5, ShapeCreaterMG.sp6, ShapeCreaterMG.sp7, ShapeCreaterMG.sp8, ShapeCreaterMG.sp9,
				ShapeCreaterMG.sp10, ShapeCreaterMG.sp12, ShapeCreaterMG.sp13, ShapeCreaterMG.sp14, ShapeCreaterMG.sp15,
				ShapeCreaterMG.sp16, ShapeCreaterMG.sp17, ShapeCreaterMG.sp18, ShapeCreaterMG.sp19 };
		for (Spiral2AllpointIncluded s : all) {
			float[] v = s.getVertices();
			// MorphingGalaxy morphs two of these element by element.
			assertEquals(1200 * 3, v.length);
			float max = 0;
			for (float c : v) max = Math.max(max, Math.abs(c));
			// The largest absolute coordinate must fall between 500 and 5000, and the formula name
			// goes into the failure message.
			assertTrue(s.formula + ": " + max, max > 500 && max < 5000);
		}
	}

	@Test
	public void maskedCloudsKeepExactlyTheFlaggedPoints() {
		// getCreator is called to fill the static clusters, and its return value is not used.
		ShapeCreaterRW.getCreator();
		for (Cluster c : new Cluster[] { ShapeCreaterRW.sp2, ShapeCreaterRW.sp8, ShapeCreaterRW.sp16 })
			assertEquals(ShapeCreaterRW.adjvertNumber * 3, c.getVertices().length);

		Random rand = new Random(3);
		boolean[] flags = new boolean[500];
		int count = 0;
		// The flag is assigned inside the if, so it is stored and counted in one step.
		for (int i = 0; i < flags.length; i++) if (flags[i] = rand.nextBoolean()) count++;
		// Both spirals get the same parameters, so kept must equal all with the unflagged points
		// dropped and the order unchanged.
		float[] all = new Spiral2AllpointIncluded(500, 44, 0.003f, 1).getVertices();
		float[] kept = new Spiral2RandomPointsExcluded(500, 44, 0.003f, 1, flags, count).getVertices();
		assertEquals(count * 3, kept.length);
		int k = 0;
		// k walks through kept three floats at a time: copyOfRange gets k's old value as its
		// start, and k += 3 then gives the end and advances it.
		for (int i = 0; i < flags.length; i++)
			if (flags[i]) assertArrayEquals(Arrays.copyOfRange(all, 3 * i, 3 * i + 3), Arrays.copyOfRange(kept, k, k += 3), 0);
	}

	@Test
	public void tunnelPathRunsInsideTheTubeFarEnoughForTheRide() {
		// MorphingTunnelSimple.makeTunnel, drawn with createIndices(2 * 6000, 20).
		SwingedShapeOpt tube = new SwingedShapeOpt(6000, 300, 3f, 2.5, 0.5f, true, 7);
		tube.setwayLength(4000);
		tube.setxswing(1);
		tube.setZAdjust(4);
		tube.setrideRadie(12);
		tube.setslowconstant(4);
		tube.setMod(40);
		tube.create(102);
		int drawn = maxIndex(TheLibrary.createIndices(12000, 20)) + 1;
		// Index 6019 is the highest reached, so 6020 = 6000 + 20 vertices are drawn.
		assertEquals(6020, drawn);
		float[] v = tube.getVertices();
		float[][] path = tube.getCoordsPath();
		assertEquals(drawn * 3, v.length);
		assertTexels(tube.getTexels(), drawn);
		// constructPath reads rows 5818 down to 1800.
		assertTrue(path.length > 5818);
		for (int i = 0; i < drawn; i++) {
			// Each vertex sits on its ring around its path point, 2 to 3 times adjust away.
			double r = Math.hypot(v[3 * i] - path[i][0], v[3 * i + 1] - path[i][1]);
			assertTrue(r >= 6 - 1e-3 && r <= 9 + 1e-3);
			// Each vertex's z equals its own path row's z exactly, so the vertices and the path
			// are indexed alike.
			assertEquals(path[i][2], v[3 * i + 2], 0);
		}
		// The ride runs along z (the camera's up is +Y) and swings sideways.
		assertTrue(Math.abs(path[1800][2] - path[5818][2]) > 10 * Math.abs(path[1800][1] - path[5818][1]));
		assertTrue(path[3000][0] != path[5818][0]);
	}

	@Test
	public void spiralGalaxyHoldsEveryStarForTheEqualizerSlices() {
		ShapeCreaterA2t creator = new ShapeCreaterA2t();
		creator.createSpirals();
		float[] v = creator.sgal2.getVertices();
		assertEquals(12000 * 3, v.length);
		// The core comes first, the arms reach out to about scaleOut.
		double inner = Math.hypot(v[0], v[1]), outer = Math.hypot(v[v.length - 3], v[v.length - 2]);
		// 14000 is taken as scaleOut: the first star must lie within 2520 of the axis and the last
		// beyond 11200.
		assertTrue(inner < 14000 * 0.18 && outer > 14000 * 0.8);
	}

	@Test
	public void randomIntervalsStayInTheirRange() {
		Random r = new Random(1);
		for (int i = 0; i < 1000; i++) {
			// Both ends are inclusive, and all 1000 draws from seed 1 must fall within 10..20.
			int n = RandomLibrary.Intervall(r, 10, 20);
			assertTrue(n + "", n >= 10 && n <= 20);
		}
		// The highest draw of an even-sized range stays at its top.
		Random highest = new Random() {
			@Override
			public int nextInt() {
				return Integer.MAX_VALUE;
			}
		};
		// This Random's nextInt() always returns Integer.MAX_VALUE, and Intervall over 0..9 must
		// then give 9.
		assertEquals(9, RandomLibrary.Intervall(highest, 0, 9));
	}
}

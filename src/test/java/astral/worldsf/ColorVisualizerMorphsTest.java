/*
 * Feeds ColorVisualizerMorphs fixed FFT frames and reads back the colours and RGBA buffers it
 * produces, with a seeded Random in each test so the random picks repeat on every run.
 * renderBaseMidTreble and renderOne turn a frame into rms levels. calculateBassMidTrebleColors and
 * calculateOneColors then turn those levels into the public colour arrays that the tests read
 * directly. The effect methods take colours, a ring count j and a per-ring vertex count k, and
 * write one RGBA quad per vertex into the caller's array. Each test builds its own instance, so no
 * state carries between tests.
 */
package astral.worldsf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Random;

public class ColorVisualizerMorphsTest {

	/**
	 * Every byte is 30, so each bin is read as the pair (30, 30), whose squared magnitude is 30*30
	 * + 30*30 = 1800.
	 */
	private static FFTData loud() {
		byte[] b = new byte[1024];
		Arrays.fill(b, (byte) 30);
		return new FFTData(b);
	}

	@Test
	public void musicGivesOtherLevelsAndColoursThanSilence() {
		ColorVisualizerMorphs cv = new ColorVisualizerMorphs(new Random(1), 120, 7, 95, true);
		// A null byte array is the silent frame here, and its first rms entry must come out at
		// exactly 0.7.
		cv.renderBaseMidTreble(new FFTData(null));
		assertEquals(0.7f, cv.getRms()[0], 0f);
		cv.calculateBassMidTrebleColors(0);
		// The clone keeps the silent colour for comparison, even if the next call fills lightBass
		// in place.
		float[] silent = cv.lightBass.clone();
		cv.renderBaseMidTreble(loud());
		// bins 3..9: 7 bins of (30, 30)
		assertEquals((float) Math.sqrt(7 * 1800), cv.getRms()[1], 1e-3f);
		// With rms = sqrt(12600) ≈ 112.2, the normaliser must lie roughly between 0.0045 and
		// 0.0134 for the level to land between 0.5 and 1.5.
		float level = cv.getNormalizers()[1] * cv.getRms()[1];
		assertTrue(level > 0.5f && level < 1.5f);
		cv.calculateBassMidTrebleColors(0);
		assertFalse(Arrays.equals(silent, cv.lightBass));

		// The whole spectrum as one colour over the nebula
		cv.renderOne(loud());
		cv.calculateOneColors(56);
		float[] neb = new float[40];
		// Only the last quad, floats 36 to 39 of the 40, is checked, and it must hold the
		// allSounds colour with the alpha passed in.
		cv.nebColors(neb, cv.allSounds, 0.3f);
		assertArrayEquals(new float[] { cv.allSounds[0], cv.allSounds[1], cv.allSounds[2], 0.3f }, Arrays.copyOfRange(neb, 36, 40), 0f);
		// neb is not rewritten after this, so it still holds the loud frame's colour, and the
		// silent frame must raise the allSounds green above it.
		cv.renderOne(new FFTData(null));
		cv.calculateOneColors(56);
		assertTrue(neb[1] < cv.allSounds[1]);
	}

	@Test
	public void effectsWriteJTimesKVerticesWithAlphaAndColoursInRange() {
		ColorVisualizerMorphs cv = new ColorVisualizerMorphs(new Random(2), 120, 7, 99, true);
		float[] db = { 1f, 0f, 0f }, lb = { 0f, 1f, 0f }, mid = { 0f, 0f, 1f }, lt = { 1f, 1f, 1f };
		int j = 8, k = 5;
		for (int e = 0; e < 14; e++) {
			// One spare quad past 4*j*k is filled with -1 so that any write past the j*k vertices
			// shows up.
			float[] out = new float[4 * j * k + 4];
			Arrays.fill(out, -1f);
			switch (e) {
			case 0: cv.moreInfra(db, lb, mid, lt, j, k, 0.4f, out); break;
			case 1: cv.infraColors(db, lb, mid, lt, j, k, 0.4f, out); break;
			case 2: cv.shiningEctoplasma(db, lb, mid, lt, j, k, 0.4f, out); break;
			case 3: cv.underThePyramids(db, lb, mid, lt, j, k, 0.4f, out); break;
			case 4: cv.transcendent(db, lb, mid, j, k, 0.4f, out); break;
			case 5: cv.hypno(db, lb, mid, j, k, 0.4f, out); break;
			// Runs e = 6 to 13 take the eight mentalColors modes in turn.
			default:
				int[] modes = { 3, 5, 7, 11, 12, 19, 20, 100 };
				cv.mentalColors(db, lb, mid, lt, j, k, modes[e - 6], 0.4f, out, 20, j * k, false);
			}
			for (int i = 0; i < 4 * j * k; i++) {
				// Every fourth float is alpha and must equal 0.4 exactly; red, green and blue must
				// stay within [0, 1].
				assertTrue("effect " + e + " at " + i, i % 4 == 3 ? out[i] == 0.4f : out[i] >= 0f && out[i] <= 1f);
			}
			assertEquals(-1f, out[4 * j * k], 0f);
			// Every effect starts with the deep bass colour
			assertArrayEquals(db, Arrays.copyOf(out, 3), 0f);
		}
		// infraColors: the last ring is light treble; hypno: the rings take the three colours in turn
		float[] out = new float[4 * j * k];
		// With alpha 1, ring j-1 starts at vertex 7*5 = 35, which is float 140.
		cv.infraColors(db, lb, mid, lt, j, k, 1f, out);
		assertArrayEquals(lt, Arrays.copyOfRange(out, 4 * (j - 1) * k, 4 * (j - 1) * k + 3), 0f);
		// Ring 2 starts at float 4*2*5 = 40. Taking the colours in turn from deep bass, it gets
		// mid.
		cv.hypno(db, lb, mid, j, k, 1f, out);
		assertArrayEquals(mid, Arrays.copyOfRange(out, 4 * 2 * k, 4 * 2 * k + 3), 0f);
	}

	@Test
	public void mentalColorsFlowAndMode100ChangesOnLoudPeaks() {
		ColorVisualizerMorphs cv = new ColorVisualizerMorphs(new Random(3), 120, 7, 96, true);
		cv.setColorChangeHowOften(2);
		float[] db = { 1f, 0f, 0f }, lb = { 0f, 1f, 0f }, mid = { 0f, 0f, 1f }, lt = { 1f, 1f, 1f };
		float[] a = new float[4 * 60], b = new float[4 * 60];
		// Two calls with the last argument false must give identical output, so only that flag
		// advances the bands.
		cv.mentalColors(db, lb, mid, lt, 6, 10, 3, 1f, a, 20, 60, false);
		cv.mentalColors(db, lb, mid, lt, 6, 10, 3, 1f, b, 20, 60, false);
		assertArrayEquals(a, b, 0f);
		// Six rings of 10 vertices make each ring 40 floats, so a's floats from 40 on must
		// reappear in b, shifted down to the start.
		cv.mentalColors(db, lb, mid, lt, 6, 10, 3, 1f, b, 20, 60, true);
		// the bands moved on by one ring
		assertArrayEquals(Arrays.copyOfRange(a, 40, 240), Arrays.copyOfRange(b, 0, 200), 1e-6f);

		// Mode 100 keeps its pick until a band passes changeLimit after more than colorChangeHowOften frames
		java.util.Set<String> seen = new java.util.HashSet<>();
		for (int frame = 0; frame < 60; frame++) {
			// Loud and silent frames alternate so that some band keeps crossing the limit.
			cv.renderBaseMidTreble(frame % 2 == 0 ? loud() : new FFTData(null));
			cv.mentalColors(db, lb, mid, lt, 6, 10, 100, 1f, a, 20, 60, false);
			seen.add(Arrays.toString(a));
		}
		assertTrue(seen.size() > 1);
		seen.clear();
		// Twenty silent frames give no band a peak, so the pick must hold and every frame's output
		// must match.
		for (int frame = 0; frame < 20; frame++) {
			cv.renderBaseMidTreble(new FFTData(null));
			cv.mentalColors(db, lb, mid, lt, 6, 10, 100, 1f, a, 20, 60, false);
			seen.add(Arrays.toString(a));
		}
		assertEquals(1, seen.size());
	}

	@Test
	public void staticColorIsTheFloorAndTheSchemePicksTheFormula() {
		ColorVisualizerMorphs cv = new ColorVisualizerMorphs(new Random(4), 120, 7, 95, true);
		cv.renderBaseMidTreble(loud());
		cv.setColorScheme(56);
		cv.calculateBassMidTrebleColors(0);
		// green to purple: blue is full
		assertEquals(1f, cv.mid[2], 0f);
		// The static colour acts as a floor under every channel, which the loop below checks for
		// all five colour arrays.
		cv.setStaticColor(0.6f);
		cv.setColorScheme(61);
		cv.calculateBassMidTrebleColors(0);
		// red to blue has no green: only the floor is left
		assertEquals(0.6f, cv.highTreble[1], 1e-6f);
		for (float[] c : new float[][] { cv.deepBass, cv.lightBass, cv.mid, cv.lightTreble, cv.highTreble }) {
			for (float v : c) {
				assertTrue(v >= 0.6f && v <= 1f);
			}
		}
	}
}

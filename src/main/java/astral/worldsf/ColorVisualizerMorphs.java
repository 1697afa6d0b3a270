package astral.worldsf;

import java.util.Random;

/**
 * Turns the FFT into five band levels (as ColorVisualizerCosmos does) and the levels into band
 * colours, then paints those colours over the j rings of k points of a morphing mesh (RGBA per
 * vertex).
 */
public class ColorVisualizerMorphs {

	// First FFT bin of each band (deep bass, light bass, mid, light treble, high treble); the last is one past the end
	private static final int[] BAND_START = { 1, 3, 10, 50, 120, 485 };

	// Weights that bring a loud band near 1, the same as ColorVisualizerCosmos uses
	private static final float[] BAND_WEIGHT = { 0.779f, 0.631f, 0.933f, 2.614f, 2.240f };

	// The formulas that colour schemes 99 and 96 change between
	private static final int[] SLOW_ONES = { 93, 94, 95, 97, 98 };
	private static final int[] BEST_OF = { 93, 98, 55, 61, 58, 64 };

	// The mentalColors modes that mode 100 changes between
	private static final int[] MENTAL_MODES = { 3, 5, 7, 11, 12, 19, 20 };

	// Patterns of paint
	private static final int STEPS_ALONG = 0;
	private static final int BLEND_ALONG = 1;
	private static final int ROUND_THE_RING = 2;
	private static final int DIAGONAL = 3;
	private static final int SPIRAL = 4;
	private static final int RINGS = 5;
	private static final int BANDS = 6;

	float[] deepBass = new float[3];
	float[] lightBass = new float[3];
	float[] mid = new float[3];
	float[] lightTreble = new float[3];
	float[] highTreble = new float[3];

	// The colour of the whole spectrum, from renderOne and calculateOneColors
	float[] allSounds = new float[3];

	private float[] rms = new float[5];
	private float[] normalizers = new float[5];
	private float oneRms;
	private float oneNormalizer;

	private Random rand;
	private int changeLimit;
	private int colourMode;
	private int colorScheme = 101;
	private float staticColor;
	private int colorChangeHowOften = 100;

	// Frames since the last change; a band above changeLimit raises both flags when enough have passed
	private int rcounter;
	private boolean changeColors;
	private boolean changeMode;
	private int chooser;
	private int mentalMode = 3;
	private int flowOffset;

	// redFactor and blueFactor of the slow formulas sweep between 0 and 2
	private float[] factors = { 0.5f, 0.1f };
	private float[] factorSteps = { 0.01062f, 0.00594f };

	/**
	 * colourMode is the formula of the band colours while the colour scheme is 101 (see colour).
	 * The third and the last argument are not used.
	 */
	public ColorVisualizerMorphs(Random _rand, int _changeLimit, int unused, int _colourMode, boolean unused2) {
		rand = _rand;
		changeLimit = _changeLimit;
		colourMode = _colourMode;
		float sum = 0f;
		for (int b = 0; b < 5; b++) {
			normalizers[b] = 0.016f * BAND_WEIGHT[b];
			sum += 1f / (normalizers[b] * normalizers[b]);
		}
		// The whole spectrum is as loud as its five bands together
		oneNormalizer = (float) (1.0 / Math.sqrt(sum));
	}

	// Root of the summed squared magnitudes of bins start..end-1; silence reads 0.7, as in ColorVisualizerCosmos
	private float magnitude(FFTData data, int start, int end) {
		float sum = 0f;
		if (data != null && data.bytes != null) {
			for (int i = start; i < end; i++) {
				byte re = data.bytes[2 * i];
				byte im = data.bytes[2 * i + 1];
				sum += re * re + im * im;
			}
		}
		return sum == 0f ? 0.7f : (float) Math.sqrt(sum);
	}

	private void checkForChange(float level) {
		if (level > changeLimit && rcounter > colorChangeHowOften) {
			changeColors = true;
			changeMode = true;
			rcounter = 0;
		}
	}

	public void renderBaseMidTreble(FFTData data) {
		rcounter++;
		for (int b = 0; b < 5; b++) {
			rms[b] = magnitude(data, BAND_START[b], BAND_START[b + 1]);
			checkForChange(rms[b]);
		}
	}

	public void renderOne(FFTData data) {
		rcounter++;
		oneRms = magnitude(data, BAND_START[0], BAND_START[5]);
		checkForChange(oneRms);
	}

	/**
	 * Returns the internal array itself, as ColorVisualizerCosmos does.
	 */
	public float[] getRms() {
		return rms;
	}

	/**
	 * normalizer times level is about 0..1 for each band.
	 */
	public float[] getNormalizers() {
		return normalizers;
	}

	/**
	 * The floor of every colour channel, 0..1.
	 */
	public void setStaticColor(float _staticColor) {
		staticColor = _staticColor;
	}

	/**
	 * The least number of frames between two changes of formula (schemes 96 and 99) or of mode (mentalColors 100).
	 */
	public void setColorChangeHowOften(int howOften) {
		colorChangeHowOften = howOften;
	}

	/**
	 * A formula id for calculateBassMidTrebleColors(0); 101 means the constructor's colourMode.
	 */
	public void setColorScheme(int scheme) {
		colorScheme = scheme;
	}

	/**
	 * Colours the five bands from their levels with formula id, or with the colour scheme when id is 0.
	 */
	public void calculateBassMidTrebleColors(int id) {
		int formula = id != 0 ? id : colorScheme == 101 ? colourMode : colorScheme;
		drift();
		float[][] bands = { deepBass, lightBass, mid, lightTreble, highTreble };
		for (int b = 0; b < 5; b++) {
			colour(formula, normalizers[b] * rms[b], bands[b]);
		}
	}

	public void calculateOneColors(int id) {
		drift();
		colour(id, oneNormalizer * oneRms, allSounds);
	}

	private void drift() {
		for (int i = 0; i < 2; i++) {
			factors[i] += factorSteps[i];
			if (factors[i] > 2f || factors[i] < 0f) {
				factorSteps[i] = -factorSteps[i];
			}
		}
	}

	/**
	 * The formula ids of ColorVisualizerCosmos.paintStarCluster: 55 yellow to blue, 56 green to purple,
	 * 58 yellow to red, 61 red to blue, 63 green to red, 64 lots2, 93/94/95/97/98 the slowly changing
	 * ones, 96 and 99 one of BEST_OF or SLOW_ONES, changed on loud peaks. Any other id works as 93.
	 * Each channel is staticColor + (1 - staticColor) * formula, within 0..1.
	 */
	private void colour(int id, float level, float[] out) {
		float x = Math.max(0f, Math.min(level, 1f));
		float r = factors[0];
		float b = factors[1];
		if (id == 96 || id == 99) {
			int[] pool = id == 96 ? BEST_OF : SLOW_ONES;
			if (changeColors) {
				chooser = rand.nextInt(pool.length);
				changeColors = false;
			}
			id = pool[chooser % pool.length];
		}
		switch (id) {
		case 55:
			set(out, 0.7f * x, 0.33f + 0.469f * x, 1f - 0.7f * x);
			break;
		case 56:
			set(out, 0.7f * x, 1f - 0.7f * x, 1f);
			break;
		case 58:
			set(out, 1f, x, 1f - x);
			break;
		case 61:
			set(out, 1f - 0.85f * x, 0f, 0.85f * x);
			break;
		case 63:
			set(out, 1f - 0.7f * x, 0.7f * x, 0f);
			break;
		case 64:
			set(out, 1f - x, 0.33f + 0.67f * (1f - x), x);
			break;
		case 94:
			set(out, r * (1f - x), b * x, 1f - x);
			break;
		case 95:
			set(out, b * x, r * (1f - x), 1f - x);
			break;
		case 97:
			set(out, 0.5f, r * (1f - x), b * x);
			break;
		case 98:
			set(out, r * (1f - x), 0.5f, b * x);
			break;
		default:
			set(out, r * (1f - x), 1f - x, b * x);
			break;
		}
	}

	private void set(float[] out, float r, float g, float b) {
		out[0] = staticColor + (1f - staticColor) * Math.max(0f, Math.min(r, 1f));
		out[1] = staticColor + (1f - staticColor) * Math.max(0f, Math.min(g, 1f));
		out[2] = staticColor + (1f - staticColor) * Math.max(0f, Math.min(b, 1f));
	}

	/**
	 * Fills every vertex of out with colour c (RGB) and alpha.
	 */
	public void nebColors(float[] out, float[] c, float alpha) {
		paint(new float[][] { c }, 1, out.length / 4, RINGS, 1f, alpha, out);
	}

	/**
	 * The four colours blend into each other along the rings, deep bass at the first ring.
	 */
	public void moreInfra(float[] db, float[] lb, float[] mid, float[] lt, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid, lt }, j, k, BLEND_ALONG, 1f, alpha, out);
	}

	/**
	 * The rings in four stretches, one colour each, deep bass first.
	 */
	public void infraColors(float[] db, float[] lb, float[] mid, float[] lt, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid, lt }, j, k, STEPS_ALONG, 1f, alpha, out);
	}

	/**
	 * The four colours blend into each other round every ring, in stripes along the mesh.
	 */
	public void shiningEctoplasma(float[] db, float[] lb, float[] mid, float[] lt, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid, lt }, j, k, ROUND_THE_RING, 1f, alpha, out);
	}

	/**
	 * The four colours vertex by vertex, shifted by one each ring, so they run in diagonals.
	 */
	public void underThePyramids(float[] db, float[] lb, float[] mid, float[] lt, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid, lt }, j, k, DIAGONAL, 1f, alpha, out);
	}

	/**
	 * The three colours blend round the rings and turn once along the mesh, a spiral.
	 */
	public void transcendent(float[] db, float[] lb, float[] mid, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid }, j, k, SPIRAL, 1f, alpha, out);
	}

	/**
	 * Ring by ring, the three colours in turn.
	 */
	public void hypno(float[] db, float[] lb, float[] mid, int j, int k, float alpha, float[] out) {
		paint(new float[][] { db, lb, mid }, j, k, RINGS, 1f, alpha, out);
	}

	/**
	 * Bands of the four colours in turn along the vertices, blending into each other: mode bands
	 * (3, 5, 7, 11, 12, 19, 20) every wayLength vertices; mode 100 is one of those, picked anew on a
	 * loud peak. With flow the bands move one ring a call. total is not used (j * k vertices are written).
	 */
	public void mentalColors(float[] db, float[] lb, float[] mid, float[] lt, int j, int k, int mode, float alpha, float[] out,
			int wayLength, int total, boolean flow) {
		if (mode == 100) {
			if (changeMode) {
				mentalMode = MENTAL_MODES[rand.nextInt(MENTAL_MODES.length)];
				changeMode = false;
			}
			mode = mentalMode;
		}
		if (flow) {
			// After 4 * wayLength vertices the colours are back in step, so the offset wraps there
			flowOffset = (flowOffset + k) % (4 * wayLength);
		}
		paint(new float[][] { db, lb, mid, lt }, j, k, BANDS, (float) wayLength / mode, alpha, out);
	}

	/**
	 * Writes j * k RGBA vertices (ring jj, point kk at jj * k + kk). Each pattern gives a place p among
	 * the colours c; a whole p is one colour, a fraction blends it with the next.
	 */
	private void paint(float[][] c, int j, int k, int pattern, float bandLength, float alpha, float[] out) {
		int n = c.length;
		for (int jj = 0; jj < j; jj++) {
			for (int kk = 0; kk < k; kk++) {
				float p;
				switch (pattern) {
				case STEPS_ALONG:
					p = jj * n / j;
					break;
				case BLEND_ALONG:
					p = jj * (n - 1f) / j;
					break;
				case ROUND_THE_RING:
					p = kk * (float) n / k;
					break;
				case DIAGONAL:
					p = jj + kk;
					break;
				case SPIRAL:
					p = kk * (float) n / k + jj * (float) n / j;
					break;
				case RINGS:
					p = jj;
					break;
				default:
					p = (jj * k + kk + flowOffset) / bandLength;
					break;
				}
				int i = (int) p;
				float t = p - i;
				float[] a = c[i % n];
				float[] b = c[(i + 1) % n];
				int v = 4 * (jj * k + kk);
				out[v] = a[0] + (b[0] - a[0]) * t;
				out[v + 1] = a[1] + (b[1] - a[1]) * t;
				out[v + 2] = a[2] + (b[2] - a[2]) * t;
				out[v + 3] = alpha;
			}
		}
	}
}

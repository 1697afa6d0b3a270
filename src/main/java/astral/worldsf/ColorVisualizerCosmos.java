/*
 * Turns audio spectrum data into colours for star point clusters and draws them with OpenGL ES
 * 1.1. Once per frame, renderBaseMidTreble reduces the FFT bytes to one magnitude per band in rms
 * and may raise the change flag. The paint methods then split the vertex range into equalizerSteps
 * slices. For each slice they run one colour scheme, which writes the shared red, green and blue
 * fields, and draw those points in that colour. The schemes share state across slices and frames:
 * some read the previous colour, and several walk redFactor, greenFactor, blueFactor and the dir
 * flags. The no-music path instead cycles five fixed RGB triples that move independently of any
 * audio.
 */
package astral.worldsf;

import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

public class ColorVisualizerCosmos {

	private double aB;
	private double aM;
	private double aT;

	/**
	 * Random speed factors in [0,1). pulseColors2 multiplies them by its step argument to get the
	 * per-call change of each colour factor.
	 */
	float incB;

	float incG;

	float incR;

	/**
	 * Per-band scale that turns a raw band magnitude into a colour level; the entry for band k is
	 * applied only to rms[k].
	 */
	private float[] normalizers;

	private int numberOfColors;

	/**
	 * Scheme index picked on the last change. The getMusicChooser methods redraw until they get a
	 * different index, so the same scheme never repeats back to back.
	 */
	private int oldmusicChooser;

	private float oldrms1;

	private float oldrms2;

	private float rmsAlfa;

	private float spriteCorrection;

	private double totalB;

	private double totalM;
	private double times;
	private float red;
	private float green;
	private float blue;
	/**
	 * Counts renderBaseMidTreble calls since the last scheme change; checkForChange needs it above
	 * 100 before it will raise change.
	 */
	private int rcounter;
	private double totalT;

	/**
	 * Starts true, so the first changingMusicColors call draws a scheme at once. After that, only
	 * a loud band in checkForChange sets it again.
	 */
	public boolean change;

	/**
	 * Starts at 4. It is replaced on the first change, because change starts true.
	 */
	private int musicChooser;

	/**
	 * Channel multipliers. changeColorsSlowly and pulseColors2 move them up and down, and
	 * pulseColors3 occasionally replaces them; the slowly, complementary and smoothFlow schemes
	 * scale their levels by them.
	 */
	float redFactor;

	float greenFactor;

	float blueFactor;

	/**
	 * Each dir flag marks whether its channel is currently rising (true) or falling. dirR1, dirG1
	 * and dirB1 are shared by changeColorsSlowly and pulseColors2, and changeColorsNoMusicDB also
	 * uses dirR1 and dirB1.
	 */
	boolean dirR1;

	boolean dirG1;

	boolean dirB1; 

	/**
	 * Base brightness that the scheme formulas blend with. It is private and only set to 0 here,
	 * so staticColor + (1 - staticColor) * x reduces to x.
	 */
	private float staticColor;

	boolean dirR11;

	boolean dirG11;

	boolean dirB11;
	boolean dirR2;

	boolean dirG2;

	boolean dirB2;
	boolean dirR3;

	boolean dirG3;

	boolean dirB3;
	boolean dirR4;

	boolean dirG4;

	boolean dirB4;
	boolean dirR5;

	boolean dirG5;

	boolean dirB5; 

	/**
	 * Base step for the no-music ramps. Each channel moves by colIncrBase times its own weight per
	 * call.
	 */
	float colIncrBase;

	private boolean silent;


	/**
	 * Upper bounds for pulseColors2. They are redrawn in [0,2) each time a factor reaches its
	 * bound.
	 */
	float maxR;

	float maxG;

	float maxB;

	float miniR;

	float miniG;

	float miniB;

	/**
	 * Current per-call steps for pulseColors2. They are redrawn when the matching factor reaches
	 * its maximum.
	 */
	float colIncrR1;

	float colIncrg1;

	float colIncrb1;

	/**
	 * While true, the next pulseColors2 call seeds all speeds and bounds at random and then clears
	 * it.
	 */
	boolean randomizePulses;

	/**
	 * Counts consecutive failed draws in miniValue and caps its retries.
	 */
	int recursiveCount;

	private Random rand;
	
	/**
	 * Band magnitude a band has to exceed to trigger a scheme change; compared against the
	 * square-root magnitudes from magnitudeInPartOfSpectrum.
	 */
	private int changeLimit;
	
	/**
	 * Number of bands and of vertex slices. With 5 the five-band layout is used; any other value
	 * takes the 25-band layout, which writes indices 0 to 24 and so needs at least 25 entries.
	 */
	private int equalizerSteps;
	
	/**
	 * Copies the random source and limits, then allocates the band arrays. The rms values start at
	 * zero, so a scheme painted before any renderBaseMidTreble call sees a level of 0.
	 */
	public ColorVisualizerCosmos(Random _rand, int _changeLimit, int _equalizerSteps) {
		times = 0.0f;
		red = 0.0f;
		green = 0.0f;
		blue = 0.0f;
		rcounter = 0;
		change = true;
		musicChooser = 4;
		redFactor = 0.5f;
		greenFactor = 0.8f;
		blueFactor = 0.1f;
		dirR1 = false;
		dirG1 = true;
		dirB1 = true;
		staticColor = 0.0f;
		dirR11 = true;
		dirG11 = false;
		dirB11 = true;
		dirR2 = true;
		dirG2 = false;
		dirB2 = true;
		dirR3 = true;
		dirG3 = true;
		dirB3 = false;
		dirR4 = true;
		dirG4 = false;
		dirB4 = true;
		dirR5 = false;
		dirG5 = true;
		dirB5 = true;
		colIncrBase = 0.018f;

		silent = false;
		
		maxR = 2.0f;
		
		maxG = 2.0f;
		
		maxB = 2.0f;
		
		miniR = 0.0f;
		
		miniG = 0.0f;
		
		miniB = 0.0f;
		
		colIncrR1 = 0.0f;
		
		colIncrg1 = 0.0f;
		
		colIncrb1 = 0.0f;
		
		randomizePulses = true;
		
		recursiveCount = 0;

		rand = _rand;
		changeLimit = _changeLimit;
		equalizerSteps = _equalizerSteps;
		// Sized to equalizerSteps so that band k, rms[k] and normalizers[k] all line up with
		// vertex slice k.
		rms = new float[equalizerSteps];
		top = new float[equalizerSteps];
		deepBass = new float[3];
		lightBass = new float[3];
		lightTreble = new float[3];
		hiTreble = new float[3];
		mid = new float[3];
		// Chooses the normalizer table to match the band layout that renderBaseMidTreble uses for
		// the same equalizerSteps value.
		if(equalizerSteps == 5) {
			initnormalizers5();
		}
		else {
			initnormalizers25();
		}
	}

	/**
	 * Draws from RandomLibrary.Intervall, divides by 10 with integer division to get an index, and
	 * calls itself again until the index differs from chooserCompare. The recursion has no depth
	 * cap.
	 */
	private int getMusicChooser7(int chooserCompare) {
		int theChooser;
		int chooserX = RandomLibrary.Intervall(rand, 0, 70) / 10;
		if (chooserX != chooserCompare) {
			theChooser = chooserX;
		} else {
			theChooser = getMusicChooser7(chooserCompare);
		}
		return theChooser;
	}

	/**
	 * Same as getMusicChooser7, but draws from the 0..60 interval before dividing by 10.
	 */
	private int getMusicChooser6(int chooserCompare) {
		int theChooser;
		int chooserX = RandomLibrary.Intervall(rand, 0, 60) / 10;
		if (chooserX != chooserCompare) {
			theChooser = chooserX;
		} else {
			theChooser = getMusicChooser6(chooserCompare);
		}
		return theChooser;
	}

	/**
	 * Same as getMusicChooser7, but draws from the 0..40 interval before dividing by 10.
	 */
	private int getMusicChooser4(int chooserCompare) {
		int theChooser;
		int chooserX = RandomLibrary.Intervall(rand, 0, 40) / 10;
		if (chooserX != chooserCompare) {
			theChooser = chooserX;
		} else {
			theChooser = getMusicChooser4(chooserCompare);
		}
		return theChooser;
	}

	// FFT bytes hold real/imaginary pairs; sums the squared magnitudes of bins start..end
	private float magnitudeInPartOfSpectrum(FFTData data, int start, int end) {
		float ret = 0f;
		float mag = 0f;
		float theRms = 0f;
		int humanEarCorrection = 2;
		if (data != null && data.bytes != null) {
			for (int i = start; i <= end; i++) {
				// Bin i occupies bytes 2i and 2i+1. Bin 484 therefore reads bytes 968 and 969, so
				// the buffer needs at least 970 bytes for the top band.
				byte rfk4 = data.bytes[humanEarCorrection * i];
				byte ifk4 = data.bytes[humanEarCorrection * i + 1];
				// The bytes are signed and widen to int before squaring. For example, bytes 3 and
				// 4 give 9 + 16 = 25.
				mag = (float)(rfk4 * rfk4 + ifk4 * ifk4);
				ret += mag;
			}
		}
		// Returns the square root of the summed energy. For example, bins with (3,4) and (0,0)
		// give sqrt(25 + 0) = 5.
		theRms = (float)Math.sqrt(ret);
		// Null data, a null buffer and pure silence all come out as 0.7 instead of 0, so every
		// band keeps a small non-zero level.
		if (theRms == 0f)
			theRms = 0.7f;

		return theRms;
	}

	/**
	 * Refreshes rms once per frame. Call it before the paint methods so the schemes read current
	 * levels. Each band is also offered to checkForChange.
	 */
	public void renderBaseMidTreble(FFTData data) {
		// Counted per call, not per band, so the 100-call wait in checkForChange is measured in
		// frames.
		rcounter++;
		if(equalizerSteps == 5) {
			rms[0] = magnitudeInPartOfSpectrum(data, 1, 2);
			checkForChange(rms[0]);
			rms[1] = magnitudeInPartOfSpectrum(data, 3, 9);
			checkForChange(rms[1]);
			rms[2] = magnitudeInPartOfSpectrum(data, 10, 49);
			checkForChange(rms[2]);
			rms[3] = magnitudeInPartOfSpectrum(data, 50, 119);
			checkForChange(rms[3]);
			rms[4] = magnitudeInPartOfSpectrum(data, 120, 484);
			checkForChange(rms[4]);
		}
		else {
			// In the 25-band layout, slices 0 to 4 all copy the lowest band (bins 1 to 2), and the
			// remaining slices cover rising bin ranges up to bin 484.
			rms[0] = magnitudeInPartOfSpectrum(data, 1, 2);
			rms[1] = rms[0];
			rms[2] = rms[0];
			rms[3] = rms[0];
			rms[4] = rms[0];
			rms[5] = magnitudeInPartOfSpectrum(data, 2, 3);
			rms[6] = magnitudeInPartOfSpectrum(data, 3, 4);
			rms[7] = magnitudeInPartOfSpectrum(data, 4, 5);
			rms[8] = magnitudeInPartOfSpectrum(data, 5, 7);
			rms[9] = magnitudeInPartOfSpectrum(data, 7, 9);
			rms[10] = magnitudeInPartOfSpectrum(data, 10, 17);
			rms[11] = magnitudeInPartOfSpectrum(data, 17, 24);
			rms[12] = magnitudeInPartOfSpectrum(data, 24, 31);
			rms[13] = magnitudeInPartOfSpectrum(data, 31, 39);
			rms[14] = magnitudeInPartOfSpectrum(data, 39, 49);
			rms[15] = magnitudeInPartOfSpectrum(data, 49, 59);
			rms[16] = magnitudeInPartOfSpectrum(data, 59, 71);
			rms[17] = magnitudeInPartOfSpectrum(data, 71, 85);
			rms[18] = magnitudeInPartOfSpectrum(data, 85, 100);
			rms[19] = magnitudeInPartOfSpectrum(data, 100, 120);
			rms[20] = magnitudeInPartOfSpectrum(data, 120, 160);
			rms[21] = magnitudeInPartOfSpectrum(data, 160, 210);
			rms[22] = magnitudeInPartOfSpectrum(data, 210, 290);
			rms[23] = magnitudeInPartOfSpectrum(data, 290, 380);
			rms[24] = magnitudeInPartOfSpectrum(data, 380, 484);
			// Checks the bands in order, so the first loud band resets rcounter, and later bands
			// in the same frame cannot trigger a second change.
			for(int i = 0; i < 25; i++) {
				checkForChange(rms[i]);
			}
		}
	}

	/**
	 * Raises change only when the band exceeds changeLimit and more than 100 frames have passed.
	 * For example, with a limit of 300, a band at 350 on frame 101 sets change and restarts the
	 * count at 0.
	 */
	private void checkForChange(float rmst) {
		if(rmst > changeLimit &&  rcounter > 100) {
			change = true;
			rcounter = 0;
		}
	}
	
	/**
	 * Picks a new random scheme when change is set and then colours the given band with it.
	 * paintStarCluster calls this per band, so the new scheme is drawn on band 0, and every later
	 * band of that frame reuses it.
	 */
	public void changingMusicColors(int counter, int numberOfColors) {
		if (change) {
			if(numberOfColors == 4) {
				musicChooser = getMusicChooser4(oldmusicChooser);
			}
			else if(numberOfColors == 6 || numberOfColors == 66) {
				musicChooser = getMusicChooser6(oldmusicChooser);
			}
			else if(numberOfColors == 7 || numberOfColors    == 68) {
				musicChooser = getMusicChooser7(oldmusicChooser);
			}
			// Cleared whenever it was set, even for a numberOfColors value that draws no new
			// index, so a trigger is used up once per change.
			change = false;
			oldmusicChooser = musicChooser;
		}


		// Each table maps the current index to a scheme. Index values without a case leave red,
		// green and blue at their previous values.
		if(numberOfColors == 66) {
			switch (musicChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				lots2(counter);
				break;
			case 2:
				lots2(counter);
				break;
			case 3:
				yellowToRed(counter);
				break;
			case 4:
				redToBlue(counter);
				break;
			case 5:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 6 || numberOfColors == 7) {
			switch (musicChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				greenToPurple(counter);
				break;
			case 2:
				lots(counter);
				break;
			case 3:
				yellowToRed(counter);
				break;
			case 4:
				redToBlue(counter);
				break;
			case 5:
				greenToRed(counter);
				break;
			case 6:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 4) {
			switch (musicChooser) {
			case 0:
				lots(counter);
				break;
			case 1:
				yellowToRed(counter);
				break;
			case 2:
				redToBlue(counter);
				break;
			case 3:
				greenToRed(counter);
				break;
			case 4:
				lots2(counter);
				break;
			}

		}
	}

	/**
	 * Maps a fixed colorChooser to a scheme for the given band. There is no random choice here, so
	 * every band uses the same scheme, each driven by its own level.
	 */
	public void sameMusicColorsForEachCluster(int counter, int colorChooser, int numberOfColors) {
		if(numberOfColors == 6 || numberOfColors == 7) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				greenToPurple(counter);
				break;
			case 2:
				lots(counter);
				break;
			case 3:
				yellowToRed(counter);
				break;
			case 4:
				redToBlue(counter);
				break;
			case 5:
				greenToRed(counter);
				break;
			case 6:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 66) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				lots2(counter);
				break;
			case 2:
				lots2(counter);
				break;
			case 3:
				yellowToRed(counter);
				break;
			case 4:
				redToBlue(counter);
				break;
			case 5:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 67) {
			// With 67 the chooser is ignored and every band uses lots2.
			lots2(counter);
		}
		else if(numberOfColors == 68) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				lots(counter);
				break;
			case 2:
				yellowToRed(counter);
				break;
			case 3:
				redToBlue(counter);
				break;
			case 4:
				greenToRed(counter);
				break;
			case 5:
				lots2(counter);
				break;
			case 6:
				yellowToRed(counter);
				break;
			}
		}
		else if(numberOfColors == 69) {
			// The only table with a default case, so any chooser value still colours the band with
			// lots2.
			switch (colorChooser) {
			case 0:
				yellowToBlue(counter);
				break;
			case 1:
				lots2(counter);
				break;
			case 2:
				lots2(counter);
				break;
			case 3:
				yellowToRed(counter);
				break;
			case 4:
				redToBlue(counter);
				break;
			case 5:
				greenToRed(counter);
				break;
			case 6:
				greenToPurple(counter);
				break;
			default:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 4) {
			switch(colorChooser) {
			case 0:
				lots(counter);
				break;
			case 1:
				yellowToRed(counter);
				break;
			case 2:
				redToBlue(counter);
				break;
			case 3:
				greenToRed(counter);
				break;
			case 4:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 77) {
			// These cases reach the slowly-ramping schemes, which also move the shared colour
			// factors on every call.
			switch(colorChooser) {
			case 0:
				slowlyBlueYellowAndGreen(counter);
				break;
			case 1:
				slowlyGreenAndRed(counter);
				break;
			case 2:
				orangeBlueAndCyan(counter);
				break;
			case 3:
				pulsingRed(counter);
				break;
			case 4:
				orangeBlueAndCyan(counter);
				break;
			case 5:
				purpleAndGreen(counter);
				break;
			case 6:
				lots2(counter);
				break;
			}
		}
		else if(numberOfColors == 78) {
			switch(colorChooser) {
			case 0:
				greenToRed(counter);
				break;
			case 1:
				redToBlue(counter);
				break;
			case 2:
				yellowToBlue(counter);
				break;

			case 3:
				yellowToRed(counter);
				break;
			
			case 4:
				lots2(counter);
				break;
			case 5:
				greenToPurple(counter);
				break;
			case 6:
				orangeBlueAndCyan(counter);
				break;
			}
		}
	} 

	/**
	 * Level = normalizers[counter] * rms[counter]. For example, band 0 of 5 at rms 50 gives
	 * 0.012464 * 50 = 0.6232, so red 0.436, green 0.33 + 0.67 * 0.436 = 0.622, and blue 0.564.
	 * Nothing clamps the result.
	 */
	public void yellowToBlue(int counter) {
		red = normalizers[counter] * rms[counter] * 0.7f;
		green = 0.33f + red * 0.67f;
		blue = 1.0f - red;
	}

	/**
	 * Red follows the scaled level, green is its complement, and blue stays at full.
	 */
	public void greenToPurple(int counter) {
		red = normalizers[counter] * rms[counter] * 0.7f;
		green = 1.0f - red;
		blue = 1.0f;
	}

	/**
	 * Green and the new red are both computed from the red left by the previous call, so the
	 * output depends on which band or scheme ran before.
	 */
	private void lots(int counter) {
		blue = normalizers[counter] * rms[counter] ;
		green = 0.33f + red * 0.67f;
		red = 1.0f - red;
	}

	/**
	 * Green uses the red left from the previous call, and the new red is the complement of this
	 * band's blue level.
	 */
	private void lots2(int counter) {
		blue = normalizers[counter] * rms[counter] ;
		green = 0.33f + red * 0.67f;
		red = 1.0f - blue;
	}

	/**
	 * Red feeds back on its previous value, so repeated calls move it toward 1. Starting from 0 it
	 * goes 0.33, 0.551, 0.699, and so on.
	 */
	private void yellowToRed(int counter) {

		red = 0.33f + red * 0.67f;

		green = normalizers[counter] * rms[counter];
		blue = 1.0f - green;

	}

	/**
	 * Green is forced to 0, leaving a red-to-blue blend driven by the level times 0.85.
	 */
	public void redToBlue(int counter) {
		blue = normalizers[counter] * rms[counter] * 0.85f;
		green = 0.0f;
		red = 1.0f - blue;
	}

	/**
	 * Blue is forced to 0, leaving a green-to-red blend driven by the level times 0.7.
	 */
	public void greenToRed(int counter) {

		blue = 0.0f;
		green = normalizers[counter] * rms[counter] * 0.7f;
		red = 1.0f - green;
		
	}

	private void slowlyBlueYellowAndGreen(int counter) {
		// Advances the shared factors by 0.018 times each weight, bouncing between 0 and 2. The
		// red step is 0.01062, so going from 0.5 up to 2 takes about 142 calls.
		changeColorsSlowly(0.59f, 0.43f, 0.33f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		// greenFactor is moved above but not read here; only blueFactor and redFactor shape this
		// mix.
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = staticColor + (1.0f - staticColor) * (1.0f - normalizers[counter] * rms[counter]);
		red = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		// The factors reach 2 and the level is not bounded, so the channels are clamped to [0,1]
		// after the mix.
		adjust();
	}

	private void slowlyGreenAndRed(int counter) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		green = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		blue = staticColor + (1.0f - staticColor) * (1.0f - normalizers[counter] * rms[counter]);
		red = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		adjust();
	}

	private void slowlyLightGreenAndRed(int counter) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		red = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		blue = staticColor + (1.0f - staticColor) * (1.0f - normalizers[counter] * rms[counter]);
		green = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		adjust();
	}

	/**
	 * Blue stays fixed at 0.5, red rises with the level, and green falls as the level rises.
	 */
	private void pulsingRed(int counter) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		red = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		blue = staticColor + (1.0f - staticColor) * 0.5f;
		green = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		adjust();
	}

	private void purpleAndGreen(int counter) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		red = staticColor + (1.0f - staticColor) * 0.5f;
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		adjust();
	}

	private void orangeBlueAndCyan(int counter) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2.0f, 0.0f, 2.0f, 0.0f, 2.0f, 0.0f);
		red = staticColor + (1.0f - staticColor) * redFactor * (1.0f - normalizers[counter] * rms[counter]);
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = staticColor + (1.0f - staticColor) * 0.5f;
		adjust();
	}	

	/**
	 * On a change, picks a new index from the six slowly schemes; the index is kept until the next
	 * change.
	 */
	private void slowlyRandoms(int counter) {
		if (change) {
			musicChooser = getMusicChooser6(oldmusicChooser);
			change = false;
		}
		// Updated on every call, not only on a change, so the next draw is always compared against
		// the scheme in use.
		oldmusicChooser = musicChooser;
		switch (musicChooser) {
		case 0:
			slowlyBlueYellowAndGreen(counter);
			break;
		case 1:
			slowlyGreenAndRed(counter);
			break;
		case 2:
			slowlyLightGreenAndRed(counter);
			break;
		case 3:
			pulsingRed(counter);
			break;
		case 4:
			purpleAndGreen(counter);
			break;
		case 5:
			orangeBlueAndCyan(counter);
			break;
		}
	}

	/**
	 * Like slowlyRandoms, but over a seven-index draw that mixes slowly schemes with the plain
	 * ones; indexes 5 and 6 both give lots2.
	 */
	private void bestOf(int counter) {
		if (change) {
			musicChooser = getMusicChooser7(oldmusicChooser);
			change = false;
		}
		oldmusicChooser = musicChooser;
		switch (musicChooser) {
		case 0:
			slowlyBlueYellowAndGreen(counter);
			break;
		case 1:
			orangeBlueAndCyan(counter);
			break;
		case 2:
			yellowToBlue(counter);
			break;
		case 3: 
			redToBlue(counter);
			break;
		case 4:
			yellowToRed(counter);
			break;
		case 5:
		case 6:
			lots2(counter);
			break;
		}
	}

	/**
	 * Clamps each channel to [0,1]. For example, red 1.3 becomes 1 and blue -0.2 becomes 0.
	 */
	private void adjust() {
		if (blue < 0.0f) {
			blue = 0.0f;
		}
		if (red < 0.0f) {
			red = 0.0f;
		}
		if (green < 0.0f) {
			green = 0.0f;
		}
		if (blue > 1.0f) {
			blue = 1.0f;
		}
		if (red > 1.0f) {
			red = 1.0f;
		}
		if (green > 1.0f) {
			green = 1.0f;
		}
	}

	/**
	 * pulseColors2 moves the factors by at most 0.005 per call before the mix. Blue is then set
	 * against red, so it falls as the level rises.
	 */
	private void complementaryConstrasts(int counter) {
		pulseColors2(0.005f);
		red = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		// blueFactor * (1 - red), where red is the value just computed above.
		blue = blueFactor * (1.0f - red);
		green = staticColor + (1.0f - staticColor) * greenFactor * normalizers[counter] * rms[counter];
		adjust();
	}   


	private void complementaryConstrastsG(int counter) {
		pulseColors2(0.005f);
		red = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		green = staticColor + (1.0f - staticColor) * greenFactor * normalizers[counter] * rms[counter];
		blue = blueFactor * (1.0f - green);
		adjust();
	}

	private void complementaryConstrastsGreenB(int counter) {
		pulseColors2(0.005f);
		blue = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		red = blueFactor * (1.0f - blue);
		green = blueFactor * (1.0f - blue);
		adjust();
	}

	/**
	 * Blue is computed from the blue left by the previous call, not from this band's level.
	 */
	private void cc(int counter) {
		pulseColors2(0.005f);
		green = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		red = blueFactor * (1.0f - green);
		blue = blueFactor * (1.0f - blue);
		adjust();
	}

	private void complementaryConstrastsGreenR(int counter) {
		pulseColors2(0.005f);
		red = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = blueFactor * (1.0f - red);
		adjust();
	}

	/**
	 * All three channels rise together with the level, each scaled by its own slowly pulsing
	 * factor.
	 */
	private void smoothFlow3(int counter) {
		pulseColors2(0.005f);
		red = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = staticColor + (1.0f - staticColor) * greenFactor * normalizers[counter] * rms[counter];
		adjust();
	}

	/**
	 * Same mix as smoothFlow3, but the factors only change in rare random jumps from pulseColors3.
	 */
	private void smoothFlow4(int counter) {
		pulseColors3();
		red = staticColor + (1.0f - staticColor) * redFactor * (normalizers[counter] * rms[counter]);
		blue = staticColor + (1.0f - staticColor) * blueFactor * normalizers[counter] * rms[counter];
		green = staticColor + (1.0f - staticColor) * greenFactor * normalizers[counter] * rms[counter];
		adjust();
	}


	/**
	 * Draws a value in [0, colorMultiplier) and redraws until it is below max. After 16 failed
	 * draws in a row, the last draw is returned even though it is not below max. With max 0 that
	 * happens every time.
	 */
	private float miniValue(float max, float colorMultiplier) {
		float mini = rand.nextFloat() * colorMultiplier; 
		if (mini >= max){
			recursiveCount++;
			if (recursiveCount > 15){
				recursiveCount = 0;
				return mini;
			}
			mini = miniValue(max, colorMultiplier);
		}
		// Reached on success and in every outer frame after the cap, so the counter is zero again
		// before the next call.
		recursiveCount = 0;
		return mini;
	}

	/**
	 * Walks each factor toward its current maximum, then toward its minimum, by a random step of
	 * at most incr4All per call. Reaching a bound redraws that bound and, going up, also the
	 * speed.
	 */
	private void pulseColors2(float incr4All) {
		float colorMultiplier = 2.0f;
		// Only the first call while randomizePulses is true seeds all speeds and bounds. Later
		// calls keep walking from the current state.
		if (randomizePulses) {
			incR = rand.nextFloat();
			incG = rand.nextFloat();
			incB = rand.nextFloat();
			maxR = rand.nextFloat() * colorMultiplier;
			maxG = rand.nextFloat() * colorMultiplier;
			maxB = rand.nextFloat() * colorMultiplier;
			miniR = miniValue(maxR, colorMultiplier);
			miniG = miniValue(maxG, colorMultiplier);
			miniB = miniValue(maxB, colorMultiplier);
			colIncrR1 = incR * incr4All;
			colIncrg1 = incG * incr4All;
			colIncrb1 = incB * incr4All;
			randomizePulses = false;
		}

		if (dirR1) {
			if (redFactor < maxR) {
				redFactor += colIncrR1;
			} else {
				// The new maximum may lie below the current factor, so the next upward phase can
				// end after one call.
				incR = rand.nextFloat();
				colIncrR1 = incR * incr4All;
				maxR = rand.nextFloat() * colorMultiplier;
				dirR1 = false;
			}
		} else {
			if (redFactor > miniR) {
				redFactor -= colIncrR1;
			} else {
				// The new minimum is drawn below the current maximum, subject to the retry cap in
				// miniValue.
				miniR = miniValue(maxR, colorMultiplier);
				dirR1 = true;
			}
		}



		if (dirG1) {
			if (greenFactor < maxG) {
				greenFactor += colIncrg1;
			} else {
				incG = rand.nextFloat();
				colIncrg1 = incG * incr4All;
				maxG = rand.nextFloat() * colorMultiplier;
				dirG1 = false;
			}
		} else {
			if (greenFactor > miniG) {
				greenFactor -= colIncrg1;
			} else {
				miniG = miniValue(maxG, colorMultiplier);
				dirG1 = true;
			}
		}


		if (dirB1) {
			if (blueFactor < maxB) {
				blueFactor += colIncrb1;
			} else {
				incB = rand.nextFloat();
				colIncrb1 = incB * incr4All;
				maxB = rand.nextFloat() * colorMultiplier;
				dirB1 = false;
			}
		} else {
			if (blueFactor > miniB) {
				blueFactor -= colIncrb1;
			} else {
				miniB = miniValue(maxB, colorMultiplier);
				dirB1 = true;
			}
		}
	}

	/**
	 * Each factor has a 0.0002 chance per call of jumping to a random value in [0,2), about once
	 * every 5000 calls per channel.
	 */
	private void pulseColors3() {
		float changeHowOften = 0.0002f;
		if (rand.nextFloat() < changeHowOften) {
			redFactor = rand.nextFloat() * 2.0f;
		}
		if (rand.nextFloat() < changeHowOften) {
			greenFactor = rand.nextFloat() * 2.0f;
		}
		if (rand.nextFloat() < changeHowOften) {
			blueFactor = rand.nextFloat() * 2.0f;
		}
	}


	/**
	 * The parameters shadow the bound and step fields of the same names, so this walk never
	 * changes the pulseColors2 bounds; only the factors and dir flags are shared.
	 */
	private void changeColorsSlowly(float incR, float incG, float incB, float maxR, float miniR, float maxG,
			float miniG, float maxB, float miniB) {
		float colIncr1 = 0.018f;
		float colIncrR1 = colIncr1 * incR;
		float colIncrg1 = colIncr1 * incG;
		float colIncrb1 = colIncr1 * incB;
		if (dirR1) {
			// The check happens before the step, so a factor can pass max by up to one step (for
			// example 1.995 + 0.01062 = 2.0056) before turning. Likewise it can end up one step
			// below min.
			if (redFactor < maxR) {
				redFactor = redFactor + colIncrR1;
			} else {
				dirR1 = false;
			}
		} else {
			if (redFactor > miniR) {
				redFactor = redFactor - colIncrR1;
			} else {
				dirR1 = true;
			}
		}

		if (dirG1) {
			if (greenFactor < maxG) {
				greenFactor = greenFactor + colIncrg1;
			} else {
				dirG1 = false;
			}
		} else {
			if (greenFactor > miniG) {
				greenFactor = greenFactor - colIncrg1;
			} else {
				dirG1 = true;
			}
		}

		if (dirB1) {
			if (blueFactor < maxB) {
				blueFactor = blueFactor + colIncrb1;
			} else {
				dirB1 = false;
			}
		} else {
			if (blueFactor > miniB) {
				blueFactor = blueFactor - colIncrb1;
			} else {
				dirB1 = true;
			}
		}
	}
	
	/**
	 * Returns the live array used by the schemes, not a copy, so writes by the caller change the
	 * colours that get drawn.
	 */
	public float[] getRms() {
		return rms;
	}

	public int getChangeLimit() {
		return changeLimit;
	}

	/**
	 * Takes effect on the next checkForChange and does not reset rcounter.
	 */
	public void setChangeLimit(int changeLimit) {
		this.changeLimit = changeLimit;
	}

	/**
	 * Band magnitudes from the last renderBaseMidTreble call, indexed by band.
	 */
	private float[] rms;
	private float[] top;
	/**
	 * RGB triples for the no-music path, one per band. They start at 0 and are moved by the
	 * noMusic ramps.
	 */
	float[] deepBass;
	float[] lightBass;
	float[] lightTreble;
	float[] hiTreble;
	float[] mid;

	/**
	 * Draws length points in equalizerSteps slices, colouring each slice from its own band before
	 * glDrawArrays. Without clustersWithTheirOwnRandomColor, colorChooser picks the scheme, and -1
	 * means the changing random schemes.
	 */
	public void paintStarCluster(GL11 gl, float alpha, int length, int colorChooser, int numberOfColors, boolean clustersWithTheirOwnRandomColor) {
		int counter = 0;
		// Integer division. With length 103 and 5 bands, vpart is 20, so points 100 to 102 are not
		// drawn.
		int vpart = length / equalizerSteps;
		for (int i = 0; i < length; i += vpart) {
			if(clustersWithTheirOwnRandomColor) {
				sameMusicColorsForEachCluster(counter, colorChooser, numberOfColors);
			}
			else {
				// Chooser values without a case keep the colour from the previous slice.
				switch (colorChooser) {
				case -1:
					changingMusicColors(counter, numberOfColors);
					break;
				case 55:
					yellowToBlue(counter);
					break;
				case 56:
					greenToPurple(counter);
					break;
				case 57:
					lots(counter);
					break;
				case 58:
					yellowToRed(counter);
					break;
				case 61:
					redToBlue(counter);
					break;
				case 63:
					greenToRed(counter);
					break;
				case 64:
					lots2(counter);
					break;
				case 93:
					slowlyBlueYellowAndGreen(counter);
					break;
				case 94:
					slowlyGreenAndRed(counter);
					break;
				case 95:
					slowlyLightGreenAndRed(counter);
					break;
				case 96:
					bestOf(counter);
					break;
				case 97:
					purpleAndGreen(counter);
					break;
				case 98:
					orangeBlueAndCyan(counter);
					break;
				case 99:
					slowlyRandoms(counter);
					break;
				case 102:
					complementaryConstrasts(counter);
					break;
				case 103:
					smoothFlow3(counter);
					break;
				case 104:
					smoothFlow4(counter);
					break;
				case 105:
					complementaryConstrastsG(counter);
					break;
				case 106:
					complementaryConstrastsGreenB(counter);
					break;
				case 107:
					complementaryConstrastsGreenR(counter);
					break;
				case 108:
					cc(counter);
					break;
				}
			}
			// The colour has to be set before the draw call, because it applies to the points
			// submitted by that call.
			gl.glColor4f(red, green, blue, alpha);
			gl.glDrawArrays(GL11.GL_POINTS, i, vpart);
			counter++;
			// Besides stopping at equalizerSteps slices, this also ends the loop when length is
			// smaller than equalizerSteps: vpart is then 0, so i never advances.
			if(counter == equalizerSteps) {
				break;
			}
		}
	}

	/**
	 * Same slicing and colouring as paintStarCluster, plus a texture per slice from
	 * ShapeCreaterA2t.textures[22 + textureChooser[counter]]. textureChooser needs an entry for
	 * each slice that is drawn.
	 */
	public void paintStarClusterAndChooseCoreTextures(GL11 gl, float alpha, int length, int colorChooser,
			int numberOfColors, boolean clusters, int[] textureChooser) {
		int counter = 0;
		int vpart = length / equalizerSteps;
		for (int i = 0; i < length; i += vpart) {	
			// Values outside 0 to 8 bind nothing, so the slice keeps the texture from the previous
			// slice.
			switch (textureChooser[counter]) {
			case 0:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[22]);
				break;
			case 1:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[23]);
				break;
			case 2:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[24]);
				break;
			case 3:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[25]);
				break;
			case 4:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[26]);
				break;
			case 5:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[27]);
				break;
			case 6:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[28]);
				break;
			case 7:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[29]);
				break;
			case 8:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[30]);
				break; 
			}
			if(clusters) {
				sameMusicColorsForEachCluster(counter, colorChooser, numberOfColors);
			}
			else {
				switch (colorChooser) {
				case -1:
					changingMusicColors(counter, numberOfColors);
					break;
				case 55:
					yellowToBlue(counter);
					break;
				case 56:
					greenToPurple(counter);
					break;
				case 57:
					lots(counter);
					break;
				case 58:
					yellowToRed(counter);
					break;
				case 61:
					redToBlue(counter);
					break;
				case 63:
					greenToRed(counter);
					break;
				case 64:
					lots2(counter);
					break;
				case 93:
					slowlyBlueYellowAndGreen(counter);
					break;
				case 94:
					slowlyGreenAndRed(counter);
					break;
				case 95:
					slowlyLightGreenAndRed(counter);
					break;
				case 96:
					bestOf(counter);
					break;
				case 97:
					purpleAndGreen(counter);
					break;
				case 98:
					orangeBlueAndCyan(counter);
					break;
				case 99:
					slowlyRandoms(counter);
					break;
				}
			}
			gl.glColor4f(red, green, blue, alpha);
			gl.glDrawArrays(GL11.GL_POINTS, i, vpart);
			counter++;
			if(counter == equalizerSteps) {
				break;
			}
		}
	}

	/**
	 * Advances all five no-music ramps, then sets the colour of the band given by colorChooser (0
	 * to 4) and draws toDraw points from index 0.
	 */
	public void paintNoMusic(GL11 gl, float alpha, int toDraw, int colorChooser) {
		noMusic();
		switch (colorChooser) {
		case 0:
			gl.glColor4f(deepBass[0], deepBass[1], deepBass[2], alpha);
			break;
		case 1:
			gl.glColor4f(lightBass[0], lightBass[1], lightBass[2], alpha);
			break;
		case 2:
			gl.glColor4f(mid[0], mid[1], mid[2], alpha);
			break;
		case 3:
			gl.glColor4f(lightTreble[0], lightTreble[1], lightTreble[2], alpha);
			break;
		case 4:
			gl.glColor4f(hiTreble[0], hiTreble[1], hiTreble[2], alpha);
			break;
		}
		// For other chooser values the current GL colour is left as it was, and the points are
		// still drawn.
		gl.glDrawArrays(GL11.GL_POINTS, 0, toDraw);
	}

	/**
	 * Uses one ramp colour for all slices and varies only the bound texture per slice.
	 */
	public void paintNoMusicAndChooseTextures(GL11 gl, float alpha, int length, int colorChooser, int[] textureChooser) {
		noMusic();
		int counter = 0;
		int vpart = length / equalizerSteps;
		switch (colorChooser) {
		case 0:
			gl.glColor4f(deepBass[0], deepBass[1], deepBass[2], alpha);
			break;
		case 1:
			gl.glColor4f(lightBass[0], lightBass[1], lightBass[2], alpha);
			break;
		case 2:
			gl.glColor4f(mid[0], mid[1], mid[2], alpha);
			break;
		case 3:
			gl.glColor4f(lightTreble[0], lightTreble[1], lightTreble[2], alpha);
			break;
		case 4:
			gl.glColor4f(hiTreble[0], hiTreble[1], hiTreble[2], alpha);
			break;
		}
		for (int i = 0; i < length; i += vpart) {
			switch (textureChooser[counter]) {
			case 0:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[22]);
				break;
			case 1:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[23]);
				break;
			case 2:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[24]);
				break;
			case 3:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[25]);
				break;
			case 4:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[26]);
				break;
			case 5:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[27]);
				break;
			case 6:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[28]);
				break;
			case 7:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[29]);
				break;
			case 8:
				gl.glBindTexture(GL11.GL_TEXTURE_2D, ShapeCreaterA2t.textures[30]);
				break; 
			}
			gl.glDrawArrays(GL11.GL_POINTS, i, vpart);
			counter++;
			if(counter == equalizerSteps) {
				break;
			}
		}
	}

	/**
	 * Advances each of the five band triples by one step per call, each with its own channel
	 * weights, so the bands drift apart in colour.
	 */
	private void noMusic() {

		changeColorsNoMusicDB(0.5f, 0.7f, 0.35f);
		changeColorsNoMusicLB(0.7f, 0.35f, 0.5f);
		changeColorsNoMusicM(0.35f, 0.5f, 0.7f);
		changeColorsNoMusicLT(0.42f, 0.59f, 0.48f);
		changeColorsNoMusicHT(0.32f, 0.49f, 0.38f);
	}

	/**
	 * Each channel ramps between 0 and 1 like a triangle wave. With colIncrBase at 0.018, the red
	 * step here is 0.018 * 0.5 = 0.009.
	 */
	private void changeColorsNoMusicDB(float incR, float incG, float incB) {
		float colIncrR1 = colIncrBase * incR;
		float colIncrg1 = colIncrBase * incG;
		float colIncrb1 = colIncrBase * incB;
		// dirR1 and dirB1 are also flipped by changeColorsSlowly and pulseColors2, so running
		// those schemes moves the deep-bass ramp direction too.
		if (dirR1) {
			// A channel rises only when it is below 1 - step and falls only when it is above step,
			// so a channel that starts at 0 stays within [0,1).
			if (deepBass[0] < 1.0f - colIncrR1) {
				deepBass[0] += colIncrR1;
			} else {
				dirR1 = false;
			}
		} else {
			if (deepBass[0] > colIncrR1) {
				deepBass[0] -= colIncrR1;
			} else {
				dirR1 = true;
			}
		}
		// Green here uses dirG11, not the shared dirG1.
		if (dirG11) {
			if (deepBass[1] < 1.0f - colIncrg1) {
				deepBass[1] += colIncrg1;
			} else {
				dirG11 = false;
			}
		} else {
			if (deepBass[1] > colIncrg1) {
				deepBass[1] -= colIncrg1;
			} else {
				dirG11 = true;
			}
		}
		if (dirB1) {
			if (deepBass[2] < 1.0f - colIncrb1) {
				deepBass[2] += colIncrb1;
			} else {
				dirB1 = false;
			}
		} else {
			if (deepBass[2] > colIncrb1) {
				deepBass[2] -= colIncrb1;
			} else {
				dirB1 = true;
			}
		}
	}

	/**
	 * Same ramp as changeColorsNoMusicDB, with its own flags dirR4, dirG4 and dirB4.
	 */
	private void changeColorsNoMusicLT(float incR, float incG, float incB) {
		float colIncrR1 = colIncrBase * incR;
		float colIncrg1 = colIncrBase * incG;
		float colIncrb1 = colIncrBase * incB;
		if (dirR4) {
			if (lightTreble[0] < 1.0f - colIncrR1) {
				lightTreble[0] += colIncrR1;
			} else {
				dirR4 = false;
			}
		} else {
			if (lightTreble[0] > colIncrR1) {
				lightTreble[0] -= colIncrR1;
			} else {
				dirR4 = true;
			}
		}
		if (dirG4) {
			if (lightTreble[1] < 1.0f - colIncrg1) {
				lightTreble[1] += colIncrg1;
			} else {
				dirG4 = false;
			}
		} else {
			if (lightTreble[1] > colIncrg1) {
				lightTreble[1] -= colIncrg1;
			} else {
				dirG4 = true;
			}
		}
		if (dirB4) {
			if (lightTreble[2] < 1.0f - colIncrb1) {
				lightTreble[2] += colIncrb1;
			} else {
				dirB4 = false;
			}
		} else {
			if (lightTreble[2] > colIncrb1) {
				lightTreble[2] -= colIncrb1;
			} else {
				dirB4 = true;
			}
		}
	}

	/**
	 * Same ramp, with flags dirR5, dirG5 and dirB5.
	 */
	private void changeColorsNoMusicHT(float incR, float incG, float incB) {
		float colIncrR1 = colIncrBase * incR;
		float colIncrg1 = colIncrBase * incG;
		float colIncrb1 = colIncrBase * incB;
		if (dirR5) {
			if (hiTreble[0] < 1.0f - colIncrR1) {
				hiTreble[0] += colIncrR1;
			} else {
				dirR5 = false;
			}
		} else {
			if (hiTreble[0] > colIncrR1) {
				hiTreble[0] -= colIncrR1;
			} else {
				dirR5 = true;
			}
		}
		if (dirG5) {
			if (hiTreble[1] < 1.0f - colIncrg1) {
				hiTreble[1] += colIncrg1;
			} else {
				dirG5 = false;
			}
		} else {
			if (hiTreble[1] > colIncrg1) {
				hiTreble[1] -= colIncrg1;
			} else {
				dirG5 = true;
			}
		}
		if (dirB5) {
			if (hiTreble[2] < 1.0f - colIncrb1) {
				hiTreble[2] += colIncrb1;
			} else {
				dirB5 = false;
			}
		} else {
			if (hiTreble[2] > colIncrb1) {
				hiTreble[2] -= colIncrb1;
			} else {
				dirB5 = true;
			}
		}
	}

	/**
	 * Same ramp, with flags dirR2, dirG2 and dirB2.
	 */
	private void changeColorsNoMusicLB(float incR, float incG, float incB) {
		float colIncrR1 = colIncrBase * incR;
		float colIncrg1 = colIncrBase * incG;
		float colIncrb1 = colIncrBase * incB;
		if (dirR2) {
			if (lightBass[0] < 1.0f - colIncrR1) {
				lightBass[0] += colIncrR1;
			} else {
				dirR2 = false;
			}
		} else {
			if (lightBass[0] > colIncrR1) {
				lightBass[0] -= colIncrR1;
			} else {
				dirR2 = true;
			}
		}
		if (dirG2) {
			if (lightBass[1] < 1.0f - colIncrg1) {
				lightBass[1] += colIncrg1;
			} else {
				dirG2 = false;
			}
		} else {
			if (lightBass[1] > colIncrg1) {
				lightBass[1] -= colIncrg1;
			} else {
				dirG2 = true;
			}
		}
		if (dirB2) {
			if (lightBass[2] < 1.0f - colIncrb1) {
				lightBass[2] += colIncrb1;
			} else {
				dirB2 = false;
			}
		} else {
			if (lightBass[2] > colIncrb1) {
				lightBass[2] -= colIncrb1;
			} else {
				dirB2 = true;
			}
		}
	}

	/**
	 * Same ramp, with flags dirR3, dirG3 and dirB3.
	 */
	private void changeColorsNoMusicM(float incR, float incG, float incB) {
		float colIncrR1 = colIncrBase * incR;
		float colIncrg1 = colIncrBase * incG;
		float colIncrb1 = colIncrBase * incB;
		if (dirR3) {
			if (mid[0] < 1.0f - colIncrR1) {
				mid[0] += colIncrR1;
			} else {
				dirR3 = false;
			}
		} else {
			if (mid[0] > colIncrR1) {
				mid[0] -= colIncrR1;
			} else {
				dirR3 = true;
			}
		}
		if (dirG3) {
			if (mid[1] < 1.0f - colIncrg1) {
				mid[1] += colIncrg1;
			} else {
				dirG3 = false;
			}
		} else {
			if (mid[1] > colIncrg1) {
				mid[1] -= colIncrg1;
			} else {
				dirG3 = true;
			}
		}
		if (dirB3) {
			if (mid[2] < 1.0f - colIncrb1) {
				mid[2] += colIncrb1;
			} else {
				dirB3 = false;
			}
		} else {
			if (mid[2] > colIncrb1) {
				mid[2] -= colIncrb1;
			} else {
				dirB3 = true;
			}
		}
	}	

	public void setSilent(boolean _silent) {
		silent = _silent;
	}

	/**
	 * Scale factor times a per-band weight. For example, band 3 gets 2.614 * 0.016 = 0.041824, so
	 * an rms of about 23.9 maps to a level of 1.
	 */
	private void initnormalizers5() {
		normalizers = new float[equalizerSteps];
		float constant = 0.016f;
		normalizers[0] = 0.779f * constant;
		normalizers[1] = 0.631f * constant;
		normalizers[2] = 0.933f * constant;
		normalizers[3] = 2.614f * constant;
		normalizers[4] = 2.240f * constant;
	}

	/**
	 * Each run of five slices uses the weight of the matching band in the five-band table, so
	 * slices 15 to 19 all get 2.614 * 0.016.
	 */
	private void initnormalizers25() {
		normalizers = new float[equalizerSteps];
		float constant = 0.016f;
		normalizers[0] = constant * 0.779f;
		normalizers[1] = constant * 0.779f;
		normalizers[2] = constant * 0.779f;
		normalizers[3] = constant * 0.779f;
		normalizers[4] = constant * 0.779f;
		normalizers[5] = constant * 0.631f;
		normalizers[6] = constant * 0.631f;
		normalizers[7] = constant * 0.631f;
		normalizers[8] = constant * 0.631f;
		normalizers[9] = constant * 0.631f;
		normalizers[10] = constant * 0.933f;
		normalizers[11] = constant * 0.933f;
		normalizers[12] = constant * 0.933f;
		normalizers[13] = constant * 0.933f;
		normalizers[14] = constant * 0.933f;
		normalizers[15] = constant * 2.614f;
		normalizers[16] = constant * 2.614f;
		normalizers[17] = constant * 2.614f;
		normalizers[18] = constant * 2.614f;
		normalizers[19] = constant * 2.614f;
		normalizers[20] = constant * 2.240f;
		normalizers[21] = constant * 2.240f;
		normalizers[22] = constant * 2.240f;
		normalizers[23] = constant * 2.240f;
		normalizers[24] = constant * 2.240f;
	}


}

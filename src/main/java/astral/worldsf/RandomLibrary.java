package astral.worldsf;

import java.util.Random;

public class RandomLibrary {
	
	public static int Intervall(Random r, int intervalMin, int intervalMax){
		// Example 0..9: halfInterval -5, result centred on 5; equal bounds divide by zero. The
		// result starts at intervalMin, and an even-sized range is kept from passing intervalMax.
		final int halfInterval = (intervalMin - (intervalMax+1))/2;
		final int integerDisc = Integer.MAX_VALUE/halfInterval;
		final int randomNumber = r.nextInt();

		return Math.min(intervalMax, intervalMin - (randomNumber/integerDisc+halfInterval));
	}
}

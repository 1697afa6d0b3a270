/*
 * Builds a mesh of N points laid out as ytimes rows of xmax columns and stores them as flat x, y,
 * z triples in vertices. Most formulas sweep a ring around an axis, with a radius that changes
 * from row to row, and stack the rings along z. Formulas 10 to 12 instead give a flat grid whose
 * height follows sine waves. The create overloads first fill texels (and, for s == 2, colors)
 * through inherited helpers and then call CreateGeometry. CreateGeometry steps the shared row and
 * column fields j and k and calls setXYZ for each point. verticeCounter starts at 0 and is never
 * reset, so coords is filled by the first geometry pass only.
 */
package astral.worldsf;

import java.util.Random;

public class DiffShape extends AstralShape {

	/**
	 * k is the column and j the row, kept as doubles and shared with setXYZ; x, y and z hold the
	 * point that setXYZ computed last.
	 */
	double x, y, z, k, j;
	int counter;
	int verticeCounter = 0;
	int xmax, ytimes, xmaxDubbled;
	double radie, radieMin,mod, dmod;
	float adjust,  widthAdjuster, radieAjust;
	float min;
	double xxmax, yymax;
	Random rand;

	float[] vertices;
	float[][] coords;

	public DiffShape(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust, float _widthAdjuster) {

		ytimes = _ytimes;
		adjust = _adjust;
		N = _N;
		radieMin = _radieMin;
		widthAdjuster = _widthAdjuster;
		radieAjust = widthAdjuster * _radieAjust;
		// Integer division: with N = 100 and ytimes = 8, xmax is 12, so the grid has only 96
		// points and coords[96..99] stay zero.
		xmax = N / ytimes;
		radie = _radie ;
		rand = new Random(System.currentTimeMillis() );			
		texels = new float[N * 2];
		// Clamp limit for formula 7. With adjust = 0.5 it is 4.
		min = 8 * adjust;
	 	coords = new float[N][3];
	 	vertices = new float[N * 3];
	}


	/**
	 * Formulas 5 to 7 read mod or dmod, so this must be called before create. A dmod of 0.25 gives
	 * mod = 4.
	 */
	void setManualMod(double _dmod) {
		dmod = _dmod;
		mod = 1/ dmod;
	}

	// Computes x, y, z for the current row j and column k with the chosen formula.
	private final void setXYZ(int formula) {

		counter++;
		// Row index wrapped into one period of length mod. While mod is still 0, j % mod is NaN in
		// Java, and so is every point from formulas 5 to 7.
		double jm = j % mod;

		switch (formula) {

		// Ring radius swings by radieAjust around radieMin over the ytimes rows. At j = 0 and k =
		// 0 the radius is radieMin, x = 0, y = radieMin * adjust, and z = y - 84. Any formula
		// value without a case leaves x, y and z as they were from the previous point.
		case 0:
			radie = radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + radieMin;  x = (radie * adjust * Math.sin((2 * Math.PI )* k /  xmax)); y = (radie * adjust * Math.cos((2 * Math.PI)* k /  xmax));
			z = ((radie * adjust * Math.cos((2 * Math.PI)* k /  xmax)) + ( adjust * j)); z = z - 84;
			break;
		case 1:
			radie = (radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + (2.5 * radieMin));  x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);
			z = (j *  adjust * Math.sin((2 * Math.PI)* j / ytimes) );
			break;
		case 2:
			radie = (radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + (2.5 * radieMin));  x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);
			z = (adjust * Math.cos((2 * Math.PI)* j / ytimes) );
			break;
		case 3:

			radie = radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + (2.5 * radieMin); 
			x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); 
			y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax); 
			// The angle here comes from z, which still holds the value computed for the previous
			// point. The very first point reads the field's default of 0.
			z =  (radie * adjust * Math.cos((2 * Math.PI)* z / ytimes)) ;
			break;
		case 4:

			// k * j is 0 on the first row and the first column, so those points always get the 2.5
			// factor. Elsewhere, for example k = 2 and j = 8, a product divisible by 16 also takes
			// it.
			if ((( k * j) % 16) == 0) {
				radie = radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + (2.5 * radieMin);
			} else {
				radie = radieAjust * Math.sin((2 * Math.PI)* j / ytimes) + (.5 * radieMin);			}

			x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);
			z =  adjust * j;
			break;
		case 5:
			radie = radieAjust * (0.7 * Math.sin((2 * Math.PI)* jm / mod) + (.3 * Math.tan((2 * Math.PI)* jm / mod))) + radieMin;

			// The tan term grows without bound near quarter periods, so the radius is capped at 5.
			if(radie  > 5)
				radie = 5;
			x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);
			z =  adjust * j;
			break;
		case 6:

			float min2 = 8;
			radie = radieAjust * (0.7 * Math.sin((2 * Math.PI)* jm / mod) + (.3 * Math.tan((2 * Math.PI)* jm / mod))) + radieMin;
			x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);
			z =  adjust * j;

			if(x > min2) x = min2;
			if(y > min2) y = min2;
			if(x< -min2) x = -min2;
			if(y< -min2) y = -min2;			
			break;
		case 7:
			// Uses jm * dmod, which equals jm / mod. The radius is held at 2 or more, x and y are
			// clamped to ±min, and their largest values are kept in xxmax and yymax.
			radie = radieAjust * (0.7 * Math.sin((2 * Math.PI)* jm * dmod) + (.3 * Math.tan((2 * Math.PI)* jm * dmod))) + radieMin;
			if(radie < 2) radie = 2;
			x = radie * adjust * Math.sin((2 * Math.PI )* k /  xmax); y = 0 +  radie * adjust * Math.cos((2 * Math.PI )* k /  xmax);

			z =  adjust * j;

			if(x > min) x = min;
			if(y > min) y = min;
			if(y< -min) y = -min;
			if(x< -min) x = -min;

			if(x > xxmax) xxmax = x;
			if(y > yymax) yymax = y;

			break;

	
		// Flat grid in the x/z plane with spacing radieMin. The sine period is 0.1 * xmax columns:
		// with xmax = 100, y repeats every 10 columns.
		case 10:
			   x = (radieMin * k)	;			
			   y = (radieAjust * Math.sin((2* Math.PI) * k / (0.1 * xmax)));		
			   z = (radieMin * j);	
						break;
		case 11:
			
			   x = (radieMin * k);			
			   y = (radieAjust * ((Math.sin((2* Math.PI) * j / (0.1 * ytimes))) + (Math.sin((2* Math.PI) * k / (0.1 * xmax)))));		
			z = (radieMin * j);	
			
			break;
		case 12:
					x = (k * radieMin);
			
			y = ((radieAjust * (Math.sin((2* Math.PI) * j / (0.1*ytimes)))));
			
			z = (j * radieMin);
			break;

		}


	}

	float[] getVertices() {
		return vertices;
	}

	float[] getTexels() {
		return texels;
	}

	/**
	 * Colors are allocated and filled only when s is 2, with color1 passed as both colors.
	 */
	void create(float[] color1, int s, int formula) {
		if(s == 2) {
			colors = new float[N * 4];
			createColors_1(color1, color1, 0 ,ytimes,  xmax);
		}
			
		ccreateTexelsSmoothest();
		
		CreateGeometry(formula, s);
	}

	void create(int s, int formula) {	
		createTexels20RowsWith6();
		CreateGeometry(formula, s);
	}
	void create(int s, int formula, byte color1[], byte color2[]) {		
		createTexels_10();
		CreateGeometry(formula, s);
	}
	void create(int s, int formula, byte color1[], byte color2[], byte color3[]) {		
		createTexels_10();
		CreateGeometry(formula, s);
	}

	/**
	 * Points are written in row-major order. Each coordinate is multiplied by adjust once more, so
	 * ring points scale by adjust squared.
	 */
	private final void CreateGeometry(int formula, int type) {
		xmaxDubbled = xmax * 2;
		for (j = 0; j < ytimes; j++) {
			for (k = 0; k < xmax; k++) {
				setXYZ(formula);
			
					coords[verticeCounter][0] = (float) x * adjust;
					coords[verticeCounter][1] = (float) y * adjust;
					coords[verticeCounter][2] = (float) z * adjust;
					verticeCounter++;
				

			}
		}
		int vcount =  0;
		// Copies point s into vertices[3s], [3s + 1] and [3s + 2].
		for (int s=0; s < N; s++)  {

			vertices[vcount] =  (float) (coords[s][0] - (0 * (adjust * xxmax)) / 100);
			vcount++;
			vertices[vcount] =  (float) (coords[s][1] - (0 * (adjust * yymax)) / 100);
			vcount++;
		    vertices[vcount] =   coords[s][2];
			vcount++;
		
		
		}
	}





}

/*
 * Builds a mesh of N points as ytimes rows of xmax columns, with the same flow as a ring-sweeping
 * shape builder. create picks the texel and color setup from s and then runs CreateGeometry.
 * CreateGeometry walks the shared row and column fields j and k and asks setXYZ for each point,
 * then flattens coords into the vertices triples. Most formulas give rings whose radius changes by
 * row, stacked along z. Formula 10 shapes each ring by the curve1 and curve2 multipliers, and
 * formula 12 lays out a flat grid centered on the origin. When rotation is set, the y and z axes
 * swap as points are stored. verticeCounter is never reset, so coords fills on the first geometry
 * pass only.
 */
package astral.worldsf;

import java.util.Random;

public class DiffShapeN extends AstralShape {

	/**
	 * k is the column and j the row, kept as doubles and shared with setXYZ; x, y and z hold the
	 * most recent point.
	 */
	double x, y, z, k, j;
	int counter;
	int verticeCounter = 0;
	int xmax, ytimes, xmaxDubbled;
	double radie, radieMin,mod, dmod,raise;
	float adjust,  radieAjust;
	float min;
	double xxmax, yymax, maxx, maxy, maxz;
	Random rand;
	/**
	 * Frequency multipliers for the cos and sin terms in formula 10. They default to 3 and change
	 * through setCurves.
	 */
	int curve1 = 3, curve2 = 3;
	boolean rotation;

	public float[][] coords;


	public DiffShapeN(int _N, int _ytimes, float _adjust, double _radieMin, float _radieAjust, boolean _rotation) {

		ytimes = _ytimes;
		adjust = _adjust;
		N = _N;
		radieMin = _radieMin;
		radieAjust = _radieAjust;
		// Integer division, so with N = 100 and ytimes = 8 only 96 points are generated and the
		// rest of coords stays zero.
		xmax = N / ytimes;
		rotation = _rotation;
		rand = new Random(System.currentTimeMillis() );			
		texels = new float[N * 2];
		min = 8 * adjust;
	 	coords = new float[N][3];
	 	vertices = new float[N * 3];
	}


	public void setCurves(int _curve1, int _curve2) {
		curve1 = _curve1;
		curve2 = _curve2;
	}

	@Override
	public float[] getColors() {
		return colors;
	}

	/**
	 * Sets the row period used by formulas 5 and 11. For example, times = 2 gives mod = 15. Until
	 * this is called, mod is 0 and those formulas yield NaN.
	 */
	public void setManualMod(int times) {
		mod =	times * 5 + 5;
	}

	// Computes x, y, z for the current row j and column k with the chosen formula.
	private final void setXYZ(int formula) {

		counter++;
		double jm = j % mod;

		switch (formula) {

		case 0:
			// At j = 0 the radius is radieMin and k = 0 gives x = 0. Here z multiplies radie by
			// both the cosine term and adjust * j, so rings farther along j are pushed out
			// further. Unlisted formula values, such as 8, leave x, y and z unchanged.
			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + radieMin);  
			x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); 
			y = radie * (float) (adjust * Math.cos((2 * Math.PI)* k /  (float) xmax));		
			z =   radie * (float) (adjust * Math.cos((2 * Math.PI)* k /  (float) xmax) + ( adjust * j));

			break;
		case 1:
			
			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (1.5 * radieMin)); 
			x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); 
			y = radie *(float)  (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax));
			// Height oscillates with the row and grows linearly with j, scaled by 1.63.
			z = 1.63f * j  * (float) (adjust * Math.sin((2 * Math.PI)* j / (float) ytimes) );
			break;
		case 2:
			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (2.5 * radieMin));  x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); y = radie * (float) (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax));
			z = (float) (adjust * Math.cos((2 * Math.PI)* j / (float) ytimes) );
			break;
		case 3:

			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (2.5 * radieMin)); 
			x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); 
			y = radie * (float) (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax)); 
			// The angle comes from z, which still holds the previous point's value.
			z =  radie * (float) (adjust * Math.cos((2 * Math.PI)* z / (float) ytimes)) ;
			break;
		case 4:

			// k * j is 0 on the first row and column, so those always take the 1.9 factor. Cases 6
			// and 7 apply the same test with 24 and 36.
			if ((( k * j) % 26) == 0) {
				radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (1.9 * radieMin));
			} else {
				radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (.5 * radieMin));			}

			x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); y = radie * (float) (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax));
			z =  adjust * j;
			break;
		case 5:
			// The tan term spikes near quarter periods, so the radius is clamped to the range 2 to
			// 5 before the ring is drawn at twice that size.
			radie = (float)(radieAjust * (0.7 * Math.sin((2 * Math.PI)* jm / mod) + (.3 * Math.tan((2 * Math.PI)* jm / mod))) + radieMin);

			if(radie  > 5)
				radie = 5;
			if(radie < 2)
				radie = 2;
			
			x = (float) (2*radie * adjust * Math.sin((2 * Math.PI )* k /  xmax)); y = (float) (2*radie * adjust * Math.cos((2 * Math.PI )* k /  xmax));
			z = 0.9f *  adjust * j;
			break;
		case 6:
			if ((( k * j) % 24) == 0) {
				radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (2 * radieMin));
			} else {
				
			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (.5 * radieMin));
				
			}			x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); y = radie * (float) (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax)) ;
			z =  adjust * j;
			break;
		case 7:
			if ((( k * j) % 36) == 0) {
				radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (1 * radieMin));
			} else {
				radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / (float) ytimes) + (.5 * radieMin));
			} x = radie * (float) (adjust * Math.sin((2 * Math.PI )* k /  (float) xmax)); 
			y = radie * (float) (adjust * Math.cos((2 * Math.PI )* k /  (float) xmax)); 
			 z =  adjust * j;
			break;
		

		case 9:
			
			float x10 = (float) Math.cos((2 * Math.PI )* k / xmax);
			float z10 = (float) Math.sin((2 * Math.PI)* k / xmax);
			// No radieMin offset is added: the radius is 0 on row 0 and negative in the second
			// half of the rows, which places those points on the opposite side.
			radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / ytimes));
		     x = (float) (radie * adjust * x10); 
		     y =  (float) (radie * adjust * z10);
			z =  (float) (adjust * j );			
			
				break;
			case 10:
				int Thickness = 3;
				float x1 = (float) Math.cos((2 * Math.PI )* k / xmax);
				float z1 = (float) Math.sin((2 * Math.PI)* k / xmax);
				float x2 = (float) Math.cos((2 * Math.PI )* k / xmax * curve1);
				float z2 = (float) Math.sin((2 * Math.PI)* k / xmax * curve2);
				// The ring radius is scaled by (xtot + Thickness), and xtot lies between -2 and 2.
				// At k = 0, xtot is 1, so the factor is 4. The following line multiplies x by cos
				// and y by sin a second time.
				float xtot = x2 + z2;
				
				 radie = (float) (radieAjust * Math.sin((2 * Math.PI)* j / ytimes));
			     x = (float) (radie * adjust * x1 * xtot + Thickness * radie * adjust * x1); 
			     y =  (float) (radie * adjust * z1 * xtot + Thickness * radie * adjust * z1);
					x = (float) (x * x1); y = (float) (y * z1);
				z =  (float) (adjust * j );	
				
				 break;

		case 11:
			radie = (float)(radieAjust * (0.7 * Math.sin((2 * Math.PI)* jm / mod) + (.24 * Math.tan((2 * Math.PI)* jm / mod))) + radieMin);

			if(radie  > 5)
				radie = 5;
			if(radie < 2)
				radie = 2;
			
			x = (float) (radie * 2 * adjust * Math.sin((2 * Math.PI )* k /  xmax));
			y = (float) (radie * 2 * adjust * Math.cos((2 * Math.PI )* k /  xmax));
			z =  adjust * j;
			break;

		case 12:
			
			
			// xmax / 2 is integer division, so with xmax = 10 the columns run from -5 to 4 times
			// adjust. maxx and maxy track the largest values.
			x = (float) (adjust * (k - xmax/2));
			y = (float) (adjust * (j- ytimes/2));
			z = 0;
			if(x > maxx) maxx = x;
			if(y > maxy) maxy = y;
			if(z > maxz) maxz = z;
		
			
			break;
			

		}

		// Runs after every formula, so maxz rises by 1 for each point computed.
		maxz = maxz + 1;
	}

	public float[] getVertices() {
		return vertices;
	}

	public float[] getTexels() {
		return texels;
	}

	public void create(int s, int formula, float[] color1, float[] color2) {
		// s of 1, 2 or 8 allocates colors. For texels, s of 8 uses createTexels_10, s of 2 fills
		// none here, and any other s uses createTexels20RowsWith6.
		if(s == 1 || s == 2 || s == 8
				)
			colors = new float[N * 4];
		
		 if(s == 8)
			 createTexels_10();
		else if(s != 2)
			createTexels20RowsWith6();
			
		CreateGeometry(formula, s);
	}
	
	public void create(int s, int formula, float one, float two) {
		// Every vertex gets RGBA 1, 1, 1, 0.5: white at half alpha.
		colors = new float[N * 4];
		for (int i = 0; i < colors.length; i = i + 4) {
			if (i + 3 < colors.length) {
				colors[i + 0] = 1;
			}
			colors[i + 1] = 1;
			colors[i + 2] = 1;
			colors[i + 3] = 0.5f;
		}
		createTexelsForSingleBig(one, two);
		CreateGeometry(formula, s);
	}

	public void create2(int s, int formula, float[] color1, float[] color2, float[] color3, float[] color4) {
		if(s == 1 || s == 2)
			colors = new float[N * 4];
		if(s != 2)
			createTexels20RowsWith6();
		CreateGeometry(formula, s);
	}
	public void create(int s, int formula, byte color1[], byte color2[]) {		
		createTexels_10();
		CreateGeometry(formula, s);
	}
	public void create(int s, int formula, byte color1[], byte color2[], byte color3[]) {		
		createTexels_10();
		CreateGeometry(formula, s);
	}

	/**
	 * x and the depth axis get an extra 1.2 factor. With rotation set, z goes to index 1 and y to
	 * index 2, which turns the shape's long axis onto y.
	 */
	private final void CreateGeometry(int formula, int type) {
		xmaxDubbled = xmax * 2;
		for (j = 0; j < ytimes; j++) {
			for (k = 0; k < xmax; k++) {
				setXYZ(formula);
			
					coords[verticeCounter][0] = (float) x * adjust * 1.2f ;
					if(rotation) {
						coords[verticeCounter][1] = (float) z * adjust;
						coords[verticeCounter][2] = (float) y * adjust * 1.2f ;
					} else  {
						coords[verticeCounter][1] = (float) y * adjust;
						coords[verticeCounter][2] = (float) z * adjust * 1.2f ;
					}	

					verticeCounter++;

			}
		}
	
		int vcount =  0;
		// Point s lands at vertices[3s] through vertices[3s + 2].
		for (int s=0; s < N ; s++)  {

			vertices[vcount] =  (float) (coords[s][0] - (0 * (adjust * xxmax)) / 100);
			vcount++;
			vertices[vcount] =  (float) (coords[s][1] - (0 * (adjust * yymax)) / 100);
			vcount++;
		    vertices[vcount] =   coords[s][2];
			vcount++;	
		}

		
	}



}

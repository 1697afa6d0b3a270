/*
 * Builds a leaf-like surface as a grid of ytimes rows by xmax points, where xmax = N/ytimes.
 * create, or a subclass overload, sets the ripple frequencies and colors, then CreateGeometry
 * walks the grid. For each point it stores the position in the fields j and k and calls setXYZ,
 * which writes the point into the fields x, y and z; subclasses override setXYZ to change the
 * shape. Each point goes into coords and is then flattened into vertices for getVertices.
 */
package astral.worldsf;

import java.lang.reflect.Array;

public class LeafShapeXX extends AstralShape {
	
	/**
	 * These are the ripple frequencies: setXYZ here reads curve1 and curve2, while create sets
	 * curve12 and curve22, which LeafShapeS reads.
	 */
	int curve1;
	int curve12;
	int curve2;
	int curve22;
	
	/**
	 * These hold the current row and column of CreateGeometry as fields, so setXYZ can read them
	 * without parameters.
	 */
	double j;
	double k; 
	int vertexCount;
	
	double x;
    double y;
    double z;
	
	int verticeCounter = 0;
	int ytimes;
	float adjust;
	double mini;
	double radieMin;
	float radieAjust;
	int xmax;
	float [][] coords; //ell i moln
	float [] vertices; //lin ar in
	double radie;
	
    int valleyMax;
    int valleyMin;
    float Thickness;
    
	public LeafShapeXX(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust) {
		
		ytimes = _ytimes;
		adjust = _adjust;
		
		N = _N;
		
		mini = 20;
		radieMin  = _radieMin;
		// This constructor scales the radius factor by 20; the nine-argument one stores it as
		// given.
		radieAjust = 20f*_radieAjust;
		
		// This is integer division: with N = 1000 and ytimes = 30, xmax is 33, so the grid fills
		// 990 of the N coords rows and the last 10 stay at zero. ytimes = 0 throws
		// ArithmeticException.
		xmax = N/ytimes;
		
		colors = new float[N * 4];
		
		coords = new float [N][3];
	    vertices = new float [N * 3];
	    
	    radie = _radie;
		
		// setValues sets valleyMax to 9, valleyMin to 1 and Thickness to 3. It is overridable, so
		// a subclass version runs before that subclass's own constructor body.
		setValues();
		setMod();
	    
	}
	
	public LeafShapeXX(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust,
			int _valleyMax, int _valleyMin, float _Thickness) {
		
		ytimes = _ytimes;
		adjust = _adjust;
		
		valleyMax = _valleyMax;
		valleyMin = _valleyMin;
		
		Thickness = _Thickness;
		
		N = _N;
		
		mini = 20;
		radieMin  = _radieMin;
		radieAjust = _radieAjust;
		
		xmax = N/ytimes;
		
		coords = new float [N][3];
	    vertices = new float [N * 3];
	    
	    radie = _radie;
	    
	    setMod();
	    
	}

	void setMod() {}
	
	float[] getVertices() {
		return vertices;
	}
	
	/*** Getters ***/
	@Override
	protected float[] getColors(){
		return colors;
	}
	
	void setManualMod(int i) {
			
	}
	
	float[] getTexels(){
		return texels;
	}
	
	void setXYZ(int formula){
		
		double cos = 0;
		double sin = 0;
		
		double cosRand;
		double sinRand;
		
		// Formulas 0 to 5 overwrite the Thickness field with 2, 2, 3, 3, 2 and 4, so any
		// constructor value is lost after the first point. Formula 1 never assigns z, so z keeps
		// the previous point's value, which is 0 at first.
		if (formula == 0){
			
    		Thickness = 2;
    		z = adjust*j;
    		
    	}
		
		if (formula == 1){
                	
    		Thickness = 2;
    		
		}
		
		if (formula == 2){
			
    		Thickness = 3;
    		
		}
		
		if (formula == 3){
			
    		Thickness = 3;
    		
		}
		
    	if (formula < 4){
    		cos = Math.cos(2*Math.PI*k/xmax);
	    	sin = Math.sin(2*Math.PI*k/xmax);
	    	
	    	cosRand = Math.cos(2*Math.PI*k/xmax*curve1);
	    	sinRand = Math.sin(2*Math.PI*k/xmax*curve2);
	    	         	
	    	double interferens = cosRand+sinRand;
		
			// The radius follows one sine period over the rows. With ytimes = 8, row 0 gives 0,
			// row 2 gives radieAjust and row 6 gives -radieAjust, which mirrors that row's points
			// through the axis.
			radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
	    	
	    	// Both terms share radie*adjust*cos, so x = radie*adjust*cos*(interferens +
	    	// Thickness).
	    	x = (radie * adjust) * cos * interferens + Thickness * radie * adjust * cos;
	    	y = (radie * adjust) * sin * interferens + Thickness * radie * adjust * sin;
            
		}
    	
    	if(formula == 2){
    		
    		x = x * cos;
        	y = y * sin;
        	z = adjust * j;
        	
    	}
    	
    	if(formula == 3){ // Functional Ivies
    		
    		x = x * cos * cos;
        	y = y * sin * sin;
        	z = adjust * j;
        	
    	}
    	
    	if(formula == 4){                  
    		
    		Thickness = 2;
    		
    		cos = Math.cos(2*Math.PI*k/xmax);
	    	sin = Math.sin(2*Math.PI*k/xmax);
	    	
	    	cosRand =Math.cos(2*Math.PI*k/xmax*curve1);
	    	sinRand =Math.sin(2*Math.PI*k/xmax*curve2);	    	    	
			
			radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
			
	    	x = (radie * adjust) * cos * cosRand + Thickness * radie * adjust * cos;
	    	y = (radie * adjust) * sin * cosRand + Thickness * radie * adjust * sin;
	    	z = adjust * j;
	    	
    	}
    	
    	if(formula == 5){                  
    		
    		Thickness = 4;
    		
    		cos = Math.cos(2*Math.PI*k/xmax);
	    	sin = Math.sin(2*Math.PI*k/xmax);
	    	
	    	cosRand =Math.cos(2*Math.PI*k/xmax*curve1);
	    	sinRand =Math.sin(2*Math.PI*k/xmax*curve2);	    	    	
	    	double interferens = cosRand+sinRand;
	    	
			radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
			
	    	x = (radie * adjust) * cos * cosRand + Thickness * radie * adjust * cos;
	    	y = (radie * adjust) * sin * sinRand + Thickness * radie * adjust * sin;
	    	// z swings with the column angle, so rows are not flat in this formula.
	    	z = adjust * j * cos;
	    	
    	}
    	
    	
    }
	
	protected void setValues(){
		
		valleyMax = 9;
		valleyMin = 1;
		
		Thickness = 3;
		
	}
	
	private void createCurve(int i){
		
		curve12 = i;
		curve22 = i;
		
	}
	
	void create(int type, int formula, float [] colorBytes1, float [] colorBytes2, 
			float [] colorBytes3, int petalChooser){
		
		createCurve(petalChooser);
		
		createColors_2jkfix(colorBytes1, colorBytes2, colorBytes3, ytimes, xmax);
		
		CreateGeometry(formula);
	}
	
	final void CreateGeometry(int formula){
		
	    // verticeCounter starts at 0 on every call, so a second call rebuilds the same N rows.
	    verticeCounter = 0;
	    for (j = 0; j < ytimes; j++){
    	   for (k = 0; k < xmax; k++){
    		   
    		   setXYZ(formula);

    		   // adjust is applied again here, on top of the radie*adjust factor inside setXYZ.
    		   coords[verticeCounter][0] = (float) x*adjust;
               coords[verticeCounter][1] = (float) y*adjust;
               coords[verticeCounter][2] = (float) z*adjust;
               
    		   verticeCounter++;
    		
    	   }
    	   
		}
	    
	    int vcount = 0;
        // Points are flattened as x, y, z, so vertices[3*s] is the x of point s. All N rows are
        // copied, including any the grid left unfilled.
        for (int s = 0; s < N; s++){
        	
            vertices[vcount] = coords[s][0];
            vcount++;
            
		    vertices[vcount] = coords[s][1];
		    vcount++;
		    
		    vertices[vcount] = coords[s][2];
		    vcount++;
			
		}
	}	

	
	
}

/*
 * A symmetric leaf surface built on the base class's nine-argument setup, which keeps radieAjust
 * unscaled and skips setValues. Each create overload sets both ripple frequencies to valleyMax,
 * then fills colors through an inherited two-, three- or four-color helper, then runs
 * CreateGeometry. CreateGeometry calls the setXYZ override here once per grid point. setXYZ picks
 * the shape from formula and finally stretches y by aspectRatio.
 */
package astral.worldsf;

public class LeafShapeSymmetric extends LeafShapeXX {
	
	private float Phase;
	private float aspectRatio;
	private int colorscheme;

	public LeafShapeSymmetric(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust,
			int _valleyMax, int _valleyMin, float _Thickness) {
		super(_N, _ytimes, _radie, _adjust, _radieMin, _radieAjust, _valleyMax, _valleyMin, _Thickness);
		
		// The nine-argument base constructor does not allocate colors, so it is sized here as N*4.
		colors = new float[N * 4];
		colorscheme = 1;
		
	}	
	
	public LeafShapeSymmetric(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust,
			int _valleyMax, int _valleyMin, float _Thickness, double _zraise) {
		super(_N, _ytimes, _radie, _adjust, _radieMin, _radieAjust, _valleyMax, _valleyMin, _Thickness);
		
		colors = new float[N * 4];
		colorscheme = 1;
		
	}
	
	protected void setcolorscheme(int _colorscheme){
		
        colorscheme = _colorscheme;
        
    }
	
	/**
	 * aspectRatio starts at 0, and setXYZ multiplies every y by it, so this must be called before
	 * create or every y comes out as 0.
	 */
	public void setaspectRatio(float _aspectRatio){
		
        aspectRatio = _aspectRatio;
    
	}

	public void create(float [] colorBytes1, 
						  float [] colorBytes2, int type, int formula, int colorScheme){
		
		// The ripple frequencies must be set before CreateGeometry reads them through setXYZ.
		createCurve();
		
		createColors_2(colorBytes1, colorBytes2, colorScheme, ytimes, xmax);
		
		CreateGeometry(formula);
		
	}
	
    public void create(float [] colorBytes1, 
			  float [] colorBytes2, float [] colorBytes3, int type, 
			  int formula, int colorScheme){
		
		createCurve();
		
		createColors_3jk(colorBytes1, colorBytes2, colorBytes3, ytimes, xmax);
		
		CreateGeometry(formula);
	}
	
	public void create(float[] colorBytes1, float[] colorBytes2,
			float[] colorBytes3, float[] colorBytes4, int type, int formula,
			int colorScheme) {
		
		createCurve();
		
		createColors_4jk(colorBytes1, colorBytes2, colorBytes3, colorBytes4, ytimes, xmax);
		
		CreateGeometry(formula);
		
	}
	
	private void createCurve(){
		
		// Both frequencies take valleyMax, so x and y ripple alike, which keeps the outline
		// symmetric.
		curve1 = valleyMax;
		curve2 = valleyMax;
		
	}
	
	/*** Getters ***/
	@Override
	public float[] getColors(){
		return colors;
	}
	
	@Override
	public float[] getTexels(){
		return texels;
	}
	
	@Override
	public void setXYZ(int formula){
		
		//Tricky area of getting symetric 
		
		double cos = 0;
		double sin = 0;
		
		double cosRand;
		double sinRand;
		
		double interferens;
		// Formula 0 sets z here and then also runs the common block below; formulas 1 and 6 never
		// set z, so z keeps the previous point's value.
		if (formula == 0){
			
			z=adjust*j;
			
		}
        	
    	// Unlike the base version, this override never resets Thickness, so the constructor value
    	// holds for every formula. At k = 0 the ripple is cos 0 + sin 0 = 1, so x =
    	// radie*adjust*cos*(1 + Thickness).
    	if (formula < 4 || formula == 6){
    		
    		cos = Math.cos(Phase + 2*Math.PI*k/xmax);
	    	sin = Math.sin(Phase + 2*Math.PI*k/xmax);
	    	
	    	cosRand =Math.cos(2*Math.PI*k*curve1/xmax);
	    	sinRand =Math.sin(2*Math.PI*k*curve1/xmax);
	    	interferens = (cosRand + sinRand);
			
			radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
	    	
	    	x = (radie * adjust) * cos * interferens + Thickness * radie * adjust * cos;
	    	y = (radie * adjust) * sin * interferens + Thickness * radie * adjust * sin;
	    	
            
		}
    	
    	// Formulas 2 and 3 reshape the x and y just computed, scaling them by cos and sin once or
    	// twice more.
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
    		
    		cos = Math.cos(2*Math.PI*k/xmax);
	    	sin = Math.sin(2*Math.PI*k/xmax);
	    	
	    	cosRand =Math.cos(2*Math.PI*k/xmax*curve1);
	    	sinRand =Math.sin(2*Math.PI*k/xmax*curve2);	    	    	
			
			radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
			
	    	x = (radie * adjust) * cos * cosRand + Thickness * radie * adjust * cos;
	    	y = (radie * adjust) * sin * sinRand + Thickness * radie * adjust * sin;
	    	// In formula 5, z swings with the column angle instead of growing only with the row.
	    	z = adjust * j * cos;
	    	
    	}
    	
    	// This runs after every branch, including for formula values that match none of them.
    	y = y * aspectRatio;
    	
    	
    }

}

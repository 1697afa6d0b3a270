/*
 * A leaf surface whose outline mixes the column angle with a fourfold ripple. It uses the base
 * class's six-argument setup, which scales the radius factor by 20, and replaces setXYZ, which the
 * base CreateGeometry calls once per grid point. The constructor sets both ripple frequencies to 4
 * and sets Thickness, which replaces the base default of 3.
 */
package astral.worldsf;

public class LeafShapeS extends LeafShapeXX {

	private float yadjust = 1.0f;
	private double leafDepth;
	private int colorscheme;	// Color Scheme S
	private double colorZ;
	
	public LeafShapeS(int _N, int _ytimes, float _radie, float _adjust, double _radieMin, float _radieAjust,
			double _leafDepth, int _Thickness) {
		super(_N, _ytimes, _radie, _adjust, _radieMin, _radieAjust);

		leafDepth = _leafDepth;
		colorscheme = 3;
		colorZ = 1;
		
		Thickness = _Thickness;
		
		// X modulation
		curve12 = 4;
		curve22 = 4;
		
	}
	
	protected void setYadjust(float _yadjust){
		
        yadjust = _yadjust;
    
	}
	
	protected void setcolorZ(double _colorZ){
		
		colorZ = _colorZ;
	
	}
	
	@Override
	public void setXYZ(int formula){
		
        double cosT =Math.cos(2*Math.PI*k/xmax);
    	double sinT =Math.sin(2*Math.PI*k/xmax);
    	
    	double cosCurve = Math.cos(2*Math.PI*k/xmax*curve12);
    	double sinCurve = Math.sin(2*Math.PI*k/xmax*curve22);
    	    	
    	// AB is the radial weight; at k = 0 it is leafDepth + 2, because cosT and cosCurve are 1
    	// and both sines are 0. The formula argument is ignored, and z climbs five times faster
    	// per row than in the base formulas.
    	double AB = leafDepth*cosT+leafDepth*sinT+2*cosCurve+2*sinCurve;
    	
		radie = radieAjust * Math.sin(2 * Math.PI * j / ytimes);
		
		x = (radie * adjust) * cosT * AB + Thickness * radie * adjust * cosT;
		y = (radie * adjust) * sinT * AB + Thickness * radie * adjust * sinT;
		z = adjust * j * 5;
		
		vertexCount ++;
		
	}
	
	protected void setcolorscheme(int _colorscheme){
		
		colorscheme = _colorscheme;
		
	}

}

/*
 * Builds ytimes rings of N/ytimes points, stacked along z, whose radius follows a sine of the ring
 * index. create chooses colours or texels by type, and CreateGeometry then fills coords ring by
 * ring and flattens them into vertices, which getVertices returns. setXYZ reads the j and k
 * fields, so it depends on CreateGeometry's loop state.
 */
package astral.worldsf;

public class RoundShape extends AstralShape {
	private double x;
	private double y;
	private double z;
	private float zadjust = 1;
	
	private int verticeCounter = 0;

	private double j;
	private double k;
	
	
	private int ytimes;
	private float adjust;

	private float[][] coords;
	private float[] vertices;
	
	private double radie;
	private double radieMin;
	private float radieAjust;
	private double mod;
	private int xmax;
	//for MIDP,
	private float radieAdjustForMIDP;

	public RoundShape(int _N,int _ytimes,float _adjust,double _radieMin,float _radieAjust,int _mod,float _radieAdjustForMIDP){
		super();
		ytimes = _ytimes;
		adjust = _adjust;
		N = _N;	
		mod = _mod;
		radieMin = _radieMin;
		radieAjust = _radieAjust;
		// Points per ring: N 100 and ytimes 10 give 10. When N is not a multiple of ytimes, the
		// leftover coords entries stay zero.
		xmax = N/ytimes;
		
		coords = new float[N][3];
		vertices = new float[N*3];
		//for MIDP,
		radieAdjustForMIDP = _radieAdjustForMIDP;
	}
	
	void setZadjust(float _zadjust){
		zadjust = _zadjust;
	}
	private final void setXYZ(int formula){
		if(formula<100){
			
		double jm = j%mod;
		// Example: radieAjust 1, radieMin 2, mod 4 and a MIDP factor of 1 give a radius of 3 at j
		// 1 (sin 1) and 2 at j 2 (sin 0).
		radie = radieAdjustForMIDP*(radieAjust*Math.sin(Math.PI*2*jm/(mod))+radieMin);	
		// Formula 0 collapses the first ring (j 0) to a single point at the origin.
		if(formula==0){
			if(j<1.0){
				radie = 0;
			}
		}
		x = radie*adjust*Math.sin(k*Math.PI*2/(xmax));
		y = radie*adjust*Math.cos(k*Math.PI*2/(xmax));
		z = adjust*j*zadjust;
		
		}else if(formula==103){
			x = j;
			y = k;
			z = 0;
		}else if(formula<104){
			double jm = j%mod;
			radie = radieAdjustForMIDP*(radieAjust*Math.sin(Math.PI*2*jm/(mod))+radieMin);
			
			x = radie*adjust*Math.sin(k*Math.PI*2/(xmax));
			y = radie*adjust*Math.cos(k*Math.PI*2/(xmax));
			z = 0;
		}
	}
	
	void create(float[] c1,float[] c2,int type,int formula){
		if(type==0){
			colors = new float[N*4];
			texels = new float[N*2];
			createTexels20RowsWith6();
		}else if(type==2){
			colors = new float[N*4];
			createColors_2(c1,c2,0,ytimes,xmax);
			texels = new float[N*2];
			createTexels20_3();
		}else{	
			texels = new float[N*2];
			colors = new float[N*4];
			createTexels20_3();
		}	
		
		CreateGeometry(formula,type);

	}
	private final void CreateGeometry(int formula,int type){

		this.j = 0;
		
		while(j<ytimes){
			this.k = 0;

			while(k<xmax){

				setXYZ(formula);
				
				// Each coordinate is multiplied by adjust a second time, so x and y carry adjust
				// squared and z carries adjust squared times zadjust.
				coords[verticeCounter][0]=(float)x*adjust;
				coords[verticeCounter][1]=(float)y*adjust;
				coords[verticeCounter][2]=(float)z*adjust; 
				verticeCounter ++;
				k++;
			}						
			j++;				
		}
		
		int vcount = 0;
		// Copies the N rows of coords into vertices as consecutive x, y, z triples.
		for(int s = 0;s<N;s++){
			vertices[vcount]=coords[s][0];
			vcount++;
			vertices[vcount]=coords[s][1];
			vcount++;
			vertices[vcount]=coords[s][2];
			vcount++;
		}
	}
	void create(float[] c1,float[] c2,float[] c3,float[] c4,int type,int formula){
		if(type==0){
			colors = new float[N*4];
			createColors_4jk52(c1,c2,c3,c4,ytimes,xmax);
		}else if(type==2){
			colors = new float[N*4];
			createColors_1(c1,c2,0,ytimes,xmax);
		}else{	
			texels = new float[N*2];
			createTexels20_3();
		}	
		
		CreateGeometry(formula,type);

	}
	float[] getVertices(){
		return vertices;
	}
}

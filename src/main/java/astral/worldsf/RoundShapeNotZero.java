/*
 * Builds ytimes stacked rings of N/ytimes points whose radius follows a sine of the ring index
 * modulo mod, with no special case for the first ring. create sets up texels, plus colours from
 * one colour for some types, and CreateGeometry then writes coords and flattens them into
 * vertices.
 */
package astral.worldsf;

import java.util.Random;

public class RoundShapeNotZero extends AstralShape {
	float x;
	float y;
	float z;
	float zmax;
	
	float j;
	float k;
	
	
	int turnMin;
	int ytimes;
	float adjust;

	float[][] coords;
	float[] vertices;
	
	float radie;
	float radieMin;
	float widthAdjuster;
	float radieAjust;
	float mod;
	int xmax;
	
	Random rand;

	
	public RoundShapeNotZero(int _N,int _ytimes,float _radie,float _adjust,float _radieMin,float _radieAjust,int _turnMin,int _mod,float _widthAdjuster){
		super();
		turnMin = _turnMin;
		ytimes = _ytimes;
		adjust = _adjust;
		N = _N;	
		radieMin = _radieMin;
		widthAdjuster = _widthAdjuster;
		// The sine amplitude is scaled by widthAdjuster once, here, so CreateGeometry uses it as
		// it is; for example, 0.5 and 2 give 1.
		radieAjust = widthAdjuster*_radieAjust;
		xmax = N/ytimes;
		radie = _radie;
		rand = new Random(System.currentTimeMillis());
		mod = _mod;
		
		coords = new float[N][3];
		vertices = new float[N*3];
		// texels is allocated here, so the create paths fill it without allocating it.
		texels = new float[N*2];
	}
	
	float[] getVertices(){
		return vertices;
	}
	void create(int type,int formula){
		createTexels20RowsWith3();
		CreateGeometry(formula,type);
	}
	void create(float[] c1,int type,int formula){
	if(type==1){
			createTexels_10();	
			createColors_1(c1,c1,0,ytimes,xmax);
		}else if(type==2){
			colors = new float[N*4];
			createTexels20RowsWith3();
			createColors_1(c1,c1,0,ytimes,xmax);
		}else
		if(type==3){
			colors = new float[N*4];
			ccreateTexelsSmoothest();	
			createColors_1(c1,c1,0,ytimes,xmax);
		}
		
		
		// Runs for every type, so a type not matched above gets geometry only.
		CreateGeometry(formula,type);


	}
	private final void CreateGeometry(int formula,int type){
		int verticeCounter = 0;
		j = 0;
		
		while(j<ytimes){
			k = 0;

			while(k<xmax){

				float jm = j%mod;
				radie = (float)(radieAjust*Math.sin(Math.PI*2*jm/(mod))+radieMin);
				x = (float)(radie*adjust*Math.sin(Math.PI*2*k/(xmax)));
				y = (float)(radie*adjust*Math.cos(Math.PI*2*k/(xmax)));
				z = adjust*j;
				
				coords[verticeCounter][0]=x*adjust;
				coords[verticeCounter][1]=y*adjust;
				coords[verticeCounter][2]=z*adjust; 
				
				// zmax holds the largest z before the final adjust scaling. It is never reset, so
				// it is the maximum across all builds.
				if(z>zmax){zmax=z;}
				verticeCounter ++;
				k++;
			}						
			j++;				
		}
		
		int vcount = 0;
		for(int s = 0;s<N;s++){
			vertices[vcount]=coords[s][0];
			vcount++;
			vertices[vcount]=coords[s][1];
			vcount++;
			vertices[vcount]=coords[s][2];
			vcount++;
		}
	}	
}

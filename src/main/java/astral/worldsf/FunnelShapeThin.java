/*
 * Builds a funnel of N points as jmax rings of xmax points each, with each ring's radius growing
 * with its index times thinness. Points go into coords and into a flat vertices array, shifted
 * down by a quarter of the scaled top height. All arrays are sized in the constructor, and
 * CreateGeometry fills them. It works only once per instance, since verticeCounter and zmax carry
 * over between calls.
 */
package astral.worldsf;

import java.util.Random;

public class FunnelShapeThin extends AstralShape
{
    
    float x=0,y,z, zmax, adj;
    float radie=0;
    int verticeCounter=0;
    float thinness;
    
    int xmax, jmax;
    int ymode,xmode;
    Random rand;
    float zadjust;
    
    double raise;
    
    float[][] coords;
    float[] vertices;
    
    int xmaxDubbled; 
    
    public FunnelShapeThin(int _N, int _jmax, int _xmode, int _ymode, float _adj, float _radie, float _thinness, float _zadjust){
	   
        this.N=_N;
        this.thinness = _thinness;
        this.radie=_radie;
        this.jmax=_jmax;
        this.ymode=_ymode;
        this.xmode=_xmode;
        this.zadjust=_zadjust;
        this.adj=_adj;
        this.xmax=this.N/this.jmax;

        this.rand=new Random(java.lang.System.currentTimeMillis());
                
        this.texels=new float[N*2];
        
        coords=new float[this.N][3];
        
        vertices=new float[this.N*3];        
        colors = new float[N*4];
	}
	
    
    float[] getVertices(){ 
		return vertices;
	}
    
    float[][] getCoords(){
    
        return coords;
	}
    
    
	float[] getTexels()
	{
		return this.texels;
	}
	
    final void CreateGeometry()
    {        
            
        for( int j=0; j<jmax;j++)
        { 
         for(int k=0; k<xmax; k++)
         {       
            
            // The ring radius is clamped to a minimum near the center.
            
            float jmin = 0.3f;
            // The radius factor is j*thinness, floored at 0.3. For example, thinness = 0.1 lifts
            // rings 0 to 2 to 0.3 and gives ring 5 a factor of 0.5.
            float jmod = (float)j*thinness;
            
            if (jmod < jmin)
            {
                jmod = jmin;
      
            }  
            
            // heade appearence of tornado grows with the radie.
             y = (float)( (float)xmode*0.3d*adj*(jmod)*radie*Math.cos(2*Math.PI*k/xmax)); 
             x = (float)( (float)ymode*0.3d*adj*(jmod)*radie*Math.sin(2*Math.PI*k/xmax));
            z   = adj*j*3+zadjust;
           
           
           
            // Points are multiplied by adj again here, so x and y carry adj twice. coords holds
            // these unshifted positions, and they are what getCoords returns.
            coords[verticeCounter][0]=x*adj;   
            coords[verticeCounter][1]=y*adj;           
            coords[verticeCounter][2]=z*adj;
            
            if(z>zmax) zmax = z;            
           
            
            verticeCounter++;
           
        }   
        }                     
        
        int vcount=0;
        
        
        for (int s = 0;s<N; s++)
        {       
              vertices[vcount] = coords[s][0];
              vcount++;
              vertices[vcount] = coords[s][1];     
              vcount++;
              // zmax starts at 0 and tracks the largest unscaled z. With adj = 1, jmax = 10 and
              // zadjust = 0, the top ring sits at 27, so every vertex drops by 6.75.
              vertices[vcount] = coords[s][2] - ((adj*zmax)/4);
              vcount++;
        }
         
            
    }
	
	

}

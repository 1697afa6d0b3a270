/*
 * Builds a funnel of N points as jmax stacked rings of kmax points each, which widen and rise with
 * their index, then flattens them into an x, y, z vertex array. create allocates texels, calls
 * createTexels_10 and then builds the geometry. It must run only once per instance, because
 * verticeCounter is never reset and a second pass would index past coords.
 */
package astral.worldsf;

public class FunnelShapeReal extends AstralShape
{
    float adj;
     
    int verticeCounter=0;
    
    float radie, zadjuster;
    
    float[][] coords;    
    float[] vertices, c1, c2;
    
    
    int jmax,kmax;
    int ymode,xmode;
    
    
    
    public FunnelShapeReal(int _N, int _jmax, int _xmode, int _ymode, float _adj, float _radie, float _zadjuster, boolean _colors)
	{
	    this.N=_N;
        this.radie=_radie;
        this.jmax=_jmax;
        this.zadjuster=_zadjuster;
        this.ymode=_ymode;
        this.xmode=_xmode;
        this.adj=_adj;
        coords=new float[this.N][3];
        // Integer division: N = 100 with jmax = 10 gives 10 points per ring. When N is not a
        // multiple of jmax, the leftover points stay at the origin, and jmax = 0 throws
        // ArithmeticException.
        this.kmax=this.N/this.jmax;          
        if(_colors)
         colors = new float[N*4];
        
	}
    
    float[] getTexels()
	{
		return this.texels;
	}
    
    
    float[] getVertices()
	{
		return this.vertices;
	}
	
	
    private final void CreateGeometry()
    {           
    
        this.vertices=new float[N*3];
        
        
        for( int j=0; j<(float)jmax;j++)
        { 
         for(int k=0; k<(float)kmax; k++)
         {       
            
            // The ring radius is clamped to a minimum near the center.
            
            int jmin = 2;
           
            
            int jmod;
            
            
            if (j<jmin)
            {            
                jmod = jmin;
            }
            else
            {
                jmod = j;
            }
            
            
            // heade appearence of tornado grows with the radie.
            
             double y = (float)( (float)xmode*0.3d*adj*jmod*radie*Math.cos(2*Math.PI*(float)k/(float)kmax)); 
             // xmode scales y and ymode scales x. With adj = radie = 1 and both modes 1, ring 5
             // has radius 0.3*5 = 1.5, and its k = 0 point sits at (0, 1.5). Rings 0 and 1 take
             // ring 2's radius of 0.6 while their z stays at 0 and adj*zadjuster.
             double x = (float)( (float)ymode* 0.3d*adj*jmod*radie*Math.sin(2*Math.PI*(float)k/(float)kmax));            
             double z   = adj*j*zadjuster;
            
            
           
            coords[verticeCounter][0]=(float)x;   
            coords[verticeCounter][1]=(float)y;           
            coords[verticeCounter][2]=(float)z;
            
           
            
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
              vertices[vcount] = coords[s][2];
              vcount++;
        }
              
            
    }
	
	          
	void create()
	{
        texels=new float[N*2]; 
        this.createTexels_10();
        this.CreateGeometry();
	}
}

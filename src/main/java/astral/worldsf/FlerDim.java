/*
 * Samples one of many numbered height formulas z(x, y) over a square grid centred on the origin
 * and stores the result as a flat x, y, z float array plus a fixed texel byte array. All the work
 * happens in the constructor. It sizes the arrays from xmax and ymax and walks the grid in steps
 * of 4. It picks z by the formula number, then scales and stores each point until totalN points
 * are held. Finally it flattens the points into vertices and fills texels, and the getters hand
 * out those arrays.
 */
package astral.worldsf;

import java.util.Random;

public class FlerDim
{
    /**
     * Only assigned by createColors; until that runs, getColors returns null.
     */
    byte[] colors;
    /**
     * Index of the next free row in coords; the constructor stops storing points once it reaches
     * totalN.
     */
    int verticeCounter=0;
    /**
     * totalN is the vertex count; colorsLength and texelLength allow 12 and 8 bytes per vertex.
     */
    int totalN,
        colorsLength,
        texelLength;
    /**
     * One row of x, y, z per stored grid point, kept until it is flattened into vertices.
     */
    float[][] coords;
    float[] vertices;
    byte[] texels;
    Random rand;
        
    /**
     * Builds a grid of vertices over x and y (stepping a third parameter a), where the height z
     * is given by the chosen formula, and fills the texel array.
     */
		public FlerDim(int xmax, int ymax, int amax, double formula, float adjust)
		{
     
        int count=0;    
        
        
       
     // The number of points to fill up the surface
       	totalN = ((xmax*4)*(ymax))/16;

       	// Stepping by 4 gives about xmax/2 columns and ymax/2 rows, which totalN matches: xmax =
       	// ymax = 8 gives 4*8*8/16 = 16 points, with x and y each taking -8, -4, 0 and 4. Zero xmax
       	// or ymax gives empty arrays and no points.
       	coords=new float[totalN][3];
       	
        // Seeded from the clock in milliseconds, so two instances made in the same millisecond get
        // the same sequence.
        rand=new Random(java.lang.System.currentTimeMillis());
 
        // Twelve bytes per vertex, which is four of the three-byte groups that createColors
        // writes.
        colorsLength =  (totalN)*12;
        // Eight bytes per vertex, written by createTexels as two four-byte groups.
        texelLength=(totalN)*8;

        vertices=new float[totalN*3];  
        texels=new byte[texelLength];    
        
        // z starts at 0.4 and carries over from point to point. Branches that do not assign it,
        // and any formula number outside 1 to 73, reuse the previous point's z. Formulas 59, 61
        // and 69 feed the previous z into the new one.
        double x,y, z=0.4f, a;        
        
       
            // x and y run from -xmax and -ymax up to, but not including, xmax and ymax. The origin
            // is visited only when the bound is a multiple of 4.
            for(x=-xmax;x<xmax;x+=4)
            {
                for(y=-ymax;y<ymax;y+=4)
                {
                    // Repeats each (x, y) amax times with a = 0, 10, 20 and so on, and only
                    // formula 2 reads a. With amax of 0 or less no point is stored, and every
                    // vertex stays at the origin.
                    for(a=0;a<amax*10;a+=10)
                    {
                        
                        // formula is a double compared for exact equality, so only whole numbers
                        // select a branch.
                        if(formula==1)      
                        {
                          // Saddle: x = 4, y = -8 gives 0.3*4*-8 = -9.6.
                          z=(0.3)*x*(y);
                        }  
                        else if(formula==2)
                        {
                           // Math.pow of a negative base with exponent 0.5 is NaN, so points with
                           // x*x+y*y below a get NaN heights. At a = 0 this is the distance from
                           // the origin.
                           z=Math.pow(((x*x+y*y)-a), 0.5);  
                        }     
                        else if(formula==3)
                        {
                          // The +14 keeps the base positive, so z is always real, with its lowest
                          // value sqrt(14), about 3.74, at the origin.
                          z=Math.pow(((x*x+y*y+14)), 0.5);  
                        }       
                        else if(formula==4)
                        {
                          // z keeps its previous value
                        }    
                        else if(formula==5)
                        {
                           z=0.01*(x*y*y -10*x*y);
                          
                        }    
                        else if(formula==6)
                        {
                           // Math.floor turns the paraboloid into flat terraces: x = 4, y = 4
                           // gives floor(3.2) = 3.
                           z=Math.floor(0.1d*(x*x+y*y)); 
                           
                        }     
                        else if(formula==7)
                        {
                           z=(x*x-y*y);         
                        }    
                        else if(formula==8)
                        {
                           // At x = 0, y/x is plus or minus infinity, giving z of about plus or
                           // minus 15.7 (10*PI/2). At the origin, 0/0 gives NaN.
                           z=10*Math.atan(y/x);
                           
                        }
                        else if(formula==9)
                        {
                           // z keeps its previous value
                        }
                        else if(formula==10)
                        {
                           z=0.1*Math.cos(x*y*y/(xmax*xmax*xmax))*y*y;
                        }
                        else if(formula==11)
                        {
                          // At x = 0 the second term is 1/0.0, so z becomes negative infinity
                          // along that column whenever the grid passes through x = 0.
                          z =Math.sin(x/xmax)*y   -  1/  ( Math.sin(x/xmax)*x);                      
                        }
                        else if(formula==12)
                        {
                           // Ring-shaped bump: r² times exp(-0.01 r²) rises from 0 at the origin
                           // to a peak where r² = 100, then falls. For example, x = 8, y = 6 gives
                           // 100*e^-1, about 36.8.
                           z = (x*x+y*y)*Math.exp((0.01d)*(-x*x -y*y));                    
                        }
                        else if(formula==13)
                        {
                           z = (2*y+x)*(Math.cos((2*x+3*y)/xmax));                                       
                        }
                        
                        else if(formula==14)
                        {
                           z = (0.1d)*(x*x -y)*Math.exp((0.01d)*(-x*y));
                           
                           
                        }
                                      
                        else if(formula==15)
                        {
                           z = (0.1d)*(x*y+y*y)*Math.exp((0.01d)*(-x*y-y*y));
                           
                        }
                        else if(formula==16)
                        {
                           z = (0.1d)*(x*y+y)*Math.exp((0.01d)*(-x*x-y));
                           
                        }             
                        else if(formula==17)
                        {
                           // Formulas 12, 17 and 19 to 34 share this shape and differ only in the
                           // factor on x*x inside the exponent, which stretches or squeezes the
                           // ring along x. Formulas 12, 24 and 25 all use a factor of 1 and give
                           // the same surface.
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.7d)*x*x -y*y));
                                    
                        }    
                        else if(formula==18)
                        {
                           z = (0.1d)*(x*x*x+y*y)*Math.exp((0.003d)*(-x*x*x -y*y));
                          
                           
                        }
                        else if(formula==19)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.6d)*x*x -y*y));
                          
                           
                        }
                        else if(formula==20)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.5d)*x*x -y*y));
                          
                          
                        }
                        else if(formula==21)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.4d)*x*x -y*y));
                          
                          
                        }
                        else if(formula==22)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.93d)*x*x -y*y));
                          
                          
                        }
                        else if(formula==23)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.09d)*x*x -y*y));
                          
                           
                        }
                        else if(formula==24)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.0d)*x*x -y*y));
                          
                           
                        }
                        else if(formula==25)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-x*x -y*y));
                          
                        }
                        else if(formula==26)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.47d)*x*x -y*y));
                          

                        }
                        else if(formula==27)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.6d)*x*x -y*y));
                          

                        }
                        else if(formula==28)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.5d)*x*x -y*y));
                          
                           
                        }
                        else if(formula==29)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.4d)*x*x -y*y));
                           
                           
                        }
                        else if(formula==30)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.3d)*x*x -y*y));
                                    
                           
                        }
                        else if(formula==31)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.2d)*x*x -y*y));
                           
                          
                        }
                        else if(formula==32)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(1.1d)*x*x -y*y));
                           
                          
                        }
                        else if(formula==33)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.9d)*x*x -y*y));
                        
                           
                        }
                        else if(formula==34)
                        {
                           z = (x*x+y*y)*Math.exp((0.01d)*(-(0.7d)*x*x -y*y));
                                    
                           
                        }
                        else if(formula==35)
                        {
                           // amax scales the cosine ripple. The +0.25 keeps the PI term finite at
                           // the origin, where it equals PI/0.5, so z there is amax plus about
                           // 6.28.
                           z = (amax*Math.cos((Math.pow((x*x+y*y),.5d)))+Math.abs((Math.PI/(Math.pow((x*x+y*y+.25d),.5d)))));
                          
                           
                        }
                        else if(formula==36)
                        {
                          // Grid points have whole coordinates, so z equals amax times x*x+y*y.
                          z = (amax*Math.ceil(x*x+y*y));
                           
                           
                        }
                        else if(formula==37)
                        {
                           // At the origin this is 0/0, which gives NaN.
                           z = (((x*x)-(y*y))*x*y/(x*x+y*y));
                           
                        }
                        else if(formula==38)
                        {
                           // log(0) is negative infinity, so the origin point, when it is on the
                           // grid, gets z = -Infinity.
                           z = 100*(Math.log(x*x+y*y));
                           
                           
                        }
                        else if(formula==39)
                        {
                          z = 100*(Math.log(30*x*x+y*y));
                          
                           
                        }
                        else if(formula==40)
                        {
                           z = Math.sin(x+y);
                          
                           
                        }
                        else if(formula==41)
                        {
                         
                           // Math.abs keeps the square root real, so outside the circle x*x+y*y =
                           // xmax*ymax the surface folds back upward instead of turning NaN; the
                           // abs-sqrt formulas that follow rely on the same step. With xmax = ymax
                           // = 8 and x = y = 4, z = sqrt(64-32), about 5.66.
                           z = Math.pow(Math.abs((xmax*ymax-x*x-y*y)), .5d);
                           
                          
                        }
                        else if(formula==42)
                        {
                          z =   Math.pow(Math.abs((x*x*x+y*y-xmax*xmax*ymax)), .5d);
                          
                        }
                        else if(formula==43)
                        {
                          z =   Math.pow(Math.abs(x*x*x+y*y-xmax*ymax),.5d);
                          
                        }
                        else if(formula==44)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-2*x*x-y*y),.5d);                          
                        }
                        else if(formula==45)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-0.2*x*x-y*y),.5d);                        
                        }
                        else if(formula==46)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-5*x*x-y*y),.5d);                   
                        }
                        else if(formula==47)
                        {                        
                          z =   Math.pow(Math.abs(xmax*ymax-x*x*25-y*y),.5d);
                        }
                        else if(formula==48)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x-5*y*y), 0.5d);                        
                        }
                        else if(formula==49)
                        {                        
                          z =   0f;
                        }
                        else if(formula==50)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x*55-y*y*5), 0.5d);
                        }
                        else if(formula==51)
                        {
                          // z keeps its previous value
                        }
                        else if(formula==52)
                        {
                         
                          // The exponent 0.8 makes heights grow faster than a square root does: a
                          // base of 32 gives 16 rather than 5.66.
                          z =   Math.pow(Math.abs(xmax*ymax-x*x-y*y), 0.8d);
                          
                         
                        }
                        else if(formula==53)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x+y*y), 0.5d);
                         
                        }
                        else if(formula==54)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x*x+y*y), 0.5d);
                          
                        }   
                        else if(formula==55)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x+y*y*y), 0.5d);
                         
                        }      
                        else if(formula==56)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x-y),.5d);
                          
                        }      
                        else if(formula==57)
                        {
                          z =   Math.pow(Math.abs(xmax-25*x-5*y),.5d);
                          
                        }      
                        else if(formula==58)
                        {
                          z =   Math.pow(Math.abs(xmax*ymax-x*x*x+x*x-y*y),.5d);
                          
                        }        
                        else if(formula==59)
                        {
                          // Uses the previous z in place of y. With xmax = ymax = 8, x = 4 and a
                          // previous z of 0.4, z = sqrt(64-16-0.16), about 6.92, and that value
                          // then feeds the next point.
                          z =   Math.pow(Math.abs(xmax*ymax-x*x-z*z),.5d);
                          
                        }
                        else if(formula==60)
                        {
                         // z keeps its previous value
                        }
                        else if(formula==61)
                        {
                         z =   0.1d*Math.pow(Math.abs(xmax*ymax-x*x-y*y+z*z),.5d);
                        
                        }
                        else if(formula==62)
                        {
                         // A zero divisor gives Infinity, or NaN when the numerator is zero too.
                         // With xmax = ymax = 8, the point x = -8, y = 0 makes both zero.
                         z =   5*Math.pow(Math.abs(xmax*ymax-x*x-y*y)/Math.abs(xmax*ymax-x*x+y), 0.8d);
                       
                        }
                        else if(formula==63)
                        {
                          z =   5*Math.pow(Math.abs(xmax*ymax-x*x+y*y)/Math.abs(xmax*ymax+x*x*x-x*x), 0.5d);
                          
                        }
                        else if(formula==64)
                        {
                           // z keeps its previous value
                        }
                        else if(formula==65)
                        {
                         // z keeps its previous value
                        }
                        else if(formula==66)
                        {
                         z =   30*Math.pow(Math.abs(xmax*ymax-x*x-y)/Math.abs(xmax*ymax-x*x+y),0.5d);
                        
                        }
                        else if(formula==67)
                        {
                         // z keeps its previous value
                        }
                        else if(formula==68)
                        {
                         z =   10*Math.pow(Math.abs(xmax*ymax-x*x*x+x*x-y*y)/Math.abs(xmax*ymax+x*x*x-x*x+y*y),0.5d);
                         
                        }
                        else if(formula==69)
                        {
                          z =   28*Math.pow(Math.abs(xmax*ymax-x*x-z*z)/Math.abs(xmax*ymax-x*x+z*z),0.5d);
                         
                        }
                        else if(formula==70)
                        {
                          z =   7*Math.pow(Math.abs(xmax*ymax-x*x-y*y)/Math.abs(xmax*ymax-x*x+y*y),0.8d);
                          
                        }
                        
                        else if(formula==71)
                        {
                          z =   0.0000005d * Math.pow((x*x + y*y),2.0d) - x*x + y*y;
                          
                        }
                        else if(formula==72)
                        {
                          z =   0.0000005d * (x*x*x*x) - x*x + y*y;
                          
                        }
                        else if(formula==73)
                        {
                          z =   0.00000005d* Math.pow((x*x + y*y - 20.0d*x),2.0d) - 8.0d*(x*x+y*y);
                          
                        }
                                                
                          
                       
                        // Keeps writes inside the space sized by totalN. With amax above 1 the
                        // grid makes more points than that, and the later ones are dropped. For
                        // example, xmax = ymax = 8 with amax = 2 makes 32 points, each (x, y)
                        // twice, and the 16 kept lie only in the columns x = -8 and x = -4.
                        if(this.verticeCounter < this.totalN)
                        {                                       
                           // x and y get an extra factor of 1.2 that z does not, so the surface is
                           // stretched by a fifth sideways relative to its height.
                           coords[this.verticeCounter][0]=(float)x*(adjust)*1.2f;
                           coords[this.verticeCounter][1]=(float)y*(adjust)*1.2f;
                           coords[this.verticeCounter][2]=(float)z*(adjust);                          
                           
                           this.verticeCounter++;
                        }
                        
                       count++; 
                    }
                }
            }
         
         
            int vcount=0;
            
            // Flattens coords into consecutive x, y, z triples. Any row past verticeCounter is
            // still zero and becomes a point at the origin.
            for (int s = 0;s<totalN; s++)
            {       
              vertices[vcount] = coords[s][0];
              vcount++;
              vertices[vcount] = coords[s][1];     
              vcount++;

              vertices[vcount] = coords[s][2];
              vcount++;
            }
              
          // Runs last, but it needs only texels and texelLength, both set above.
          this.createTexels();  
       
       }
       
    
    /**
     * Fills each vertex's eight bytes with two four-byte groups, (0,0,0,1) and then (0,1,1,1).
     * texelLength is a multiple of 8, so each block fits whole.
     */
    private final void createTexels()
	{
        byte 
         fr=0,fg=0,fb=0,fa=1,
         br=0,bg=1,bb=1,ba=1;
        
        
	  for(int j=0; j<texelLength;j+=8)
      {
           //positive
        if(j<texelLength)texels[j+0]=fr;        
        if(j+1<texelLength)texels[j+1]=fg;          
        if(j+2<texelLength)texels[j+2]=fb;       
        if(j+3<texelLength)texels[j+3]=fa;
        
        //negative
        if(j+4<texelLength)texels[j+4]=br;        
        if(j+5<texelLength)texels[j+5]=bg;
        if(j+6<texelLength)texels[j+6]=bb;        
        if(j+7<texelLength)texels[j+7]=ba;
                
     } 
    
	} 
    


    /*
	 * Returns the texel-colors
	 * 
	 *
	 */
	public byte[] getTexels()
	{
		// Returns the internal array itself, so changes made by the caller alter this object's
		// data.
		return this.texels;
	}

	/*
	 * Returns the vertices
	 * 
	 *
	 */
	public float[] getVertices()
	{
		// Length totalN*3, one x, y, z triple per vertex in grid order.
		return this.vertices;
	}
    /*
	 * Returns the colors
	 * 
	 *
	 */
	public byte[] getColors()
	{
		return this.colors;
	}
	
	
	/**
	 * Writes three-byte groups taken alternately from c1 on even j and from c2 on odd j, so each
	 * needs at least three entries. n steps by 3 while j steps by 1, so the guards stop all writes
	 * after colorsLength/3 passes. For example, totalN = 16 gives 192 bytes, filled by 64 groups,
	 * 32 from each array.
	 */
	private final void createColors(byte[] c1, byte[] c2)
	{
	    int n=0;
		// Each call replaces any earlier colors array.
		colors=new byte[this.colorsLength];
        
            
	  for(int j=0; j<colorsLength;j++)
      {
        if(j%2==0)
        {
            //positive
           if(n+0<colorsLength)colors[n+0]=c1[0];        
           if(n+1<colorsLength)colors[n+1]=c1[1];          
           if(n+2<colorsLength)colors[n+2]=c1[2]; 
        }
        else
        {
             //negative
           if((n+0< colorsLength))colors[n+0]=c2[0];        
           if((n+1<colorsLength))colors[n+1]=c2[1];        
           if((n+2<colorsLength))colors[n+2]=c2[2]; 
        }
       
        n+=3;
     }    
	} 
       
}

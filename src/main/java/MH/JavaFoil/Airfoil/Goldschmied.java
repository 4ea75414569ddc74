/*
 * Builds a symmetrical airfoil from two polynomial thickness segments: one runs from the nose to
 * the point of maximum thickness, and the other runs from there to the inflection point. Aft of
 * the inflection point the thickness is zero. Points run with cosine spacing from the trailing
 * edge over the upper side to the nose. The lower side is the upper side mirrored, with negated y.
 */
package MH.JavaFoil.Airfoil;

import MH.JavaFoil.GlobalSettings;

import java.util.Vector;

/**
 * Symmetrical airfoil shape built from polynomial segments ahead of and behind the point of maximum thickness.
 */
public class Goldschmied extends AirfoilShape
{
	public Goldschmied ()
	{
		super();
		m_TypeName = GlobalSettings.getLocalString("P_GOLDSCMIED");
		m_Comment = GlobalSettings.getLocalString("C_GOLDSCMIED");

		m_parameters = null;
	}

	public Goldschmied (int PointCount, double dThickness, double xThickness, double dInflection, double xInflection, double rNose, double dTrailingEdge)
	{
		this(); //call constructor above
		
		// Forces an odd count so the nose gets its own point, e.g. 100 or 101 both give 101.
		PointCount = (PointCount/2) + 1 + (PointCount/2);
		
		allocatePoints (PointCount);
		
		int nSteps = (PointCount-1)/2;
		int nCount;
		
		double ri = dInflection/dThickness;
		// Since fr is 1/dThickness, 1/(2*fr) below equals half the thickness.
		double fr = 1/dThickness;
		double Si = 0.1;
		double si = 2*fr*(xInflection-xThickness)/(1-ri)*Si;
		double k1 = 0.15;
		double k1m = Math.pow(xInflection/xThickness-1,2)*k1/(1-ri);
		
		
		double dX, dPhi, dY, x, F1, F2, G;
		for (nCount=0; nCount<(PointCount+1)/2; nCount++)
		{
			dPhi = nCount*Math.PI/nSteps;		// angle between 0 and 180 degrees
			dX = 0.5*(1+Math.cos(dPhi));			// x-coordinate from 1 to 0
			
			if (dX<xThickness)
			{
				x = dX/xThickness;
				// At x=1, F1 and F2 are zero and G is 1, so dY is exactly dThickness/2; at x=0 all
				// terms vanish, giving dY=0.
				F1 = -2*x*Math.pow(x-1,3);
				F2 = -Math.pow(x,2)*Math.pow(x-1,2);
				G = Math.pow(x,2)*(3*Math.pow(x,2)-8*x+6);
				dY = 1/(2*fr)*Math.sqrt(rNose*F1+k1*F2+G);
			}
			else if (dX<xInflection)
			{
				x = (xInflection-dX)/(xInflection-xThickness);
				
				F1 = -0.5*Math.pow(x,3)*Math.pow(x-1,2);
				F2 = x-Math.pow(x,3)*(3*Math.pow(x,2)-8*x+6);
				G = Math.pow(x,3)*(6*Math.pow(x,2)-15*x+10);
				dY = 1/(2*fr)*(ri+(1-ri)*(k1m*F1+si*F2+G));
			}
			else
				dY=0;
				
			m_X[nCount] = dX;
			// Each pass writes a mirrored pair; at the nose (nCount=nSteps) both indices meet at
			// the middle point.
			m_X[PointCount-1-nCount] = dX;
			
			m_Y[nCount] = dY;
			m_Y[PointCount-1-nCount] = -dY;
		}
	}

	@Override
	public Vector<AirfoilParameter> getParameters() {
		return null;
	}
}

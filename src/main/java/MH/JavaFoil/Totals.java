/*
 * Combines lift, moment, drag and friction coefficients for the chosen airfoil elements into
 * totals. For each element index, the constructor collects panel velocities and point coordinates,
 * runs the boundary layer on them, and may apply one of two stall corrections. It then reads the
 * coefficients back and adds them up. The corrections work by rewriting the element's Cl and Cm
 * and the layer's drag arrays, so for each element they must run after theLayer.Analysis and
 * before the values are read. Last, the sums are adjusted for aspect ratio, Mach number and ground
 * height.
 */
package MH.JavaFoil;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Airfoils.BoundaryLayer;
import MH.AeroTools.Airfoils.PanelAnalysis;

public class Totals
{
	/**
	 * The totals start at zero and grow by one element's share per loop pass; CfTotal gets the
	 * field default of zero.
	 */
	public double CdTotal = 0, ClTotal = 0, CmTotal = 0;
	/**
	 * Per-element arrays are indexed by position in nAirfoilsToAnalyze, not by element number.
	 */
	public double[] ClElement, CmElement, CdElement;
	public double CfTotal, CfElement[];
	
	public Totals (JavaFoil theParent, double Re, double alfa, double m_Ma, double m_AR, int nRoughness, boolean m_GroundEffect, boolean m_FroudeEffect, int m_StallModel, double XTU, double XTL, double m_HeightToSpan, int [] nAirfoilsToAnalyze, AirfoilGeometry theAirfoil, PanelAnalysis theAnalysis, BoundaryLayer theLayer)
	{
		ClElement = new double[nAirfoilsToAnalyze.length];
		CmElement = new double[nAirfoilsToAnalyze.length];
		CdElement = new double[nAirfoilsToAnalyze.length];
		CfElement = new double[nAirfoilsToAnalyze.length];
		
		for (int i=0; i<nAirfoilsToAnalyze.length; i++)
		{
			int nElement = nAirfoilsToAnalyze[i];
			int PointCount = theAirfoil.Element[nElement].PointCount;
			double Velo [] = new double[PointCount];
			double X [] = new double[PointCount];
			double Y [] = new double[PointCount];
			double Vmax = Math.abs(theAnalysis.getVelocity(nElement,0)), xVmax = 0;
			double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE;
			// Speeds are taken as magnitudes, so the peak search ignores the sign of the surface
			// velocity.
			for (int nIndex=0; nIndex<PointCount; nIndex++)
			{
				Velo[nIndex] = Math.abs(theAnalysis.getVelocity(nElement,nIndex));
				X[nIndex] = theAirfoil.Element[nElement].Points[nIndex].dX;
				Y[nIndex] = theAirfoil.Element[nElement].Points[nIndex].dY;
				xMin = Math.min(xMin,X[nIndex]);
				xMax = Math.max(xMax,X[nIndex]);
				if(Velo[nIndex]>Vmax)
				{
					Vmax=Velo[nIndex];
					xVmax = X[nIndex];
				}
			}
			
			double dDeltaCpMax= 0;
					
			// Where the speed peak sits as a fraction of the element's x extent; for xMin 0, xMax
			// 1 and a peak at 0.1, relPos is 0.1.
			double relPos = (xVmax-xMin)/(xMax-xMin);
			if (relPos< 0.3) // velocity peak lies close to the leading edge
				dDeltaCpMax = Vmax*Vmax - Velo[2]*Velo[PointCount-3];
			
			// The roughness setting is doubled before it reaches the boundary layer.
			theLayer.Analysis(X, Y, Velo, PointCount, Re, 2*nRoughness, XTU, XTL);
			// Any stall model other than 0 or 1 leaves the panel Cl and Cm uncorrected; with
			// ground or Froude effect on, alfa 0 is passed in.
			if (m_StallModel==0)
				SeparationCorrection_1(m_GroundEffect || m_FroudeEffect ? 0.0 : alfa, X, Y, dDeltaCpMax, theAirfoil, nElement, theAnalysis, theLayer);
			else if (m_StallModel==1)
				SeparationCorrection_2(m_GroundEffect || m_FroudeEffect ? 0.0 : alfa, X, Y, dDeltaCpMax, theAirfoil, nElement, theAnalysis, theLayer);

			ClElement[i] = theAirfoil.Element[nElement].Cl;
			CmElement[i] = theAirfoil.Element[nElement].Cm;
			// Drag is the sum of the two surface entries, read after any correction has added to
			// them.
			CdElement[i] = theLayer.DragCoefficient[0] + theLayer.DragCoefficient[1];
			// Friction force components are projected onto the flow direction by cos and sin of
			// alfa.
			CfElement[i] = (theLayer.CfSurface[0].dX + theLayer.CfSurface[1].dX)*Math.cos(alfa) + (theLayer.CfSurface[0].dY + theLayer.CfSurface[1].dY)*Math.sin(alfa);
			
			if (Math.abs(Y[0]-Y[PointCount-1])>0) // trailing edge is open
				CdElement[i] += 1*Math.abs(Y[0]-Y[PointCount-1])*Math.cos(alfa);
			
			CdTotal += CdElement[i];
			CfTotal += CfElement[i];
			ClTotal += ClElement[i];
			CmTotal += CmElement[i];
		}

		// Lift is corrected first, because the drag correction below takes the corrected ClTotal.
		ClTotal = GlobalSettings.LiftForAspectRatio(ClTotal, m_AR, m_Ma);
		CmTotal = GlobalSettings.MomentForAspectRatio(CmTotal, m_AR);
		CdTotal = GlobalSettings.DragForAspectRatio(CdTotal, ClTotal, m_AR, m_Ma, m_GroundEffect, m_HeightToSpan);
	}
	
	/**
	 * Stall model 0: simple correction of lift, drag and moment for trailing edge separation.
	 */
	public static void SeparationCorrection_1(double alfa, double X[], double Y[], double dDeltaCpMax, AirfoilGeometry theAirfoil, int nElement, PanelAnalysis theAnalysis, BoundaryLayer theLayer)
	{ 
		double Cl = theAirfoil.Element[nElement].Cl, Cn, Cm;
		double sina = Math.sin(alfa);
		double cosa = Math.cos(alfa);
		if (alfa>0)
		{
			// X[0] is the first point's x; X[0] minus the separation x gives the separated length
			// used by every term below.
			Cn = sina*Math.pow(X[0]-theLayer.Separation[0].dX,2);
			theLayer.DragCoefficient[0] += Math.abs(Cn*sina+0.025*Math.pow(X[0]-theLayer.Separation[0].dX,2)*cosa);
			// For a separated length of 0.2, Cl is scaled by 1-0.04=0.96.
			Cl = theAirfoil.Element[nElement].Cl*(1-0.2*(X[0]-theLayer.Separation[0].dX));
			theAirfoil.Element[nElement].Cl = Cl;
		}
		else if (alfa<0)
		{
			Cn = sina*Math.pow(X[0]-theLayer.Separation[1].dX,2);
			theLayer.DragCoefficient[1] += Math.abs(Cn*sina+0.025*Math.pow(X[0]-theLayer.Separation[1].dX,2)*cosa);
			Cl = theAirfoil.Element[nElement].Cl*(1-0.2*(X[0]-theLayer.Separation[1].dX));
			theAirfoil.Element[nElement].Cl = Cl;
		}
		// This runs for any alfa, zero included; with both separation points at x=1, Cm becomes
		// 0.9 of its value.
		Cm = theAirfoil.Element[nElement].Cm*0.9*Math.pow(theLayer.Separation[0].dX*theLayer.Separation[1].dX, 0.2);
		theAirfoil.Element[nElement].Cm = Cm;
		// A suction peak gives dDeltaCpMax 20, which halves Cl; without a peak near the nose it
		// stays 0 and Cl is unchanged.
		Cl *= 1/(Math.pow(dDeltaCpMax/20,2)+1);
		theAirfoil.Element[nElement].Cl = Cl;
	}

	/**
	 * Stall model 1: correction based on the separated length and the angle between separation point and trailing edge.
     */
	public static void SeparationCorrection_2(double alfa, double X[], double Y[], double dDeltaCpMax, AirfoilGeometry theAirfoil, int nElement, PanelAnalysis theAnalysis, BoundaryLayer theLayer)
	{
		double DeltaCaw, DeltaCl;
		double TEAngle, Cm, DeltaCn;
		double Cl = theAirfoil.Element[nElement].Cl;
		double sina = Math.sin(alfa);
		
		if (alfa>0)
		    {
			// TEAngle is the slope angle from the separation point to the first point, and zero if
			// separation is not ahead of it.
			if (theLayer.Separation[0].dX<X[0])
				TEAngle = Math.atan((theLayer.Separation[0].dY-Y[0])/(X[0]-theLayer.Separation[0].dX)); 
			else 
				TEAngle = 0;
			DeltaCn = 0.2*Math.sin(alfa+TEAngle)*Math.pow(X[0]-theLayer.Separation[0].dX,2);
			theLayer.DragCoefficient[0] += DeltaCn;
			Cl = theAirfoil.Element[nElement].Cl;
			DeltaCl = 0.75*(TEAngle+alfa)*Math.PI*(X[0]-theLayer.Separation[0].dX);
			// If the lift loss exceeds Cl, a proportional reduction is used instead, which keeps
			// Cl from changing sign.
			if (DeltaCl>0)
			{
				if (Cl>DeltaCl)
				    Cl -= DeltaCl;
				 else
				    Cl *= 1-sina*(X[0]-theLayer.Separation[0].dX);
				theAirfoil.Element[nElement].Cl = Cl;
		    }
			
			Cm = theAirfoil.Element[nElement].Cm;
			DeltaCaw = 1.0;
			// The moment arm runs from x=0.25 to the midpoint between the separation x and 1.
			Cm -= sina*DeltaCaw*(X[0]-theLayer.Separation[0].dX)*(0.5*(1+theLayer.Separation[0].dX)-0.25);
			theAirfoil.Element[nElement].Cm = Cm;
	    }
		 else if (alfa<0)
		{
			if (theLayer.Separation[1].dX<X[0])
				TEAngle = Math.atan((theLayer.Separation[1].dY-Y[0])/(X[0]-theLayer.Separation[1].dX)); 
			else 
				TEAngle = 0;
			DeltaCn = 0.2*Math.sin(alfa+TEAngle)*Math.pow(X[0]-theLayer.Separation[1].dX,2);
			// This branch subtracts, so a negative DeltaCn raises the drag.
			theLayer.DragCoefficient[1] -= DeltaCn;
			Cl = theAirfoil.Element[nElement].Cl;
			DeltaCl = 0.75*(TEAngle+alfa)*Math.PI*(X[0]-theLayer.Separation[1].dX);
			if (DeltaCl<0)
			{
				if (Cl<DeltaCl)
				    Cl -= DeltaCl;
				 else
				    Cl *= 1+sina*(X[0]-theLayer.Separation[1].dX);
			    theAirfoil.Element[nElement].Cl = Cl;
		    }
			
			Cm = theAirfoil.Element[nElement].Cm;
			DeltaCaw = 1.0;
			Cm -= sina*DeltaCaw*(X[0]-theLayer.Separation[1].dX)*(0.5*(1+theLayer.Separation[1].dX)-0.25);
			theAirfoil.Element[nElement].Cm = Cm;
		}

		
		
		// A gentler form of the leading edge peak scaling used by model 0: dDeltaCpMax 30 halves
		// Cl.
		Cl *= 1/(Math.pow(dDeltaCpMax/30,2)+1);
		
		theAirfoil.Element[nElement].Cl = Cl;
	}

}

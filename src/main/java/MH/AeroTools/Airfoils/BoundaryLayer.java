/*
 * An integral boundary layer along both sides of an element, from the stagnation point to the
 * trailing edge, in lengths of the chord and speeds of the free stream. The laminar part follows
 * Thwaites' method, transition follows Michel's criterion (or comes earlier where x passes the
 * forced transition point, or where the laminar layer separates), and the turbulent part follows
 * Head's method with the Ludwieg-Tillmann skin friction. The drag of each side comes from the
 * Squire-Young formula at the trailing edge, or at the last attached point where the turbulent
 * layer separates ahead of it.
 */
package MH.AeroTools.Airfoils;

import MH.AeroTools.Airfoils.AirfoilGeometry.Point;

public class BoundaryLayer
{
	/** the drag coefficient of side 0 (toward point 0, the upper side) and side 1 (toward the last point) */
	public double[] DragCoefficient;
	/** the friction force of each side, summed along it */
	public Point[] CfSurface;
	/** where the layer of each side separates; the trailing edge point where it stays attached */
	public Point[] Separation;

	/** equivalent sand grain height, as a fraction of the chord, for each step of nRoughness */
	static final double ROUGHNESS_STEP = 1e-4;
	/** Head's shape factor H1 at separation, where H reaches 2.4 */
	static final double H1_SEPARATION = H1(2.4);

	/**
	 * Runs the layer over the points X, Y with the surface speeds Velo at the Reynolds number Re
	 * (based on the chord); XTU and XTL are the x positions past which the flow on side 0 and on
	 * side 1 is forced turbulent.
	 */
	public void Analysis (double X[], double Y[], double Velo[], int PointCount, double Re, int nRoughness, double XTU, double XTL)
	{
		DragCoefficient = new double[2];
		CfSurface = new Point[2];
		Separation = new Point[2];

		// the stagnation point is the point of lowest speed in the front fifth of the element
		double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE;
		for (int i=0; i<PointCount; i++)
		{
			xMin = Math.min(xMin, X[i]);
			xMax = Math.max(xMax, X[i]);
		}
		int nStagnation = -1;
		for (int i=0; i<PointCount; i++)
			if (X[i] < xMin+0.2*(xMax-xMin) && (nStagnation<0 || Velo[i]<Velo[nStagnation]))
				nStagnation = i;

		Side(0, nStagnation, -1, X, Y, Velo, PointCount, Re, ROUGHNESS_STEP*nRoughness, XTU);
		Side(1, nStagnation, 1, X, Y, Velo, PointCount, Re, ROUGHNESS_STEP*nRoughness, XTL);
	}

	private void Side (int nSide, int nStagnation, int nStep, double X[], double Y[], double Velo[], int PointCount, double Re, double ks, double xTransition)
	{
		int nEnd = nStep<0 ? 0 : PointCount-1;
		Separation[nSide] = new Point(X[nEnd], Y[nEnd]);
		CfSurface[nSide] = new Point(0, 0);
		boolean bTurbulent = false;
		double s = 0, Integral = 0, theta = 0, H = 2.6, H1 = 0, Cf = 0, Ue = Velo[nStagnation];

		for (int i=nStagnation; i!=nEnd; i+=nStep)
		{
			int j = i+nStep;
			double ds = Math.hypot(X[j]-X[i], Y[j]-Y[i]);
			double dUds = (Velo[j]-Velo[i])/ds;
			s += ds;
			if (bTurbulent)
			{
				// Head's method, one step of the momentum equation in the form
				// d(theta*Ue^(H+2))/ds = Cf/2*Ue^(H+2) and of the entrainment equation
				double thetaNew = (theta + Cf/2*ds)*Math.pow(Ue/Velo[j], H+2);
				double Flux = Ue*theta*H1 + Ue*0.0306*Math.pow(H1-3, -0.6169)*ds;
				H1 = Flux/(Velo[j]*thetaNew);
				if (H1 < H1_SEPARATION)
				{
					Separation[nSide] = new Point(X[j], Y[j]);
					break;
				}
				theta = thetaNew;
				H = H1>=5.3 ? 1.1+Math.pow((H1-3.3)/0.8234, -1/1.287) : 0.6778+Math.pow((H1-3.3)/1.5501, -1/3.064);
			}
			else
			{
				Integral += 0.5*(Math.pow(Velo[i],5)+Math.pow(Velo[j],5))*ds;
				theta = Math.sqrt(0.45*Integral/(Re*Math.pow(Velo[j],6)));
				double lambda = theta*theta*Re*dUds;
				double ReTheta = Re*Velo[j]*theta, ReX = Re*Velo[j]*s;
				if (lambda<-0.09 || ReTheta>1.174*(1+22400/ReX)*Math.pow(ReX,0.46) || X[j]>xTransition)
				{
					bTurbulent = true;
					H = 1.4;
					H1 = H1(H);
				}
				else if (lambda<0)
				{
					H = 2.088 + 0.0731/(lambda+0.14);
					Cf = 2*(0.22 + 1.402*lambda + 0.018*lambda/(lambda+0.107))/ReTheta;
				}
				else
				{
					lambda = Math.min(lambda, 0.1);
					H = 2.61 - 3.75*lambda + 5.24*lambda*lambda;
					Cf = 2*(0.22 + 1.57*lambda - 1.8*lambda*lambda)/ReTheta;
				}
			}
			Ue = Velo[j];
			if (bTurbulent)
			{
				Cf = 0.246*Math.pow(10, -0.678*H)*Math.pow(Re*Ue*theta, -0.268);
				if (ks>0) // Schlichting's fully rough flat plate
					Cf = Math.max(Cf, Math.pow(2.87+1.58*Math.log10(s/ks), -2.5));
			}
			CfSurface[nSide].dX += Cf*Ue*Ue*(X[j]-X[i]);
			CfSurface[nSide].dY += Cf*Ue*Ue*(Y[j]-Y[i]);
		}
		DragCoefficient[nSide] = 2*theta*Math.pow(Ue, (H+5)/2);
	}

	/** Head's shape factor H1 for the shape factor H */
	static double H1 (double H)
	{
		return H<=1.6 ? 3.3+0.8234*Math.pow(H-1.1, -1.287) : 3.3+1.5501*Math.pow(H-0.6778, -3.064);
	}
}

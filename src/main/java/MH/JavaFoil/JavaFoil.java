/*
 * The program's start. It reads its settings as name=value arguments, builds the Goldschmied shape,
 * prints its name and coordinates, then solves the panel analysis at alfa, runs the boundary
 * layer through Totals and prints each element's coefficients and their sums, all in the chosen
 * language.
 */
package MH.JavaFoil;

import MH.AeroTools.Airfoils.AirfoilGeometry;
import MH.AeroTools.Airfoils.BoundaryLayer;
import MH.AeroTools.Airfoils.PanelAnalysis;
import MH.JavaFoil.Airfoil.Goldschmied;

import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Locale;
import java.util.Properties;

public class JavaFoil
{
	/**
	 * Loads each argument as a Properties text, so an argument such as Re=500000 sets one setting,
	 * and a later argument with the same name overrides an earlier one; an argument with no
	 * separator becomes a name with an empty value.
	 */
	public static void main (String[] args) throws IOException
	{
		Properties theSettings = new Properties();
		for (String arg : args)
			theSettings.load(new StringReader(arg));
		new JavaFoil().run(theSettings, System.out);
	}

	/**
	 * Runs the analysis with the given settings; each setting that is missing takes its default.
	 */
	public void run (Properties theSettings, PrintStream out)
	{
		// The language is chosen before the first getLocalString call, so that every heading below
		// comes from the chosen table.
		GlobalSettings.setLanguage(theSettings.getProperty("language", "en"));
		// PointCount is read as a double and cast, so 100.7 becomes 100; GoldschmiedTest shows
		// that 60 yields 61 coordinates, so m_X holds one point more than PointCount.
		Goldschmied theShape = new Goldschmied((int)get(theSettings, "PointCount", 100), get(theSettings, "dThickness", 0.15),
			get(theSettings, "xThickness", 0.4), get(theSettings, "dInflection", 0), get(theSettings, "xInflection", 1),
			get(theSettings, "rNose", 0.5), get(theSettings, "dTrailingEdge", 0));
		out.println(GlobalSettings.getLocalString("NAME") + ": " + theShape.m_TypeName);
		out.println(GlobalSettings.getLocalString("COORDS"));
		out.println(GlobalSettings.getLocalString("XC") + "\t" + GlobalSettings.getLocalString("YC"));
		// Locale.ROOT keeps the decimal point a dot whatever the default locale, so the
		// tab-separated columns parse back with Double.parseDouble.
		for (int i=0; i<theShape.m_X.length; i++)
			out.println(String.format(Locale.ROOT, "%.5f\t%.5f", theShape.m_X[i], theShape.m_Y[i]));

		// alfa is read in degrees and converted to radians only where it is handed to the
		// analysis, while the printout at 460 shows it as it was entered.
		double alfa = get(theSettings, "alfa", 0), Re = get(theSettings, "Re", 1e6), m_Ma = get(theSettings, "Ma", 0);
		double m_AR = get(theSettings, "AR", 0);
		// The shape's arrays are wrapped as the single element 0, so each per-element loop below
		// has exactly one row.
		AirfoilGeometry theAirfoil = new AirfoilGeometry(new double[][] {theShape.m_X}, new double[][] {theShape.m_Y});
		// The panel solve writes Cl and Cm into theAirfoil.Element[0] before Totals is built from
		// theAirfoil.
		PanelAnalysis theAnalysis = new PanelAnalysis(theAirfoil, Math.toRadians(alfa));
		// Boolean.parseBoolean yields true only for "true" in any case, so any other GroundEffect
		// or FroudeEffect text counts as false; the default XTU and XTL of 1 never trip the forced
		// transition test X[j] > xTransition on a contour that reaches no further than x = 1.
		Totals theTotals = new Totals(this, Re, Math.toRadians(alfa), m_Ma, m_AR, (int)get(theSettings, "nRoughness", 0),
			Boolean.parseBoolean(theSettings.getProperty("GroundEffect", "false")),
			Boolean.parseBoolean(theSettings.getProperty("FroudeEffect", "false")), (int)get(theSettings, "StallModel", 0),
			get(theSettings, "XTU", 1), get(theSettings, "XTL", 1), get(theSettings, "HeightToSpan", 1), new int[] {0},
			theAirfoil, theAnalysis, new BoundaryLayer());

		out.println(String.format(Locale.ROOT, "%s = %.2f, %s = %.0f, %s = %.2f, %s = %.2f", GlobalSettings.getLocalString("ALFA"), alfa,
			GlobalSettings.getLocalString("RE"), Re, GlobalSettings.getLocalString("MACH_NO"), m_Ma, GlobalSettings.getLocalString("ASPECT_RATIO"), m_AR));
		// The Cf heading is a fixed text that is not looked up, unlike the other column headings.
		out.println(GlobalSettings.getLocalString("ELEMENT") + "\t" + GlobalSettings.getLocalString("CL") + "\t" + GlobalSettings.getLocalString("CD")
			+ "\t" + GlobalSettings.getLocalString("CM") + "\tCf");
		for (int i=0; i<theTotals.ClElement.length; i++)
			out.println(String.format(Locale.ROOT, "%d\t%.5f\t%.5f\t%.5f\t%.5f", i, theTotals.ClElement[i], theTotals.CdElement[i], theTotals.CmElement[i], theTotals.CfElement[i]));
		// The sum row is printed last, and TotalsTest finds it as the final line of the output.
		out.println(String.format(Locale.ROOT, "%s\t%.5f\t%.5f\t%.5f\t%.5f", GlobalSettings.getLocalString("SUM"), theTotals.ClTotal, theTotals.CdTotal, theTotals.CmTotal, theTotals.CfTotal));
	}

	/**
	 * The default goes through String.valueOf and back through parseDouble, so a missing setting
	 * returns dDefault, while a value that is not a number makes parseDouble throw
	 * NumberFormatException.
	 */
	private static double get (Properties theSettings, String sName, double dDefault)
	{
		return Double.parseDouble(theSettings.getProperty(sName, String.valueOf(dDefault)));
	}
}

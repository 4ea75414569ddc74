/*
 * Settings shared by the whole program: the chosen language with its text lookup, and the
 * corrections that turn section coefficients into those of a finite wing at a Mach number and
 * height above the ground.
 */
package MH.JavaFoil;

import java.util.ResourceBundle;

public class GlobalSettings
{
	/** The English table; it answers every key that the chosen language lacks. */
	static final ResourceBundle m_English = new Localized();
	static ResourceBundle m_Local = m_English;

	/**
	 * Chooses the language by its code: "sr_ascii" loads the class MH.JavaFoil.Localized_sr_ascii.
	 * An unknown code keeps English.
	 */
	public static void setLanguage (String sCode)
	{
		try
		{
			m_Local = (ResourceBundle)Class.forName("MH.JavaFoil.Localized_" + sCode).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			m_Local = m_English;
		}
	}

	/**
	 * Returns the text of the chosen language, else the English text, else the key itself.
	 */
	public static String getLocalString (String sKey)
	{
		if (m_Local.containsKey(sKey))
			return m_Local.getString(sKey);
		if (m_English.containsKey(sKey))
			return m_English.getString(sKey);
		return sKey;
	}

	/**
	 * Lift of a wing of aspect ratio AR by Helmbold's lift slope formula, which includes the
	 * Prandtl-Glauert factor; AR = 0 stands for the section, where only Mach acts.
	 */
	public static double LiftForAspectRatio (double Cl, double AR, double Ma)
	{
		double beta2 = 1-Ma*Ma;
		if (AR<=0)
			return Cl/Math.sqrt(beta2);
		return Cl*AR/(2+Math.sqrt(AR*AR*beta2+4));
	}

	/**
	 * Moment of an unswept wing of aspect ratio AR by the DATCOM rule Cm*AR/(AR+2); AR = 0 stands
	 * for the section.
	 */
	public static double MomentForAspectRatio (double Cm, double AR)
	{
		if (AR<=0)
			return Cm;
		return Cm*AR/(AR+2);
	}

	/**
	 * Adds the induced drag Cl*Cl/(pi*AR) of an elliptical lift distribution; in ground effect it
	 * is scaled by Wieselsberger's factor (16h/b)^2/(1+(16h/b)^2), which shrinks with the height.
	 * AR = 0 stands for the section, which has no induced drag. Below the critical Mach number
	 * the compressibility acts through Cl alone.
	 */
	public static double DragForAspectRatio (double Cd, double Cl, double AR, double Ma, boolean GroundEffect, double HeightToSpan)
	{
		if (AR<=0)
			return Cd;
		double Factor = 1;
		if (GroundEffect)
			Factor = Math.pow(16*HeightToSpan,2)/(1+Math.pow(16*HeightToSpan,2));
		return Cd + Factor*Cl*Cl/(Math.PI*AR);
	}
}

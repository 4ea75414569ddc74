/*
 * Supplies the English text of the keys that the program looks up. Each language's table extends
 * this class and overrides getContents; GlobalSettings falls back to this table for keys that a
 * language's table lacks.
 */
package MH.JavaFoil;

import java.util.ListResourceBundle;

/** Localizer for English, the default language<br>
 *
 */
public class Localized extends ListResourceBundle
{
  @Override
  public Object[][] getContents()
    { return contents; }

  /** array to perform the localization
  **/
	static final Object[][] contents =
	{
	    {"NAME",			"Name"},
	    {"COORDS",			"Coordinates"},
	    {"XC",				"x/c"},
	    {"YC",				"y/c"},
	    {"ALFA",			"Angle of attack"},
	    {"RE",				"Re"},
	    {"MACH_NO",			"Mach"},
	    {"ASPECT_RATIO",	"Aspect ratio"},
	    {"ELEMENT",			"Element"},
	    {"CL",				"Cl"},
	    {"CD",				"Cd"},
	    {"CM",				"Cm 0.25"},
	    {"SUM",				"Sum"},
	    {"P_GOLDSCMIED",	"Goldschmied"},
	    {"C_GOLDSCMIED",	"Symmetrical section from polynomial thickness segments ahead of and behind the point of maximum thickness"}
	};
}

/*
 * One parameter of an airfoil shape. Nothing reads the parameters yet, so the type has no members.
 */
package MH.JavaFoil.Airfoil;

public class AirfoilParameter
{
}

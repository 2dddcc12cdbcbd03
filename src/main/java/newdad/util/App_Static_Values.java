/*
 * Static fields hold the current week, the total weeks and the texts drawn for that week, so every
 * screen reads one shared set of values.
 */
package newdad.util;

/**
 * The state that the main screen, its tabs, NewDadHelper and the tips dialog share. The tabs
 * draw before NewDadHelper.initData first fills it, so no String starts null.
 */
public class App_Static_Values {
	public static String randomTip = "";
	public static String size = "";
	public static String length = "";
	public static String weigth = "";
	public static String infoText = "";
	public static String mothersName = "";
	public static String current_week = "";
	public static int iCurrentWeek = 1;
	public static int iTotalWeek = 40;
}

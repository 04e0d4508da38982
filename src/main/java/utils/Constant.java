/*
 * Holds process-wide static state shared between screens: navigation values, the database helper,
 * text size, data lists and a subtitle. getTname turns a category id into the name of a database
 * table.
 */
package utils;

import java.util.ArrayList;

import shivam.bharityakanoonidharaa.DBHelper;
import shivam.bharityakanoonidharaa.DataClass;

public class Constant
{
    public static String FROM = "";
    public static int ID = 0;
    public static int CAT_ID = 0;

    public static DBHelper DB;
    /**
     * Default text size, used until some caller overwrites it.
     */
    public static int TEXTSIZE = 21;
    public static ArrayList<DataClass> AL_DATA;
    public static ArrayList<DataClass> AL_INDEX;
    public static String SUB_INDEX_TITLE = "";
    /**
     * Matches the id against fixed cases, so -1 and 1 through 8 each give one table name. Any
     * other id, such as 0 or 9, leaves Tablename null, and callers must handle null.
     */
    public static String getTname(int CatId) {
        String Tablename = null;
        switch (CatId) {
            case -1:
                Tablename = "Indian_Kanun";
                break;
            case 1:
                Tablename = "bhariy_table";
                break;
            case 2:
                Tablename = "dand_sanhita";
                break;
            case 3:
                Tablename = "Siber_kriym";
                break;
            case 4:
                Tablename = "Kaniyabhun_Table";
                break;
            case 5:
                Tablename = "ghareluhinsa_Table";
                break;
            case 6:
                Tablename = "policevyvhar_Table";
                break;
            case 7:
                Tablename = "suchna_table";
                break;
            case 8:
                Tablename = "yonapradh_table";
                break;
        }
        return Tablename;
    }

}
